package com.selvavel.model.event;

import java.util.Objects;

/**
 * A severity known only by its text, for names that match no severity enum.
 */
public class SeverityImpl implements Severity {

	private final String name;

	public SeverityImpl(String name) {
		this.name = name;
	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public Integer getOrdinal() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SeverityImpl && Objects.equals(name, ((SeverityImpl) o).name);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
