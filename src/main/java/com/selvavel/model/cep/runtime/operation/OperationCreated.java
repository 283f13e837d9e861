/*
 * Complex event for a created operation: tags an Operation payload with OPERATION_CREATE and
 * otherwise inherits every accessor from OperationComplexEvent.
 */
package com.selvavel.model.cep.runtime.operation;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.operation.Operation;

public class OperationCreated extends OperationComplexEvent {

    /**
     * Constructor for use with svenson.
     */
    public OperationCreated() {
        super(ComplexEventType.OPERATION_CREATE);
    }

    public OperationCreated(ProcessingMode mode, Operation operation) {
        super(mode, ComplexEventType.OPERATION_CREATE, operation);
    }
}
