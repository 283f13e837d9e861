package com.selvavel.model.application;

import org.svenson.AbstractDynamicProperties;
import org.svenson.JSONProperty;

/**
 * The metadata fragment of an application audit record: the action taken, plus free entries (such as
 * the application itself) kept as dynamic properties.
 */
public class ApplicationAuditMetadata extends AbstractDynamicProperties {

    private Action action;

    public ApplicationAuditMetadata() {
    }

    public ApplicationAuditMetadata(Action action) {
        this.action = action;
    }

    @JSONProperty(ignoreIfNull = true)
    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Verbs that read as the past tense with "d" appended, as in "Application updated".
     */
    public enum Action {
        CREATE, UPDATE, DELETE
    }
}
