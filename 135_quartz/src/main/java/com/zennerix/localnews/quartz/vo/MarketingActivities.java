/*
 * Lombok bean that MarketingActivitiesQuartzServiceImpl uses both as a mapper result and as an
 * update value. For the update it sets only id, status and modify time on a fresh instance, so the
 * other fields stay null. Status 0 means waiting and 1 means published there.
 */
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
    /**
     * Integer rather than int, so an instance built only for an update leaves it null unless it is
     * set.
     */
    private Integer status;
    private Date startTime;
    private Date endTime;
    private Date publishTime;
    private Date createTime;
    private Date modifyTime;

    /** admin console (api/admin/marketingActivities): the activity as it is edited there */
    private String author;
    private String source;
    private String content;
    /** 内容类型 */
    private Byte contentType;
    /** 外链地址 */
    private String linkUrl;
    /** 封面图，多个以逗号分隔 */
    private String coverUrl;
    private Date showTime;
    /** 展示位置（最小的一个） */
    private Integer showLevel;
    /** 展示位置，多个以逗号分隔 */
    private String showLevelDetail;
    /** 投放类型 0 全国 1 地方区域 */
    private Integer deliveryType;
    /** 投放频道 */
    private Integer deliveryChannel;
    /** 投放区域详情(JSON) */
    private String areaDetail;
    private String createAccount;
}
