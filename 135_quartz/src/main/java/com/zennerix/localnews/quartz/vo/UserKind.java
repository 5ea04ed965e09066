/*
 * Links a user to a subscribed news kind id, with a sort value and creation time.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 用户订阅的新闻频道
 */
@Data
public class UserKind {

    private Long id;
    private Long userId;
    private Long kindId;
    private Integer sort;
    private Date createTime;
}
