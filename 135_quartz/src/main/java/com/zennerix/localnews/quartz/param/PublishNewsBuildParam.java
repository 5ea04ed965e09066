/*
 * Serializable bean stored in job data by addPublish. A null startTime makes the publish run start
 * immediately.
 */
package com.zennerix.localnews.quartz.param;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 新闻定时发布参数
 */
@Data
public class PublishNewsBuildParam implements Serializable {

    private Long newsId;
    private String areaCodes;
    private Date startTime;
}
