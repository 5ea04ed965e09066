/*
 * A userId with its count. areaCode and num form a separate pair used when new posts are counted
 * by area.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

/**
 * Number of posts of a user.
 */
@Data
public class PostCount {

    private Long userId;

    private Integer count;

    /** Area of the new posts counted (selectNewPostCount). */
    private String areaCode;

    private Integer num;
}
