/*
 * A topped post of an area, with its weight and the start and end of its topping window.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * A topped post of an area as the client shows it; the title is derived from the content.
 */
@Data
public class ForumToppingPostDTO {

    private Long id;

    private String title;

    private String content;

    private Integer weight;

    private Date startTopTime;

    private Date endTopTime;
}
