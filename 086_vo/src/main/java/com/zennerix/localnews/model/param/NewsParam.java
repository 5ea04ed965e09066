/*
 * Mutable bean with an id, title, content and issue time. Every field starts null, and the setters
 * store values without checks.
 */
package com.zennerix.localnews.model.param;

import java.util.Date;

/**
 * One news item sent to the search index to be inserted or updated.
 */
public class NewsParam {

    private Long id;

    private String title;

    private String content;

    /**
     * A java.util.Date here, while the News index document stores issueTime as a Long.
     */
    private Date issueTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(Date issueTime) {
        this.issueTime = issueTime;
    }
}
