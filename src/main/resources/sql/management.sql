-- The sequences GlobalApplicationSequence reads application and plugin ids from; run in the schema that the
-- persistence unit's selvavel.management.db property names.
create sequence application_id_seq;
create sequence plugin_id_seq;
