/*
 * Tests AuditRecord equality, JSON output and a JSON round trip. Records come from the
 * PlainAuditRecord sample template, so any two builds are equal by content. The inequality test
 * shows which fields equals must include, and the round trip requires all of them to survive
 * serialization.
 */
package com.selvavel.model.event;

import static com.selvavel.model.JSONBase.fromJSON;
import static com.selvavel.model.builder.DomainObjectMother.anAuditRecordLike;
import static com.selvavel.model.builder.SampleAuditRecord.PlainAuditRecord;
import static org.svenson.JSONParser.defaultJSONParser;

import java.util.Map;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class AuditRecordTest {

	@Test
	public void testCompareEqualRecords() {

		AuditRecord ar = makeAuditRecord();
		AuditRecord ar2 = makeAuditRecord();
		
		Assertions.assertEquals(ar, ar2);
	}
	
	@Test
	public void testCompareDifferent() {
		
		// Each block starts from a fresh record and alters one field (text, activity, user,
		// severity, application); each change alone must break equality.
		AuditRecord ar = makeAuditRecord();
		AuditRecord ar2 = makeAuditRecord();
		ar2.setText("Login Unsuccessful");
		Assertions.assertFalse(ar.equals(ar2));

		ar2 = makeAuditRecord();
		ar2.setActivity("Samba Dancing");
		Assertions.assertFalse(ar.equals(ar2));

		ar2 = makeAuditRecord();
		ar2.setUser("Helmut Kohl");
		Assertions.assertFalse(ar.equals(ar2));
		
		ar2 = makeAuditRecord();
		ar2.setSeverity(SelvavelSeverities.CRITICAL);
		Assertions.assertFalse(ar.equals(ar2));

		ar2 = makeAuditRecord();
		ar2.setApplication("Tetris");
		Assertions.assertFalse(ar.equals(ar2));

	}

	@Test
	public void testToJSON() {

		AuditRecord ar = makeAuditRecord();
		String json = ar.toJSON();
		// Parsing into a raw map checks the serialized key names independently of AuditRecord's
		// own deserialization.
		Map<?, ?> parsed = (Map<?, ?>) defaultJSONParser().parse(json);

		Assertions.assertTrue(parsed.containsKey("type"));
		Assertions.assertTrue(parsed.containsKey("time"));
 		Assertions.assertTrue(parsed.containsKey("text"));
		Assertions.assertTrue(parsed.containsKey("user"));
		Assertions.assertTrue(parsed.containsKey("application"));
		Assertions.assertTrue(parsed.containsKey("activity"));
		Assertions.assertTrue(parsed.containsKey("severity"));
 	}

	@Test
	public void testToJAndFromSON() {

		AuditRecord ar = makeAuditRecord();
		String json = ar.toJSON();
		// Equality after parsing means every field used by equals is written by toJSON and read
		// back by fromJSON.
		AuditRecord ar2 = fromJSON(json,AuditRecord.class);
		
		Assertions.assertEquals(ar, ar2);
	}

	private AuditRecord makeAuditRecord() {
		return anAuditRecordLike(PlainAuditRecord).build();
	}
}
