/*
 * Same shape as the news blacklist row, but videoId points at a video.
 */
package com.zennerix.localnews.news.model.vo;

import java.util.Date;

import lombok.Data;

/**
 * A video on the global blacklist.
 */
@Data
public class AdminGlobalVideoBlackEntity {

    private Long id;

    private Long videoId;

    private String remark;

    private Integer type;

    private Date createTime;
}
