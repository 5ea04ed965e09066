/*
 * Stores a user's VIP card, with the card code, how the card was obtained, and whether the guide
 * and popup have been shown.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;
import lombok.Data;

/**
 * 用户vip(b_vip)
 */
@Data
public class Vip {

    private Long id;

    private Long userId;

    private String wechatUid;

    /** 卡片编码 */
    private String num;

    /** 1：活动激活，2：购买 */
    private Byte source;

    /** 是否已显示引导 */
    private Byte guide;

    /** 是否已显示弹层 */
    private Byte showLayer;

    private String areaCode;

    private Date createTime;
}
