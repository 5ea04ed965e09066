/*
 * Lombok generates accessors, equals and hashCode over all fields. Every field is boxed, so any
 * attribute not reported stays null. Location, profile data and last-activity dates travel
 * together in one message.
 */
package com.zennerix.localnews.mq.common.model.dto;

import java.util.Date;

import lombok.Data;

/**
 * 用户推荐兴趣信息：recommendType 为 AliMqMsgTagEnum 的标签，决定由哪类推荐处理
 */
@Data
public class UserRecommendDTO {
    private String recommendType;
    private Long userId;
    /** 纬度 */
    private Double latitude;
    /** 经度 */
    private Double longitude;
    /** 当前区域 */
    private String currentAreaCode;
    private Date birth;
    private Byte sex;
    /** 籍贯 */
    private String hometownCode;
    /** 居住地区 */
    private String locationCode;
    /** 信息完善程度 */
    private Integer infoCompletePercent;
    /** 工作范畴 */
    private String jobCategory;
    private Date lastPostTime;
    private Date lastLoginTime;
    private Date lastCommentTime;
    private Date lastNoteTime;
    private Date lastChatTime;
}
