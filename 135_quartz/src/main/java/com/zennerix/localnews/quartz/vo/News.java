/*
 * Carries a news row for the scheduled jobs: status, show level with its detail, publish time and
 * hot-expiry time.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 新闻（定时任务用）
 */
@Data
public class News {

    private Long id;
    private String title;
    private Byte status;
    private Integer showLevel;
    private String showLevelDetail;
    private Date publishTime;
    private Date hotExpireTime;
}
