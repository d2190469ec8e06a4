/*
 * Mutable bean for one archive entry; every field, size included, is a String.
 */
package com.beldara.launcher.dto.response;

import lombok.Data;

@Data
public class ArchiveInfo {

    private String name;

    private String directory;

    private String link;

    private String size;

    private String hash;

    private String checksum;

}
