/*
 * Spring Data Elasticsearch entity that @Document maps to index and type news; @Id marks the id
 * field as the document id.
 */
package com.zennerix.localnews.model.vo;

import org.springframework.data.annotation.Id;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * News document of the search index: title and content are searched, issueTime (epoch
 * milliseconds) breaks score ties.
 */
@Document(indexName = "news", type = "news")
public class News {

    /**
     * A String id, unlike the Long ids of NewsParam and NewsWarper.
     */
    @Id
    private String id;

    private String title;

    private String content;

    /**
     * A boxed Long, so a document without an issue time keeps null.
     */
    private Long issueTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public Long getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(Long issueTime) {
        this.issueTime = issueTime;
    }
}
