/*
 * Carries the daily sign-in screen state as a Lombok data bean extending SignDTO. Its JSON output
 * holds today's sign state plus the gold balance, treasure-hunt and leaderboard links, make-up
 * sign-in status and reward details, and Swagger annotations document each field.
 */
package com.zennerix.localnews.activity.dto.sign;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 签到基本信息
 */
@Data
@ApiModel(description = "签到基本信息")
public class DailySignDTO extends SignDTO {

    /**
     * Held as BigDecimal while the per-sign-in goldNum is an Integer, so the balance can carry
     * fractional amounts.
     */
    @ApiModelProperty("用户总金币数(红花数)")
    private BigDecimal totalGold;

    /**
     * 该地区是否有夺宝活动
     */
    @ApiModelProperty("该地区是否有夺宝活动")
    private Boolean enableSnatchTreasures;

    /**
     * 活动跳链地址  有夺宝跳夺宝  无夺宝跳赚红包页
     */
    @ApiModelProperty("活动跳链地址  有夺宝跳夺宝  无夺宝跳赚红包页")
    private String snatchTreasuresLinkUrl;

    /**
     * 夺宝活动文案  兑好礼 | 去夺宝
     */
    @ApiModelProperty("夺宝活动文案  兑好礼 | 去夺宝")
    private String linkText;

    /**
     * 当前签到地区是否已开通签到排行榜
     */
    @ApiModelProperty("当前签到地区是否已开通签到排行榜")
    private Boolean enableSignBoard;

    /**
     * 签到排行榜路由地址
     */
    @ApiModelProperty("签到排行榜路由地址")
    private String signBoardLinkUrl;

    /**
     * 用户排名  无排名为0
     */
    @ApiModelProperty("用户排名  无排名为0")
    private Integer rank;

    @ApiModelProperty("累计签到天数")
    private Long count;

    /**
     *  是否显示补签图标
     */
    @ApiModelProperty("0:第一天登录不显示补签图标  1：需要补签 2：不需要补签")
    private Integer yesterdaySignState;

    @ApiModelProperty("补签后可恢复的连续签到天数")
    private Long countContinue;

    @ApiModelProperty("是否开通签到提醒")
    private Boolean enableOpenSignWarning;

    @ApiModelProperty("连续签到天数可获得奖励(按钮文案显示天数)")
    @JsonIgnore
    private Integer signDayContinueForAward;

    @ApiModelProperty("签到按钮副标题文本")
    protected String signButtonSubtitle;

    /**
     * 签到可获得金币数(红花数)--日常签到红花数
     */
    @ApiModelProperty("签到可获得金币数(红花数)--日常签到红花数")
    private Integer goldNum;

    /**
     * 是否可领取  true : 可领
     */
    @ApiModelProperty("是否可领取  true : 可领")
    private Boolean enableReceive;
}
