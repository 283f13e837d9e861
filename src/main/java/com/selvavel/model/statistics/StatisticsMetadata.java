/*
 * Describes one statistics export: its instance, date range, type, generation time and an accessed
 * flag. The three DateTime getters are written out explicitly so that svenson converts them
 * through DateTimeConverter. Lombok then skips generating those getters and supplies the rest,
 * plus equality that ignores the superclass.
 */
package com.selvavel.model.statistics;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.Document;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.joda.time.DateTime;
import org.svenson.converter.JSONConverter;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class StatisticsMetadata extends Document {

    private String instanceName;
    private DateTime dateFrom;
    private DateTime dateTo;
    private StatisticsType type;
    private DateTime generationDate;
    private boolean accessed;

    /**
     * Builder entry point is statisticsMetadata(), and no id is passed. accessed is false unless
     * it is set.
     */
    @Builder(builderMethodName = "statisticsMetadata")
    public StatisticsMetadata(String instanceName, DateTime dateFrom, DateTime dateTo, StatisticsType type, DateTime generationDate, boolean accessed) {
        this.instanceName = instanceName;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.type = type;
        this.generationDate = generationDate;
        this.accessed = accessed;
    }

    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getDateFrom() {
        return dateFrom;
    }

    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getDateTo() {
        return dateTo;
    }

    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getGenerationDate() {
        return generationDate;
    }

    /**
     * The two kinds of statistics a metadata record can carry.
     */
    public enum StatisticsType {
        REAL, TEST
    }
}
