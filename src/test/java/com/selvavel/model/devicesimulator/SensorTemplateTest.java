/*
 * Checks that a SensorTemplate stored in a ManagedObject survives a JSON round trip. Setup builds
 * the template and attaches it under its own class, then the test serializes the managed object,
 * parses the text into a new one and reads the fragment back by the same class key.
 */
package com.selvavel.model.devicesimulator;

import com.selvavel.model.ManagedObject;
import com.selvavel.model.idtype.GId;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SensorTemplateTest {
    private SensorTemplate template;
    private ManagedObject<GId> templateMO;

    @BeforeEach    
    public void setup(){        
        template = new SensorTemplate();
        template.setName("template");
        template.setApi("/inventory/managedObjects");
        template.setContentType("application/vnd.com.nsn.selvavel.managedObject+json");
        template.setPlaceholder("&&");
        template.setTemplateString("{ \"name\": \"RaspPi BCM2708 00000000e2f5ad4d\", \"type\": \"c8y_Linux\",    \"c8y_IsDevice\": {} }");
                        
        templateMO = new ManagedObject<GId>();        
        // The class passed here is the key that get must use later to find the fragment again.
        templateMO.set(template, SensorTemplate.class);        
    }
    
    @Test
    public void testJSONGenerationAndParsing(){
        String json = templateMO.toJSON();
        ManagedObject<GId> mo = ManagedObject.fromJSON(json);
        SensorTemplate sensorTemplate = mo.get(SensorTemplate.class);
        // Passes only if every field compared by SensorTemplate's equals comes back unchanged
        // after serialization and parsing.
        Assertions.assertEquals(template, sensorTemplate);
    }
}
