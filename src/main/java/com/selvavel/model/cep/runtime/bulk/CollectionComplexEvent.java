/*
 * Groups several complex events into one event whose payload is their collection. Mode and type
 * are fixed at DEFAULT and COLLECTION whatever the attributes hold. Only origin is kept in its own
 * attribute map, under the same key BaseComplexEvent uses.
 */
package com.selvavel.model.cep.runtime.bulk;

import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.BaseComplexEvent;
import com.selvavel.model.cep.runtime.ComplexEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.svenson.JSONProperty;

public class CollectionComplexEvent implements ComplexEvent<Collection<ComplexEvent>>{

	private Collection<ComplexEvent> payload;
	
	private Map<String, Object> attrs = new HashMap<String, Object>();
	
	/**
	 * Starts from an empty ArrayList so addPayload works at once. The other constructor keeps the
	 * caller's collection, which must then accept add.
	 */
	public CollectionComplexEvent(){
		payload = new ArrayList<ComplexEvent>();
	}
	
	public CollectionComplexEvent(Collection<ComplexEvent> payload){
		this.payload = payload;
	}
	
	@Override
	@JSONProperty(ignore=true)
	public String get_mode() {
		return ProcessingMode.DEFAULT.name();
	}
	
	@Override
	@JSONProperty(ignore=true)
	public ComplexEventType get_type() {
		return ComplexEventType.COLLECTION;
	}

	@Override
	@JSONProperty(ignore=true)
	public Map<String, Object> getAttrs() {
		return attrs;
	}

	@Override
	public Collection<ComplexEvent> getPayload() {
		return payload;
	}
	
	public void setPayload(Collection<ComplexEvent> payload) {
		this.payload = payload;
	}

	public void addPayload(ComplexEvent payload) {
		this.payload.add(payload);
	}

    /**
     * Yields the text "null" when no origin was set.
     */
    @Override
    @JSONProperty(ignore = true)
    public String get_origin() {
        return String.valueOf(attrs.get(BaseComplexEvent.ATTR_ORIGIN));
    }

    @Override
    public void set_origin(final String origin) {
        attrs.put(BaseComplexEvent.ATTR_ORIGIN, origin);
    }
	
}
