package com.selvavel.model.device.bulk;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/**
 * Builder.Default gives each list a fresh empty list when the builder leaves it unset. The
 * counters have no default and stay null if not set.
 */
@Getter
@Builder
public class BulkNewDeviceRequestProcessingResult {

    /**
     * Number of created devices
     */
    private final Integer numberOfCreated;

    /**
     * Number of successful processed device request
     */
    private final Integer numberOfSuccessful;

    /**
     * Number of failed device request
     */
    private final Integer numberOfFailed;

    /**
     * Number of all processed device request
     */
    private final Integer numberOfAll;

    /**
     * List of device request with updated credentials
     */
    @Builder.Default
    private final List<BulkNewDeviceCreationStatus> credentialUpdatedList = Lists.newArrayList();

    /**
     * List of device request with failed processing status
     */
    @Builder.Default
    private final List<BulkNewDeviceCreationStatus> failedCreationList = Lists.newArrayList();
}
