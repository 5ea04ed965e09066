/*
 * Holds the full settings of one lottery activity and has no logic of its own. Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString, and the Swagger annotations
 * describe each field in the API documentation. Jackson reads and writes startTime as text in the
 * yyyy-MM-dd HH:mm:ss pattern rather than in its default date form. The smaller core-info DTO in
 * the same package repeats several of these fields (lotteryId, awardId, targetNum,
 * currentPhaseNum, status and virtualFlag) under the same names and types.
 */
package com.zennerix.localnews.merchant.dto.activity;

import com.zennerix.localnews.merchant.dto.AreaInfoDTO;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * The four fields marked hidden are left out of the Swagger model only. The hidden setting has no
 * effect on Jackson, so these fields are still written in responses and can still be filled from a
 * request body like any other field.
 */
@ApiModel(description = "活动详情实体")
@Data
public class LotteryDetailDTO {

    /**
     * 活动ID
     */
    @ApiModelProperty("活动ID")
    private Long lotteryId;

    /**
     * 活动标题
     */
    @ApiModelProperty("活动标题")
    private String title;

    /**
     * 奖品ID
     */
    @ApiModelProperty("奖品ID")
    private Long awardId;

    /**
     * 奖品标题
     */
    @ApiModelProperty("奖品标题")
    private String awardTitle;

    /**
     * 开奖需要的目标人数，最少50
     */
    @ApiModelProperty("开奖需要的目标人数，最少50")
    private Integer targetNum;

    /**
     * 参与次数限制类型   0: 整个活动生命周期的次数限制（默认）   1: 每日参与次数限制
     */
    @ApiModelProperty("参与次数限制类型 0: 整个活动生命周期的次数限制（默认） 1: 每日参与次数限制")
    private Integer maxType;

    /**
     * 每日参与次数上限
     */
    @ApiModelProperty("每日参与次数上限")
    private Integer maxTimes;

    /**
     * 单次参与消耗的小红花
     */
    @ApiModelProperty("单次参与消耗的小红花")
    private Integer expendGold;

    /**
     * 是否全国投放，1：全国，0：地区
     */
    @ApiModelProperty("是否全国投放，1：全国，0：地区")
    private Integer globalFlag;

    /**
     * 投放的部分区域
     */
    @ApiModelProperty("投放的部分区域")
    private List<AreaInfoDTO> areaInfos;

    /**
     * areaCode字符串【管理后台用】
     */
    @ApiModelProperty("areaCode字符串【管理后台用】")
    private String areaCodeStr;

    /**
     * 活动投放时间
     */
    @ApiModelProperty("活动投放时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    /**
     * 分享海报图片
     */
    @ApiModelProperty("分享海报图片")
    private String sharePoster;

    /**
     * 当前活动的排序
     */
    @ApiModelProperty("当前活动的排序")
    private Integer order;

    /**
     * 是否真实用户中奖，1：真实用户中奖，0：马甲号中奖
     */
    @ApiModelProperty("是否真实用户中奖，1：真实用户中奖，0：马甲号中奖")
    private Integer actualFlag;

    /**
     * 马甲号是否参加，1：参加，0：不参加
     */
    @ApiModelProperty("马甲号是否参加，1：参加，0：不参加")
    private Integer virtualFlag;

    /**
     * 奖品库存数量
     */
    @ApiModelProperty("奖品库存数量")
    private Integer stock;

    /**
     * 当前操作的运营用户ID,网关层附加
     */
    @ApiModelProperty(value = "当前操作的运营用户ID,网关层附加",hidden = true)
    private Long currentUserId;

    /**
     * 当前最新一期的ID
     */
    @ApiModelProperty(value = "当前最新一期的ID",hidden = true)
    private Long currentPhaseId;

    /**
     * 当前期数
     */
    @ApiModelProperty(value = "当前期数",hidden = true)
    private Integer currentPhaseNum;

    /**
     * 活动状态
     */
    @ApiModelProperty(value = "活动状态",hidden = true)
    private Integer status;
}
