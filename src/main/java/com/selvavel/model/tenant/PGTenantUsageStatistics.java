/*
 * Maps one row of tenant_usage_statistics as a JPA entity: a day's request, device-request,
 * storage, device and device-with-children counts, plus the applications subscribed that day. The
 * day is the only identifier, so getId and setId go through getDay and setDay. The one-argument
 * constructor and setDay pass the day to DateTimeUtils.checkChronologyUTC before storing it.
 * Subscribed applications are stored as one comma-joined string and turned into a set by a
 * transient setter and getter pair. The tenant reference has no column, yet equals and hashCode
 * still compare it.
 */
package com.selvavel.model.tenant;

import com.selvavel.model.jpa.AbstractPersistable;
import com.selvavel.model.jpa.JpaDayStatisticsConverter;
import com.selvavel.model.util.DateTimeUtils;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.Converter;
import org.joda.time.DateTime;

@Entity
@Table(name = "tenant_usage_statistics")
public class PGTenantUsageStatistics extends AbstractPersistable<DateTime> {

    private static final long serialVersionUID = -3053987235430469221L;

    /**
     * Used both to join names in setSubscribedApplicationsSet and to split them in
     * getSubscribedApplicationsSet. A name that contains a comma reads back as several entries.
     */
    private static final String SUBSCRIBED_APPLICATIONS_SEPARATOR = ",";

    @Id
    @NotNull
    @Column(name = "day", columnDefinition = "TIMESTAMP")
    @Converter(name = "dayStatisticsConverter", converterClass = JpaDayStatisticsConverter.class)
    @Convert("dayStatisticsConverter")
    private DateTime day;

    @Column(name = "request_count")
    private long requestCount;

    @Column(name = "device_request_count")
    private long deviceRequestCount;

    @Column(name = "storage_size")
    private long storageSize;

    /**
     * Transient, so it is never written or loaded with the row. It stays null on a loaded entity
     * until setTenant is called.
     */
    @Transient
    private Tenant tenant;

    @Column(name = "device_count")
    private long deviceCount;

    @Column(name = "device_with_children_count")
    private long deviceWithChildrenCount;

    @Column(name = "subscribed_applications")
    private String subscribedApplications;

    /**
     * No-argument constructor for the persistence provider. It leaves day null and skips the UTC
     * check.
     */
    public PGTenantUsageStatistics() {
    }

    public PGTenantUsageStatistics(DateTime day) {
        // Runs before the assignment, so the check sees the day before this entity holds it.
        DateTimeUtils.checkChronologyUTC(day);
        this.day = day;
    }

    public PGTenantUsageStatistics(DateTime day, Long requestCount, Long deviceRequestCount, Long storageSize,
            Set<String> subscribedApplications) {
        // Chaining to the one-argument constructor applies the same UTC check to this path.
        this(day);
        // A null count becomes 0, and the same holds for the next two counts. deviceCount and
        // deviceWithChildrenCount are not parameters, so they stay 0.
        this.requestCount = requestCount == null ? 0 : requestCount.longValue();
        this.deviceRequestCount = deviceRequestCount == null ? 0 : deviceRequestCount.longValue();
        this.storageSize = storageSize == null ? 0 : storageSize.longValue();
        this.setSubscribedApplicationsSet(subscribedApplications);
    }

    @Override
    public DateTime getId() {
        return getDay();
    }

    @Override
    public void setId(DateTime id) {
        // Setting the id goes through setDay, so it is subject to the same UTC check.
        this.setDay(id);
    }

    public DateTime getDay() {
        return this.day;
    }

    public void setDay(DateTime day) {
        DateTimeUtils.checkChronologyUTC(day);
        this.day = day;
    }

    public long getRequestCount() {
        return this.requestCount;
    }

    public void setRequestCount(long requestCount) {
        this.requestCount = requestCount;
    }

    public long getDeviceRequestCount() {
        return this.deviceRequestCount;
    }

    public void setDeviceRequestCount(long deviceRequestCount) {
        this.deviceRequestCount = deviceRequestCount;
    }

    public long getStorageSize() {
        return this.storageSize;
    }

    public void setStorageSize(long storageSize) {
        this.storageSize = storageSize;
    }

    public Tenant getTenant() {
        return this.tenant;
    }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }

    public long getDeviceCount() {
        return this.deviceCount;
    }

    public void setDeviceCount(long deviceCount) {
        this.deviceCount = deviceCount;
    }

    public long getDeviceWithChildrenCount() {
        return this.deviceWithChildrenCount;
    }

    public void setDeviceWithChildrenCount(long deviceWithChildrenCount) {
        this.deviceWithChildrenCount = deviceWithChildrenCount;
    }

    public String getSubscribedApplications() {
        return subscribedApplications;
    }

    public void setSubscribedApplications(String subscribedApplications) {
        this.subscribedApplications = subscribedApplications;
    }

    @Transient
    public void setSubscribedApplicationsSet(Set<String> applications) {
        // Joins names in the set's iteration order, for example {"a","b"} becomes "a,b" and an
        // empty set becomes "". For an unordered set the same names can yield a different string,
        // and equals compares that string.
        this.subscribedApplications = FluentIterable.from(applications).join(Joiner.on(SUBSCRIBED_APPLICATIONS_SEPARATOR));
    }

    @Transient
    public Set<String> getSubscribedApplicationsSet() {
        // A null or empty stored string yields Collections.emptySet(), which cannot be modified.
        // Any other value yields a new, modifiable HashSet.
        if (Strings.isNullOrEmpty(this.subscribedApplications)) {
            return Collections.emptySet();
        }
        // Duplicates collapse, so "a,b,a" gives {"a","b"}. String.split drops trailing empty
        // parts, so "a," gives {"a"}, while ",a" gives {"", "a"}.
        return Sets.newHashSet(this.subscribedApplications.split(SUBSCRIBED_APPLICATIONS_SEPARATOR));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the superclass hash, then mixes in every field compared in equals, transient
        // tenant included.
        int result = super.hashCode();
        result = prime * result + (this.day == null ? 0 : this.day.hashCode());
        // Folds the 64-bit count into 32 bits by XORing the high half into the low half. For
        // 4294967297 (high 1, low 1) the result is 0, the same as for a count of 0.
        result = prime * result + (int) (this.deviceCount ^ this.deviceCount >>> 32);
        result = prime * result + (int) (this.deviceWithChildrenCount ^ this.deviceWithChildrenCount >>> 32);
        result = prime * result + (int) (this.requestCount ^ this.requestCount >>> 32);
        result = prime * result + (int) (this.deviceRequestCount ^ this.deviceRequestCount >>> 32);
        result = prime * result + (int) (this.storageSize ^ this.storageSize >>> 32);
        result = prime * result + (this.tenant == null ? 0 : this.tenant.hashCode());
        result = prime * result + (this.subscribedApplications == null ? 0 : this.subscribedApplications.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The superclass check runs first. The class check after it means a subclass instance is
        // never equal to a plain instance.
        if (!super.equals(obj)) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        PGTenantUsageStatistics other = (PGTenantUsageStatistics) obj;
        if (this.day == null) {
            if (other.day != null) {
                return false;
            }
        } else if (!this.day.equals(other.day)) {
            return false;
        }
        if (this.deviceCount != other.deviceCount) {
            return false;
        }
        if (this.deviceWithChildrenCount != other.deviceWithChildrenCount) {
            return false;
        }
        if (this.requestCount != other.requestCount) {
            return false;
        }
        if (this.deviceRequestCount != other.deviceRequestCount) {
            return false;
        }
        if (this.storageSize != other.storageSize) {
            return false;
        }
        // The tenant takes part even though it is not persisted. Two copies of the same row differ
        // if only one has had setTenant called.
        if (this.tenant == null) {
            if (other.tenant != null) {
                return false;
            }
        } else if (!this.tenant.equals(other.tenant)) {
            return false;
        }
        if (this.subscribedApplications == null) {
            if (other.subscribedApplications != null) {
                return false;
            }
        } else if (!this.subscribedApplications.equals(other.subscribedApplications)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints every field except deviceRequestCount, which shows up only in equals and
        // hashCode.
        return String.format("PGTenantUsageStatistics [day=%s, requestCount=%s, storageSize=%s, tenant=%s, deviceCount=%s,"
                + " devicesWithChildrenCount=%s, subscribedApplications=%s]", this.day, this.requestCount,
                this.storageSize, this.tenant, this.deviceCount, this.deviceWithChildrenCount,
                this.subscribedApplications);
    }
}
