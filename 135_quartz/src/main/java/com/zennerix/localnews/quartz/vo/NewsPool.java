/*
 * Links a news id to a kind in the recommend pool, with an isHot value and creation time.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 新闻推荐缓冲池
 */
@Data
public class NewsPool {

    private Long poolId;
    private Long newsId;
    private Long kindId;
    private Integer isHot;
    private Date createTime;
}
