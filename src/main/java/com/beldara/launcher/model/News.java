/*
 * Lombok generates the accessors and a constructor that takes imageUrl, title and url in field
 * order; NewsAdapter reads all three.
 */
package com.beldara.launcher.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One news item as the launcher server lists it (MOBILE/news.json): its image, title and link.
 */
@Data
@AllArgsConstructor
public class News {

    private String imageUrl;

    private String title;

    private String url;

}
