/*
 * Plain bean carrying one news item's id, title and content through getters and setters. No field
 * is checked or defaulted, so unset values stay null.
 */
package com.zennerix.localnews.model.dto;

/**
 * Title and content of one indexed news item, looked up by id.
 */
public class NewsDetailWarper {

    private Long id;

    private String title;

    private String content;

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
}
