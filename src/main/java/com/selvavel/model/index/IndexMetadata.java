/*
 * Lombok-generated data record, keyed by GId through Document, describing a tenant's collection
 * index with an enabled flag and cause.
 */
package com.selvavel.model.index;

import com.selvavel.model.Document;
import com.selvavel.model.idtype.GId;
import lombok.Data;

@Data
public class IndexMetadata extends Document<GId>{


    private String tenant;
    private String collection;
    private String index;
    /**
     * A primitive boolean, so it defaults to false until set.
     */
    private boolean enabled;
    private String cause;


}
