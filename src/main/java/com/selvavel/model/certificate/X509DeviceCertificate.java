/*
 * Holds one stored X.509 device certificate record: its fingerprint, PEM text, issuer and subject,
 * validity window, status and auto-registration flag. From the status and the flag it derives
 * whether the certificate may be used for client certificate verification and whether it may
 * auto-register devices, and these two checks are kept out of JSON.
 */
package com.selvavel.model.certificate;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.Document;
import com.selvavel.model.idtype.GId;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.joda.time.DateTime;
import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = {"fingerprint", "certInPemFormat"})
public class X509DeviceCertificate extends Document<GId> {

    public static final String ENABLED_STATUS = "ENABLED";
    public static final String DISABLED_STATUS = "DISABLED";

    private String tenantId;
    private Integer version;
    private String fingerprint;
    private String name;
    private String status;
    private Boolean autoRegistrationEnabled;
    private String serialNumber;
    private String algorithmName;
    private String issuer;
    private String subject;
    private DateTime notBefore;
    private DateTime notAfter;
    private String certInPemFormat;

    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getNotBefore() {
        return notBefore;
    }

    @JSONConverter(type = DateTimeConverter.class)
    public DateTime getNotAfter() {
        return notAfter;
    }

    @JSONProperty(ignore = true)
    public boolean isEligibleForClientCertificateVerification() {
        // Testing from the constant side makes a null status give false instead of throwing, so
        // any status but "ENABLED", including "DISABLED", disqualifies.
        return ENABLED_STATUS.equals(status);
    }

    public boolean isAutoRegistrationEnabled() {
        // A null flag counts as disabled, so the unboxing never throws.
        return Objects.nonNull(autoRegistrationEnabled) && autoRegistrationEnabled;
    }

    @JSONProperty(ignore = true)
    public boolean canAutoRegister() {
        // Both checks must pass: status "DISABLED" with the flag true still gives false.
        return isEligibleForClientCertificateVerification() && isAutoRegistrationEnabled();
    }

    public static X509DeviceCertificateBuilder builder() {
        return new X509DeviceCertificateBuilder();
    }
}
