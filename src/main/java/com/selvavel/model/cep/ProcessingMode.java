package com.selvavel.model.cep;

/**
 * Mode in which a complex event is processed; stored and parsed back by its name.
 */
public enum ProcessingMode {
    DEFAULT;
}
