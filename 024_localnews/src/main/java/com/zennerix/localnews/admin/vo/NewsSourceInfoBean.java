/*
 * Lombok data holder for one statistics row. Clicks, shares and comments are Long while newsNum is
 * Integer, so the summed counters may exceed the int range.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * A row of the news statistics: the source (the news' area codes, shown as the area's name; or the news source
 * within one area), the area code, how many news and their clicks, shares and comments.
 */
@Data
public class NewsSourceInfoBean {

    private String source;

    private String areaCode;

    private Integer newsNum;

    private Long clicks;

    private Long shares;

    private Long comments;
}
