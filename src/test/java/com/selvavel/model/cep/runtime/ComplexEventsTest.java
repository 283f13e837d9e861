/*
 * Tests complex events built from domain objects and bundled into a collection. They are written
 * to JSON with svenson, read back with ComplexEventParser and handed one by one to an
 * EventProcessor. Checks cover the event types, mode, origin, source, statuses and numbers that
 * must survive, plus the inventory cascade flag, structural changes and measurement batches. Each
 * JSON round trip builds a fresh parser.
 */
package com.selvavel.model.cep.runtime;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.selvavel.model.InventoryStructuralChanges;
import com.selvavel.model.JSONBase;
import com.selvavel.model.ManagedObject;
import com.selvavel.model.cep.ComplexEventType;
import com.selvavel.model.cep.ProcessingMode;
import com.selvavel.model.cep.runtime.alarm.AlarmCreated;
import com.selvavel.model.cep.runtime.bulk.CollectionComplexEvent;
import com.selvavel.model.cep.runtime.event.EventCreated;
import com.selvavel.model.cep.runtime.inventory.ManagedObjectDeleted;
import com.selvavel.model.cep.runtime.inventory.ManagedObjectUpdated;
import com.selvavel.model.cep.runtime.measurement.MeasurementCreated;
import com.selvavel.model.cep.runtime.measurement.MeasurementCreatedEventsCollection;
import com.selvavel.model.cep.runtime.operation.OperationUpdated;
import com.selvavel.model.cep.runtime.parser.ComplexEventParser;
import com.selvavel.model.event.Alarm;
import com.selvavel.model.event.Event;
import com.selvavel.model.event.SelvavelAlarmStatuses;
import com.selvavel.model.event.SelvavelSeverities;
import com.selvavel.model.idtype.GId;
import com.selvavel.model.measurement.Measurement;
import com.selvavel.model.operation.Operation;
import com.selvavel.model.operation.OperationStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.svenson.JSON;

/**
 * Complex events built from payloads, handed to a processor, written to JSON and parsed back.
 */
public class ComplexEventsTest {

	@Test
	public void eventsGoAsJsonThroughTheParserToAProcessor() {
		Event event = new Event();
		event.setType("sv_Test");
		event.setText("door open");
		event.setProperty("sv_Position", Map.of("lat", 1.5));
		// The event's text and type can be read through the wrapper.
		EventCreated created = new EventCreated(ProcessingMode.DEFAULT, event);
		created.setSource("10");
		// Marks the event as coming from CEP. After parsing, the origin reads back as "cep".
		created.set_origin(BaseComplexEvent.CEP_ORIGIN_VALUE);
		AlarmCreated alarm = new AlarmCreated(ProcessingMode.DEFAULT, new Alarm());
		// Status and severity are set as strings and come back as the typed values checked further
		// down.
		alarm.setStatus("ACTIVE");
		alarm.setSeverity("CRITICAL");
		// One batch holds four kinds of payload. The casts after parsing show that the parser
		// restores each concrete class.
		CollectionComplexEvent batch = new CollectionComplexEvent();
		batch.addPayload(created);
		batch.addPayload(alarm);
		OperationUpdated operation = new OperationUpdated(ProcessingMode.DEFAULT, new Operation());
		operation.setStatus("SUCCESSFUL");
		batch.addPayload(operation);
		batch.addPayload(new MeasurementCreated(new Measurement()));

		String json = JSON.defaultJSON().forValue(batch);
		CollectionComplexEvent parsed = ComplexEventParser.createComplexEventParser().parse(CollectionComplexEvent.class, json);
		List<ComplexEvent<?>> received = new ArrayList<>();
		// Collects events and overrides nothing else, so faultProcessing keeps its default, which
		// the last assertion shows returns false.
		EventProcessor processor = new EventProcessor() {
			@Override
			public <T> void process(ComplexEvent<T> e) {
				received.add(e);
			}
		};
		// Payload order is kept, which the containsExactly below depends on.
		parsed.getPayload().forEach(processor::process);

		assertThat(received).extracting(ComplexEvent::get_type).containsExactly(ComplexEventType.EVENT_CREATE,
				ComplexEventType.ALARM_CREATE, ComplexEventType.OPERATION_UPDATE, ComplexEventType.MEASUREMENT_CREATE);
		EventCreated createdBack = (EventCreated) received.get(0);
		assertThat(createdBack.get_mode()).isEqualTo("DEFAULT");
		assertThat(createdBack.get_origin()).isEqualTo("cep");
		assertThat(createdBack.getText()).isEqualTo("door open");
		// The source, set as the string "10", comes back as a GId.
		assertThat(createdBack.getSource()).isEqualTo(new GId("10"));
		// JSON numbers come back as BigDecimal, so 1.5 must be compared as new BigDecimal("1.5"),
		// not as a double.
		assertThat(createdBack.getEvent().getProperty("sv_Position")).isEqualTo(Map.of("lat", new BigDecimal("1.5")));
		AlarmCreated alarmBack = (AlarmCreated) received.get(1);
		assertThat(alarmBack.getStatus()).isEqualTo(SelvavelAlarmStatuses.ACTIVE);
		assertThat(alarmBack.getSeverity()).isEqualTo(SelvavelSeverities.CRITICAL);
		assertThat(((OperationUpdated) received.get(2)).getStatus()).isEqualTo(OperationStatus.SUCCESSFUL);
		assertThat(processor.faultProcessing(new IllegalStateException())).isFalse();
	}

	@Test
	public void deletedIdsAndStructuralChangesSurviveJson() {
		ManagedObjectDeleted deleted = new ManagedObjectDeleted(ProcessingMode.DEFAULT, new GId("5"));
		// The cascade flag must survive the round trip.
		deleted.set_cascade(true);
		ManagedObjectUpdated updated = new ManagedObjectUpdated(new ManagedObject());
		// There is no structural change until one is set.
		assertThat(updated.get_structuralChange()).isNull();
		InventoryStructuralChanges changes = new InventoryStructuralChanges();
		changes.setProperty("addedChildDevices", List.of("7"));
		updated.set_structuralChange(changes);

		ManagedObjectDeleted deletedBack = parse(ManagedObjectDeleted.class, deleted);
		ManagedObjectUpdated updatedBack = parse(ManagedObjectUpdated.class, updated);

		// The id was given as a GId but reads back as the string "5".
		assertThat(deletedBack.getId()).isEqualTo("5");
		assertThat(deletedBack.get_cascade()).isTrue();
		assertThat(deletedBack.get_type()).isEqualTo(ComplexEventType.MANAGED_OBJECT_DELETE);
		// after parsing, attrs hold a plain map, which is converted back to the typed changes
		assertThat(updatedBack.getAttrs().get(ManagedObjectUpdated.ATTR_STRUCTURAL_CHANGE)).isInstanceOf(Map.class);
		assertThat(updatedBack.get_structuralChange().getProperty("addedChildDevices")).isEqualTo(List.of("7"));
	}

	@Test
	public void createdMeasurementsParseBackFromTheirJson() {
		// The collection is built with its event type.
		MeasurementCreatedEventsCollection batch = new MeasurementCreatedEventsCollection(ComplexEventType.MEASUREMENT_CREATE);
		for (String source : List.of("1", "2")) {
			Measurement measurement = new Measurement();
			measurement.setType("sv_Temperature");
			measurement.setSource(new GId(source));
			batch.addPayload(new MeasurementCreated(measurement));
		}

		// Uses the JSONBase generator this time instead of the default svenson JSON.
		String json = JSONBase.getJSONGenerator().forValue(batch);
		MeasurementCreatedEventsCollection parsed = ComplexEventParser.createComplexEventParser()
				.parse(MeasurementCreatedEventsCollection.class, json);

		// Both payloads come back as MeasurementCreated, in their original order by source.
		assertThat(parsed.getPayload()).hasSize(2).allSatisfy(m -> assertThat(m).isInstanceOf(MeasurementCreated.class));
		assertThat(parsed.getPayload()).extracting(m -> m.getMeasurement().getType(), MeasurementCreated::getSource)
				.containsExactly(tuple("sv_Temperature", new GId("1")), tuple("sv_Temperature", new GId("2")));
	}

	/**
	 * Serializes with default svenson JSON and parses the text back as the given class, for any
	 * event type the parser can restore.
	 */
	private static <E> E parse(Class<E> type, Object event) {
		return ComplexEventParser.createComplexEventParser().parse(type, JSON.defaultJSON().forValue(event));
	}
}
