/*
 * Lombok's @Data generates the getter, setter, equals, hashCode and toString for version.
 */
package com.beldara.launcher.model;

import lombok.Data;

/**
 * The launcher version the launcher server offers (MOBILE/information.json).
 */
@Data
public class Information {

    private String version;

}
