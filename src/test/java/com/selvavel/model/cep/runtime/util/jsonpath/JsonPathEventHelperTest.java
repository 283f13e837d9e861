/*
 * Builds one door event with a nested position map and wraps it in an EventCreated under the
 * default mode. Reads and writes then go through the path plug-in and helper, both on the wrapper
 * and on the bare event. The test checks that each write lands in the event's text or properties
 * and never in the wrapper's own attrs.
 */
package com.selvavel.model.cep.runtime.util.jsonpath;

import static org.assertj.core.api.Assertions.assertThat;

import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.event.EventCreated;
import com.selvavel.model.event.Event;
import com.selvavel.model.idtype.GId;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A rule reads and writes an event by path: the payload's fields and fragments, then the event's own attrs.
 */
public class JsonPathEventHelperTest {

	@Test
	public void rulesReadAndWriteEventsByPath() {
		Event event = new Event();
		event.setType("sv_Door");
		event.setSource(new GId("10"));
		// The position map is a mutable HashMap because the later write to sv_Position.lng adds a
		// key to it, and a Map.of map would refuse that.
		event.setProperty("sv_Position", new HashMap<>(Map.of("lat", 1.5)));
		EventCreated created = new EventCreated(ProcessingMode.DEFAULT, event);

		assertThat(JsonPathSingleRowFunctionPlugIn.getString(created, "type")).isEqualTo("sv_Door");
		assertThat(JsonPathSingleRowFunctionPlugIn.getString(created, "source")).isEqualTo("10");
		// _mode resolves to the wrapper's processing mode and is read back as the enum name.
		assertThat(JsonPathSingleRowFunctionPlugIn.getString(created, "_mode")).isEqualTo("DEFAULT");
		assertThat(JsonPathSingleRowFunctionPlugIn.getNumber(created, "sv_Position.lat")).isEqualTo(new BigDecimal("1.5"));
		// lng is absent from the position map, so the call falls back to the given default rather
		// than returning null.
		assertThat(JsonPathSingleRowFunctionPlugIn.getString(created, "sv_Position.lng", "none")).isEqualTo("none");

		JsonPathSingleRowFunctionPlugIn.setValues(created, "text", "opened", "sv_Position.lng", 2.5);
		JsonPathEventHelper.setOrCreateValue(created, "sv_Door.state.open", true);
		// setFragments receives the Event itself, not the wrapper, yet the read at the end still
		// finds the value through the wrapper.
		JsonPathSingleRowFunctionPlugIn.setFragments(event, "sv_Battery.level", 80);

		assertThat(event.getText()).isEqualTo("opened");
		assertThat(event.getProperty("sv_Position")).isEqualTo(Map.of("lat", 1.5, "lng", 2.5));
		assertThat(event.getProperty("sv_Door")).isEqualTo(Map.of("state", Map.of("open", true)));
		assertThat(JsonPathSingleRowFunctionPlugIn.getObject(created, "sv_Battery.level")).isEqualTo(80);
		// Both fragments written by path end up as properties of the inner event, and the
		// wrapper's attrs gain neither key.
		assertThat(created.getAttrs()).doesNotContainKeys("sv_Door", "sv_Battery");
	}
}
