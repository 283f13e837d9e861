/*
 * Enumerates the speech providers the runtime can select; TROPO is the only constant.
 */
package com.selvavel.model.cep.runtime.speech;

public enum SpeechProvider {
    TROPO;
}
