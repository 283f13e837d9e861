package com.selvavel.model.device;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * The device group into which new devices registered by a user are put.
 */
@Deprecated
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class NewDeviceAssignment {

    private String username;

    private String groupId;
}
