/*
 * Bean holding only a Long id, which stays null until set.
 */
package com.zennerix.localnews.model.dto;

/**
 * Id of one news search hit.
 */
public class NewsWarper {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
