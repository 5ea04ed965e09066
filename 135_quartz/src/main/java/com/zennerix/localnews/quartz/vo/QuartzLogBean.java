/*
 * Records one run of a scheduled task: the task info id, result text, message, and start and end
 * times.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 定时任务执行日志
 */
@Data
public class QuartzLogBean {

    private Long id;
    private Long qzInfoId;
    private String result;
    private String message;
    private Date startTime;
    private Date endTime;
}
