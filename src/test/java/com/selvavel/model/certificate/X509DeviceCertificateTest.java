/*
 * Checks that auto-registration needs both the enabled status and the flag, and that certificate
 * equality does not depend on name, status or that flag.
 */
package com.selvavel.model.certificate;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class X509DeviceCertificateTest {

    @Test
    void autoRegistrationNeedsEnabledStatusAndFlag() {
        X509DeviceCertificate cert = X509DeviceCertificate.builder().fingerprint("ab").certInPemFormat("pem")
                .status(X509DeviceCertificate.ENABLED_STATUS).build();

        assertThat(cert.isEligibleForClientCertificateVerification()).isTrue();
        // Status alone is not enough, because the flag is off by default.
        assertThat(cert.canAutoRegister()).isFalse();
        cert.setAutoRegistrationEnabled(true);
        assertThat(cert.canAutoRegister()).isTrue();
        cert.setStatus(X509DeviceCertificate.DISABLED_STATUS);
        assertThat(cert.canAutoRegister()).isFalse();
        // The right-hand certificate has a name and no status, and this one is disabled with the
        // flag set, so equality must rest on other fields such as fingerprint and PEM.
        assertThat(cert).isEqualTo(X509DeviceCertificate.builder().fingerprint("ab").certInPemFormat("pem").name("other").build());
    }
}
