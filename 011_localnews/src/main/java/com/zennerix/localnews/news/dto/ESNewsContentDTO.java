/*
 * Lombok generates getters, setters, equals, hashCode and toString over the three fields, and
 * nothing here checks their values.
 */
package com.zennerix.localnews.news.dto;

import lombok.Data;

/**
 * Title and content of a news item held by the search index.
 */
@Data
public class ESNewsContentDTO {

    private Long id;

    private String title;

    private String content;
}
