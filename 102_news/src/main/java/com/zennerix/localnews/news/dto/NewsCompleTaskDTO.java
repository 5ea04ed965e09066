/*
 * Carries what a user gets for completing a news-sharing task: the reward count earned, the user's
 * new total and the task's name.
 */
package com.zennerix.localnews.news.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;

@ApiModel(description ="新闻分享获得红花返回对象")
@Data
public class NewsCompleTaskDTO extends BaseBean{

    /**
     * Starts at 0, so a result whose count is never set already reads as no reward, the same
     * meaning the description gives to null.
     */
    @ApiModelProperty("获得红花数 返回0或者NULL则代表任务已经无法获取奖励")
    private Long goldNum= 0L;
    @ApiModelProperty("用户总红花数")
    private BigDecimal totalGold;
    @ApiModelProperty("任务名称")
    private String taskName;
}
