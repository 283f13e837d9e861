/*
 * Holds one measurement as a Document keyed by a GId, with its type, source id and one Joda time,
 * and maps them to svenson JSON through the annotated getters. The deprecated Date accessors
 * convert to and from the same time field. equals and hashCode add the three own fields to the
 * Document result.
 */
package com.selvavel.model.measurement;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.Document;
import com.selvavel.model.ID;
import com.selvavel.model.IDTypeConverter;
import com.selvavel.model.idtype.GId;

import java.util.Date;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

/**
 * Values measured at a source at one time; the values themselves are fragments. The Date accessors are views of
 * the same DateTime field, kept out of the JSON under names of their own (the key belongs to the DateTime accessors).
 */
public class Measurement extends Document<GId> {

    private String type;

    private DateTime time;

    private ID source;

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
        // Builds a new Date from the instant on each call, and null stays null.
        return time == null ? null : time.toDate();
    }

    @Deprecated
    @JSONProperty(value = "timeAsDate", ignore = true)
    public void setTime(Date time) {
        // A non-null Date is stored as a UTC DateTime. Because Joda equality also compares zones,
        // this can differ under equals from the same instant set through setDateTime in another
        // zone.
        this.time = time == null ? null : new DateTime(time, DateTimeZone.UTC);
    }

    @JSONProperty(ignoreIfNull = true)
    @JSONConverter(type = IDTypeConverter.class)
    public ID getSource() {
        return source;
    }

    public void setSource(ID source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        Measurement other = (Measurement) o;
        return Objects.equals(type, other.type) && Objects.equals(time, other.time)
                && Objects.equals(source, other.source);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares.
        return Objects.hash(super.hashCode(), type, time, source);
    }
}
