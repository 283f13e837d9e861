/*
 * Holds one event as a Document keyed by a GId, with its type, text, source id and three Joda
 * times, and maps them to svenson JSON through the annotated getters. The DateTime getters carry
 * the JSON keys and converters, while the deprecated Date accessors read and write the same two
 * fields through toDate and toDateTime. Equality and hashing add all six own fields to the
 * Document result.
 */
package com.selvavel.model.event;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.Document;
import com.selvavel.model.ID;
import com.selvavel.model.IDTypeConverter;
import com.selvavel.model.audit.annotation.SkipFieldInChangeScanner;
import com.selvavel.model.idtype.GId;

import java.util.Date;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

/**
 * Something that happened at a source: type, time, text and source, plus fragments. The Date accessors are views
 * of the same DateTime fields, kept out of the JSON under names of their own (the keys belong to the DateTime
 * accessors).
 */
public class Event extends Document<GId> {

	private String type;

	@SkipFieldInChangeScanner
	private DateTime time;

	@SkipFieldInChangeScanner
	private DateTime creationTime;

	private String text;

	private ID source;

	/**
	 * Unlike time and creationTime, this has no Date view and is only read and written as a
	 * DateTime under its own key.
	 */
	private DateTime lastUpdated;

	@JSONProperty(ignoreIfNull = true)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@JSONProperty(value = "time", ignoreIfNull = true)
	@JSONConverter(type = DateTimeConverter.class)
	public DateTime getDateTime() {
		return time;
	}

	@JSONProperty("time")
	public void setDateTime(DateTime time) {
		this.time = time;
	}

	@Deprecated
	@JSONProperty(value = "timeAsDate", ignore = true)
	public Date getTime() {
		return toDate(time);
	}

	@Deprecated
	@JSONProperty(value = "timeAsDate", ignore = true)
	public void setTime(Date time) {
		// A non-null Date always comes back from toDateTime as a UTC DateTime.
		this.time = toDateTime(time);
	}

	@JSONProperty(value = "creationTime", ignoreIfNull = true)
	@JSONConverter(type = DateTimeConverter.class)
	public DateTime getCreationDateTime() {
		return creationTime;
	}

	@JSONProperty("creationTime")
	public void setCreationDateTime(DateTime creationTime) {
		this.creationTime = creationTime;
	}

	@Deprecated
	@JSONProperty(value = "creationTimeAsDate", ignore = true)
	public Date getCreationTime() {
		return toDate(creationTime);
	}

	@Deprecated
	@JSONProperty(value = "creationTimeAsDate", ignore = true)
	public void setCreationTime(Date creationTime) {
		this.creationTime = toDateTime(creationTime);
	}

	@JSONProperty(ignoreIfNull = true)
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@JSONProperty(ignoreIfNull = true)
	@JSONConverter(type = IDTypeConverter.class)
	public ID getSource() {
		return source;
	}

	public void setSource(ID source) {
		this.source = source;
	}

	@JSONProperty(ignoreIfNull = true)
	@JSONConverter(type = DateTimeConverter.class)
	public DateTime getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(DateTime lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	private static Date toDate(DateTime dateTime) {
		return dateTime == null ? null : dateTime.toDate();
	}

	private static DateTime toDateTime(Date date) {
		// Keeps the instant and fixes the zone to UTC, so a Date of 0 ms becomes a UTC DateTime of
		// 0 ms whatever the JVM default zone is.
		return date == null ? null : new DateTime(date, DateTimeZone.UTC);
	}

	@Override
	public boolean equals(Object o) {
		if (!super.equals(o)) {
			return false;
		}
		Event other = (Event) o;
		// Joda DateTime equality also compares zones, so the same instant set once through setTime
		// (UTC) and once through setDateTime in another zone makes two events unequal.
		return Objects.equals(type, other.type) && Objects.equals(time, other.time)
				&& Objects.equals(creationTime, other.creationTime) && Objects.equals(text, other.text)
				&& Objects.equals(source, other.source) && Objects.equals(lastUpdated, other.lastUpdated);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal events share a hash.
		return Objects.hash(super.hashCode(), type, time, creationTime, text, source, lastUpdated);
	}
}
