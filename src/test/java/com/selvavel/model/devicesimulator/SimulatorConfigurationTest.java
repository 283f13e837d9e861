/*
 * Tests SimulatorConfiguration alone and as a fragment of a ManagedObject. Setup runs before each
 * test and builds a fresh configuration with one default sensor and one child id, attached to a
 * managed object with id 10001. The tests cover the JSON round trip, the NEW default state,
 * non-null collections on a new instance, equals and hashCode, and whether reading the fragment
 * back shows later changes to the original.
 */
package com.selvavel.model.devicesimulator;

import com.selvavel.model.ManagedObject;
import com.selvavel.model.idtype.GId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SimulatorConfigurationTest {
    private ManagedObject<GId> simulatorMO;    
    private SimulatorConfiguration simulator;
    private Set<GId> childDevices;
    private List<SimulatorSensor> sensors;
    
        
    @BeforeEach
    public void setup(){
        simulatorMO = new ManagedObject<GId>();
        // The id goes on the managed object only, so the configuration itself never gets one.
        simulatorMO.setId(new GId("10001"));
        simulatorMO.setOwner("simulator_user");
        simulator = new SimulatorConfiguration();
        simulator.setName("simulated_device");
        simulator.setNumberOfInstances(1L);
        
        simulator.setDeviceTemplate("10200");
        sensors = new ArrayList<SimulatorSensor>();
        // A default-constructed sensor, so the list comparisons depend on SimulatorSensor's
        // equals.
        sensors.add(new SimulatorSensor());
        simulator.setSensors(sensors);
        childDevices = new HashSet<GId>();
        childDevices.add(new GId("1234"));
        simulator.setChildDevices(childDevices);
        simulator.setType("com_selvavel_model_simulator_Configuration");
        simulatorMO.set(simulator, SimulatorConfiguration.class);
    }
    
    @Test
    public void testJSONGenerationAndParsing(){
        String json = simulatorMO.toJSON();
        ManagedObject<GId> mo = ManagedObject.fromJSON(json);
        SimulatorConfiguration simulator1 = mo.get(SimulatorConfiguration.class);
        // Equality after parsing needs the name, count, template, sensors, child ids and type to
        // survive serialization.
        Assertions.assertEquals(simulator, simulator1);
    }
    
    @Test
    public void shouldBeNewState(){
        // Comparing enum constants by identity is exact, since each constant is a single instance.
        Assertions.assertTrue(simulator.getState() == SimulatorState.NEW);
        SimulatorConfiguration newSimulator = new SimulatorConfiguration();
        Assertions.assertEquals(newSimulator.getState(), SimulatorState.NEW);
    }
    
    @Test
    public void testChildDevice(){
        Set<GId> child1 = simulatorMO.get(SimulatorConfiguration.class).getChildDevices();
        Set<GId> child2 = simulator.getChildDevices();
        
        // Set equality ignores order, so only the contained ids matter.
        Assertions.assertEquals(child1, child2);        
    }
    
    @Test
    public void testSensors(){
        List<SimulatorSensor> sensors1 = simulatorMO.get(SimulatorConfiguration.class).getSensors();
        List<SimulatorSensor> sensors2 = simulator.getSensors();
        
        Assertions.assertEquals(sensors1, sensors2);
    }
    
    @Test
    public void shouldIdNull(){
        // Only the wrapping managed object received id 10001, so the configuration's own id is
        // expected to stay null.
        Assertions.assertNull(simulator.getId());
    }
    
    @Test
    public void testNewCreatedSimulator(){
        SimulatorConfiguration newSimulator = new SimulatorConfiguration();
        Assertions.assertNotNull(newSimulator.getChildDevices());
        Assertions.assertNotNull(newSimulator.getSensors());    
    }
    
    @Test
    public void testEqualsAndHashCode(){
        Set<SimulatorConfiguration> set = new HashSet<>();
        set.add(simulator);
        // Adding the identical instance again must return false, which requires equals and
        // hashCode to agree for it.
        Assertions.assertFalse(set.add(simulator));            

        SimulatorConfiguration newSimulator = new SimulatorConfiguration();   
        newSimulator.setName("newname");
        Assertions.assertTrue(set.add(newSimulator));

        Assertions.assertFalse(simulator.equals(newSimulator));    

        // The two objects differ only in name, and the test expects their hash codes to differ as
        // well.
        Assertions.assertFalse(simulator.hashCode() == newSimulator.hashCode());        
    }
    
    @Test
    public void testUpdate(){
        String name = simulator.getName();
        simulator.setName("newname");
        // The rename happens after set, so this passes only if get returns the same instance that
        // was stored.
        SimulatorConfiguration newSimulator = simulatorMO.get(SimulatorConfiguration.class);
        Assertions.assertFalse(newSimulator.getName().equals(name));
    }
        
}
