/*
 * Lombok data bean for a pinned post held in redis: its id and add time.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 用户置顶帖子（redis缓存）
 */
@Data
public class ForumTopPost {

    private Long id;
    private Date addTime;
}
