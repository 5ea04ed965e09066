/*
 * Holds a keyword name and its weight in tfidfvalue. A null Double means no weight was set.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * A keyword of a content item with its weight.
 */
@Data
public class Keyword {

    private String name;

    private Double tfidfvalue;
}
