package com.selvavel.model.mongotenant;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * CPU and memory used, as totals that aggregate adds up.
 */
@Data @NoArgsConstructor @AllArgsConstructor
public class ResourceUsage {

	private long cpu;

	private long memory;

	/**
	 * Adds the other usage to this one; null adds nothing.
	 */
	public void aggregate(ResourceUsage other) {
		if (other != null) {
			cpu += other.cpu;
			memory += other.memory;
		}
	}
}
