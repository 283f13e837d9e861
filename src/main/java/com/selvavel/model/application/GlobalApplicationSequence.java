/*
 * Supplies ids from database sequence objects whose names are qualified by a management database
 * name, and registers two such sequences when the session is customized. customize reads that name
 * from a session property and adds one sequence for application ids and one for plugin ids to the
 * login. Each draw builds the platform's select query for the qualified name and runs it on the
 * write session, passing arguments only when the query declares them.
 */
package com.selvavel.model.application;

import java.util.Vector;

import org.eclipse.persistence.config.SessionCustomizer;
import org.eclipse.persistence.internal.databaseaccess.Accessor;
import org.eclipse.persistence.internal.databaseaccess.DatabasePlatform;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.queries.DatabaseQuery;
import org.eclipse.persistence.queries.ValueReadQuery;
import org.eclipse.persistence.sequencing.StandardSequence;
import org.eclipse.persistence.sessions.Session;

public class GlobalApplicationSequence extends StandardSequence implements SessionCustomizer {

    public GlobalApplicationSequence(){

    }

    /**
     * Preallocation size 1 makes each draw fetch a single value; the qualifier is what
     * getQualified places before the sequence name.
     */
    public GlobalApplicationSequence(String name, String managementDb) {
        super(name, 1);
        setQualifier(managementDb);
    }

    protected Number updateAndSelectSequence(Accessor accessor, AbstractSession writeSession, String seqName, int size) {
        // The cast requires the session's platform to be a database platform; any other datasource
        // platform fails here with a ClassCastException.
        ValueReadQuery query = ((DatabasePlatform) getDatasourcePlatform()).buildSelectQueryForSequenceObject(getQualified(seqName), size);
        if (accessor != null)
            query.setAccessor(accessor);

        Vector args = createArguments(query, getQualified(seqName), size);
        if (args != null)
            return (Number) writeSession.executeQuery(query, args);

        return (Number) writeSession.executeQuery(query);
    }

    /**
     * Fills arguments in the order the query declares them: one argument gets the name, two get
     * the name and then the size. A query with none yields null, which makes the caller run it
     * without arguments.
     */
    protected Vector createArguments(DatabaseQuery query, String seqName, Number sizeOrNewValue) {
        int nArgs = query.getArguments().size();
        if (nArgs > 0) {
            Vector args = new Vector(nArgs);
            args.addElement(seqName);
            if (nArgs > 1)
                args.addElement(sizeOrNewValue);
            return args;
        }
        return null;
    }

    @Override
    public boolean shouldAcquireValueAfterInsert() {
        return false;
    }

    @Override
    public boolean shouldUseTransaction() {
        return false;
    }

    @Override
    public void customize(Session session) throws Exception {
        String managementDb = (String) session.getProperty("selvavel.management.db");
        GlobalApplicationSequence appSequence = new GlobalApplicationSequence("application_id_seq", managementDb);
        session.getLogin().addSequence(appSequence);
        GlobalApplicationSequence pluginSequence = new GlobalApplicationSequence("plugin_id_seq", managementDb);
        session.getLogin().addSequence(pluginSequence);
    }
}
