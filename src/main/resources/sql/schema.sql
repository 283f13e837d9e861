-- The tables and sequences of the persistence unit in META-INF/persistence.xml; run in the schema the unit
-- connects to. management.sql holds the application and plugin id sequences.

-- PGIdentityMapId names global_id_seq without a @SequenceGenerator: EclipseLink takes 50 ids per call.
create sequence global_id_seq increment by 50 start with 50;
create sequence bulk_operation_id_seq;
create sequence groups_id_seq;
create sequence authentication_token_id_seq;
create sequence user_last_password_id_seq;
create sequence device_permission_id_seq;
create sequence inventory_assignment_id_seq;
create sequence inventory_role_id_seq;
create sequence inventory_permission_id_seq;

create table tenant (
    id text primary key,
    version bigint,
    company_name text,
    domain_name text,
    status text,
    administrator text,
    contact_name text,
    contact_phone text,
    attrs text,
    created timestamp,
    parent text,
    allow_create_tenants boolean not null,
    storage_limit_per_device bigint
);

create table tenant_auth_provider (
    tenant_id text references tenant,
    provider_id text,
    provider_type text,
    provider_url text,
    primary key (tenant_id, provider_id)
);

create table tenant_auth_provider_attr (
    tenant_id text,
    provider_id text,
    attr_name text,
    attr_value text,
    primary key (tenant_id, provider_id, attr_name),
    foreign key (tenant_id, provider_id) references tenant_auth_provider
);

create table new_device_request (
    id text primary key,
    status integer not null,
    tenant_id text not null references tenant,
    group_id text,
    type text,
    attrs text
);

create table new_device_assignment (
    username text primary key,
    group_id text
);

-- All kinds of application in one table, told apart by type.
create table application (
    id bigint primary key,
    type text,
    name text,
    key text,
    availability text,
    owner text references tenant,
    version bigint,
    context_path text,
    resource_url text,
    resource_authorization text,
    manifest text,
    active_version_id text,
    external_url text,
    url text
);

create table application_required_role (
    application_id bigint references application,
    role text
);

create table application_role (
    application_id bigint references application,
    role text
);

create table plugin (
    id bigint primary key,
    application_id bigint not null references application,
    manifest text not null,
    directory_name text not null
);

create table tenant_applications (
    tenant_id text references tenant,
    application_id bigint references application,
    primary key (tenant_id, application_id)
);

create table option (
    category text,
    key text,
    value text,
    primary key (category, key)
);

create table tenant_usage_statistics (
    day timestamp primary key,
    request_count bigint,
    device_request_count bigint,
    storage_size bigint,
    device_count bigint,
    device_with_children_count bigint,
    subscribed_applications text
);

create table idmap (
    id text,
    idtype text,
    extid text,
    pg_removal_status text,
    primary key (id, idtype, extid)
);

create table bulk_operation (
    id bigint primary key,
    group_id text not null,
    start_date timestamp not null,
    creation_ramp bigint not null,
    fragment text not null,
    status text not null,
    failed_parent_id bigint,
    progress_all bigint
);

create table users (
    username text primary key,
    password text,
    should_reset_password boolean,
    last_password_change timestamp,
    last_tfa_request timestamp,
    enabled boolean,
    firstname text,
    lastname text,
    phone text,
    email text,
    password_strength text,
    password_encryption integer,
    origin text,
    attrs text,
    two_factor_authentication_enabled boolean,
    owner text,
    delegated_by text,
    newsletter boolean
);

create table groups (
    id bigint primary key,
    group_name text,
    group_description text,
    attrs text
);

create table authority (
    authority text primary key,
    version bigint
);

create table authorities (
    username text references users,
    authority text references authority,
    primary key (username, authority)
);

create table group_authorities (
    group_id bigint references groups,
    authority text references authority,
    primary key (group_id, authority)
);

create table group_members (
    username text references users,
    group_id bigint references groups,
    primary key (username, group_id)
);

create table application_permission_user (
    user_id text references users,
    application_id bigint references application,
    primary key (user_id, application_id)
);

create table application_permission_group (
    group_id bigint references groups,
    application_id bigint references application,
    primary key (group_id, application_id)
);

-- A user's or a group's.
create table device_permission (
    id bigint primary key,
    managed_object text,
    permission text,
    user_id text references users,
    group_id bigint references groups
);

create table authentication_token (
    id bigint primary key,
    token text not null,
    user_id text not null references users,
    date_created timestamp not null,
    type integer not null
);

create table user_last_password (
    id bigint primary key,
    password text not null,
    user_id text not null references users,
    used_from timestamp not null
);

create table inventory_role (
    id bigint primary key,
    name text,
    description text
);

create table inventory_permission (
    id bigint primary key,
    inventory_role_id bigint references inventory_role,
    type text,
    scope text,
    permission text
);

create table inventory_assignment (
    id bigint primary key,
    managed_object text,
    user_id text not null references users
);

create table inventory_role_assignment (
    inventory_assignment_id bigint references inventory_assignment,
    inventory_role_id bigint references inventory_role,
    primary key (inventory_assignment_id, inventory_role_id)
);
