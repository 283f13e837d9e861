package com.selvavel.model.cep.runtime.email;

import com.selvavel.model.cep.CepOutput;

/**
 * Command emitted by a rule to send an email.
 */
public class EmailSend implements CepOutput {
}
