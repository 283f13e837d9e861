package com.selvavel.model.configuration;

import com.selvavel.model.Document;
import com.selvavel.model.ID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A stored configuration document of some type; its settings are the document's fragments.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class Configuration extends Document<ID> {

    private String type;
}
