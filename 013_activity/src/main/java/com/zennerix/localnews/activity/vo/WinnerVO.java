/*
 * Stores one prize win, linking a user to a redemption code with a redemption deadline and a popup
 * reminder flag.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;
import lombok.Data;

/**
 * 中奖记录(b_winner)
 */
@Data
public class WinnerVO {

    private Long id;

    private Long userId;

    /** 优惠活动ID，电影票等非活动奖品为空 */
    private Long privilegeId;

    /** 兑奖码 */
    private String commodityCode;

    private Date addTime;

    /** 兑奖截止时间 */
    private Date redeemTime;

    /** 1 需要弹窗提醒，0 已提醒 */
    private Integer popup;
}
