package com.selvavel.model.mongotenant;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The tenant that usage statistics belong to, named by its id.
 */
@Data @NoArgsConstructor @AllArgsConstructor
public class TenantDto {

	private String id;
}
