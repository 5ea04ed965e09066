/*
 * Carries the id, title, content and issue time of one news item for a batch save to the search
 * index.
 */
package com.zennerix.localnews.spider.sync.vo;

import java.util.Date;
import lombok.Data;

/**
 * One news item sent to the search index to be saved.
 */
@Data
public class NewsContentParam {

    private Long id;
    private String title;
    private String content;
    private Date issueTime;
}
