package com.selvavel.model;

import lombok.Data;

/**
 * Fragment of a managed object that acts as an agent: where it is reached and whether it is the primary one.
 */
@Data
public class Agent {

    private String address;

    private Integer port;

    private Boolean primary;
}
