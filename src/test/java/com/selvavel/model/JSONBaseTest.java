/*
 * Exercises JSON reading and writing of model documents. It covers the default parser's
 * conversions of ids, times and severities, and a round trip that keeps an arbitrary severity and
 * dynamic properties. It also checks the failure on non-JSON text, choosing a class per array
 * element, and fragments stored by class or by name.
 */
package com.selvavel.model;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.event.Alarm;
import com.selvavel.model.event.Event;
import com.selvavel.model.event.SelvavelSeverities;
import com.selvavel.model.event.SeverityImpl;
import com.selvavel.model.idtype.GId;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;
import org.svenson.ClassNameBasedTypeMapper;
import org.svenson.JSONParseException;

/**
 * JSON documents through JSONBase, its parser builder and Document's fragments.
 */
public class JSONBaseTest {

    @Test
    public void parserWithDefaultsAppliesTheModelConverters() {
        // withDefaults turns the string ids into GId, the ISO time into a UTC DateTime and the
        // severity name into its constant. The unknown field "x_Frag" stays a map, with its number
        // read as a Long (1L).
        Alarm alarm = JSONBase.JSONParserBuilder.jsonParser().withDefaults().build().parse(Alarm.class,
                "{\"id\":\"7\",\"time\":\"2020-02-03T04:05:06.007Z\",\"severity\":\"CRITICAL\",\"source\":\"8\",\"x_Frag\":{\"a\":1}}");

        assertThat(alarm.getId()).isEqualTo(new GId("7"));
        assertThat(alarm.getSource()).isEqualTo(new GId("8"));
        assertThat(alarm.getSeverity()).isEqualTo(SelvavelSeverities.CRITICAL);
        assertThat(alarm.getDateTime()).isEqualTo(new DateTime(2020, 2, 3, 4, 5, 6, 7, DateTimeZone.UTC));
        assertThat(alarm.getProperty("x_Frag")).isEqualTo(Map.of("a", 1L));
    }

    @Test
    public void unknownSeverityAndDynamicPropertiesSurviveTheRoundTrip() {
        Alarm alarm = new Alarm();
        // The severity is built from a free name rather than a constant, yet the parsed alarm
        // still equals the original.
        alarm.setSeverity(new SeverityImpl("SEVERE"));
        alarm.setProperty("custom", "value");

        Alarm parsed = JSONBase.fromJSON(alarm.toJSON(), Alarm.class);

        assertThat(parsed).isEqualTo(alarm);
        // Only the dynamic property is listed; severity and the other typed fields are not counted
        // as properties.
        assertThat(parsed.propertyNames()).containsExactly("custom");
    }

    @Test
    public void fromJSONRejectsTextThatIsNoJSONObject() {
        assertThatThrownBy(() -> JSONBase.fromJSON("a;b;c", Map.class)).isInstanceOf(JSONParseException.class);
    }

    @Test
    public void typeMapperChoosesTheClassOfEachElement() {
        ClassNameBasedTypeMapper mapper = new ClassNameBasedTypeMapper();
        // Path "[]" applies the mapper to each array element, and "_className" names the class to
        // create.
        mapper.setParsePathInfo("[]");
        mapper.setDiscriminatorField("_className");

        List<?> parsed = JSONBase.JSONParserBuilder.jsonParser().withDefaults().typeMapper(mapper).build()
                .parse(List.class, "[{\"_className\":\"com.selvavel.model.event.Event\",\"text\":\"t\"}]");

        assertThat(parsed).singleElement().isInstanceOf(Event.class).extracting("text").isEqualTo("t");
    }

    @Test
    public void fragmentsAreStoredByClassOrNameAndReadBackTypedAfterParsing() {
        ManagedObject<GId> mo = new ManagedObject<>();
        Agent agent = new Agent();
        agent.setAddress("host");
        mo.set(agent);
        mo.set(agent, "named");

        // A fragment stored by class is keyed by the class name with dots replaced by underscores,
        // so com.selvavel.model.Agent becomes "com_selvavel_model_Agent".
        assertThat(mo.getAttrs()).containsOnlyKeys("com_selvavel_model_Agent", "named");
        assertThat(mo.get(Agent.class)).isSameAs(agent);

        ManagedObject<GId> parsed = ManagedObject.fromJSON(mo.toJSON());
        // After parsing, the fragment is a plain Map. Reading it with a type converts it into an
        // equal Agent, and an absent name gives null.
        assertThat(parsed.getProperty("named")).isInstanceOf(Map.class);
        assertThat(parsed.get("named", Agent.class)).isEqualTo(agent);
        assertThat(parsed.get("missing", Agent.class)).isNull();
    }
}
