/*
 * Complex event for an updated operation: tags an Operation payload with OPERATION_UPDATE and
 * otherwise inherits every accessor from OperationComplexEvent.
 */
package com.selvavel.model.cep.runtime.operation;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.operation.Operation;

public class OperationUpdated extends OperationComplexEvent {

    /**
     * Constructor for use with svenson.
     */
    public OperationUpdated() {
        super(ComplexEventType.OPERATION_UPDATE);
    }

    public OperationUpdated(ProcessingMode mode, Operation operation) {
        super(mode, ComplexEventType.OPERATION_UPDATE, operation);
    }
}
