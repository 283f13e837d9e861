/*
 * Complex event for a deleted operation: unlike create and update, it carries only the operation's
 * GId via IdComplexEvent, tagged OPERATION_DELETE, not a full Operation.
 */
package com.selvavel.model.cep.runtime.operation;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.IdComplexEvent;
import com.selvavel.model.idtype.GId;

public class OperationDeleted extends IdComplexEvent {

    /**
     * Constructor for use with svenson.
     */
    public OperationDeleted() {
        super(ComplexEventType.OPERATION_DELETE);
    }

    public OperationDeleted(ProcessingMode mode, GId operationId) {
        super(mode, ComplexEventType.OPERATION_DELETE, operationId);
    }
}
