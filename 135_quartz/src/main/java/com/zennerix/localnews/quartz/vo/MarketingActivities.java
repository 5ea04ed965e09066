package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 营销活动
 */
@Data
public class MarketingActivities {

    private Long id;
    private String title;
    private Integer status;
    private Date startTime;
    private Date endTime;
    private Date publishTime;
    private Date createTime;
    private Date modifyTime;
}
