package com.selvavel.model.email;

import com.selvavel.model.io.DisposableInputStreamSource;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file attached to an e-mail: its name and the source its content is read from.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Attachment {

	private String filename;

	private DisposableInputStreamSource inputStreamSource;
}
