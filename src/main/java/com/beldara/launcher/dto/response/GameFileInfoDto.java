/*
 * Mutable response bean grouping Long counts and sizes with lists of FileInfo and ArchiveInfo
 * entries.
 */
package com.beldara.launcher.dto.response;

import java.util.List;

import lombok.Data;

@Data
public class GameFileInfoDto {

    private Long numberoffile;

    private Long numberofzip;

    private Long gamesize;

    private Long filessize;

    private List<FileInfo> files;

    private List<ArchiveInfo> archive;

}
