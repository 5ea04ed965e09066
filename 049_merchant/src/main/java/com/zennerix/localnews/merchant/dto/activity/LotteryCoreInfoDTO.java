package com.zennerix.localnews.merchant.dto.activity;

import lombok.Data;

/**
 * 抽奖活动核心数据
 **/
@Data
public class LotteryCoreInfoDTO {

    /**
     * 活动ID
     */
    private Long lotteryId;

    /**
     * 关联上架商品ID
     */
    private Long awardId;

    /**
     * 商家id
     */
    private Long merchantId;

    /**
     * 上架此商家的运营用户Id
     */
    private Long merchantUserId;

    /**
     * 当前期数
     */
    private Integer currentPhaseNum;

    /**
     * 开奖需要的目标人数
     */
    private Integer targetNum;

    /**
     * 活动状态
     */
    private Integer status;

    /**
     * 马甲号是否参加，1：参加，0：不参加
     */
    private Integer virtualFlag;

}
