/*
 * Mutable holder of default tuning values: two difference limits (age, distance), integer weights
 * for age, activity times, distance, sex and profile completeness, and a same-city fraction of
 * 0.8.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

/**
 * Lombok generates getters and setters, so each default can be replaced per instance; the Integer
 * fields may be set to null, but sameCityPercent is a primitive and cannot.
 */
@Data
public class WeightParam {

    /**
     * 年龄差值
     */
    private Integer ageMinus = 10;

    /**
     * 距离差值
     */
    private Integer distanceMinus = 2000;


    /**
     * 年龄差权重
     */
    private Integer ageWeight = 8;
    /**
     * 上次登陆时间权重
     */
    private Integer lastLoginTimeWeight = 8;
    /**
     * 距离差权重
     */
    private Integer distanceWeight = 5;
    /**
     * 上次发布时间权重
     */
    private Integer lastPostTimeWeight = 5;
    /**
     * 上次聊天时间权重
     */
    private Integer lastChatTimeWeight = 50;
    /**
     * 上次评论时间权重
     */
    private Integer lastCommentTimeWeight = 50;
    /**
     * 上次留言时间权重
     */
    private Integer lastNoteTimeWeight = 100;

    /**
     * 性别权重
     */
    private Integer sexWeight = 5;

    /**
     * 资料是否完整
     */
    private Integer infoWeight = 1;

    /**
     * 同城比例
     */
    private double sameCityPercent = 0.8;
}
