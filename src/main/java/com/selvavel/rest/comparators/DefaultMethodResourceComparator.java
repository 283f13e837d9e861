/*
 * Breaks ties between matching CXF operations using the DefaultMethod annotation. The operation
 * comparison first defers to CXF's standard ordering and looks at the annotation only when that
 * gives 0. Class comparison always returns 0, so the annotation never affects the choice between
 * resource classes.
 */
package com.selvavel.rest.comparators;

import com.selvavel.rest.annotations.DefaultMethod;

import java.lang.reflect.Method;

import org.apache.cxf.jaxrs.ext.ResourceComparator;
import org.apache.cxf.jaxrs.model.ClassResourceInfo;
import org.apache.cxf.jaxrs.model.OperationResourceInfo;
import org.apache.cxf.jaxrs.model.OperationResourceInfoComparator;
import org.apache.cxf.message.Message;

public class DefaultMethodResourceComparator extends OperationResourceInfoComparator implements ResourceComparator{

	public DefaultMethodResourceComparator() {
		// Null media types are passed to the superclass; only its two-argument compare is used
		// below.
		super(null, null);
	}

	@Override
	public int compare(ClassResourceInfo cri1, ClassResourceInfo cri2, Message message) {
		return 0;
	}

	@Override
	public int compare(OperationResourceInfo firstOperation, OperationResourceInfo secondOperation, Message message) {
        // CXF's standard ordering decides first, so the annotation matters only on a tie.
        int comparison = super.compare(firstOperation, secondOperation);
        if (comparison != 0) {
            return comparison;
		}
		boolean firstDefault = isDefault(firstOperation);
		boolean secondDefault = isDefault(secondOperation);
		// Returns -1 when only the first operation is annotated and 1 when only the second is; if
		// both or neither are annotated, the result stays 0.
		if (firstDefault && !secondDefault) {
			return -1;
		}
		if (!firstDefault && secondDefault) {
			return 1;
		}
        return 0;
	}

	protected boolean isDefault(OperationResourceInfo operation) {
		Method methodToInvoke = operation.getMethodToInvoke();
		DefaultMethod defaultMethodAnnotation = methodToInvoke.getAnnotation(DefaultMethod.class);
		if (defaultMethodAnnotation != null) {
			return true;
		}
		return false;
	}

}
