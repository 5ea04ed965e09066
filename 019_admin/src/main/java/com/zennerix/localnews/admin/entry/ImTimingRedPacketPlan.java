/*
 * Holds one scheduled IM red packet plan as a plain data record: its naming, coded types, target
 * and source user, timing, send counts, amount totals, status and soft-delete and audit
 * timestamps. Lombok's @Data generates the getters, setters, equals, hashCode and toString, and
 * the class has no logic of its own.
 */
package com.zennerix.localnews.admin.entry;

import lombok.Data;

/**
 * IM红包定时计划
 **/
@Data
public class ImTimingRedPacketPlan {

    /**
     * Kept as a Long so it can stay null until a value is assigned. Lombok's generated equals and
     * hashCode compare it along with every other field.
     */
    private Long id;

    /**
     * 红包名称
     */
    private String redPacketName;

    /**
     * 红包备注
     */
    private String redPacketRemark;

    /**
     * 红包金额类型
     */
    private Byte redPacketAmountType;

    /**
     * 红包类型
     */
    private Byte redPacketType;

    /**
     * 红包场景(目标指定)
     */
    private String redPacketTargetId;

    /**
     * 红包来源(用户定向)
     */
    private Long redPacketSourceUserId;

    /**
     * 红包鉴权方式
     */
    private Byte redPacketAuthType;

    /**
     * 红包的领取算法
     */
    private Byte redPacketDistributeArithmeticType;

    /**
     * 红包来源
     */
    private Byte redPacketSource;
    /**
     * 定时类型
     */
    private Byte timingType;
    /**
     * 计划推送时间
     */
    private java.util.Date sentDate;

    /**
     * 推送时间
     */
    private java.util.Date sentTime;

    /**
     * 推送次数
     */
    private Integer totalTimes;

    /**
     * 发送次数
     */
    private Integer sendTimes;
    /**
     * 红包总金额
     */
    private java.math.BigDecimal redPacketTotalAmount;

    /**
     * 红包总数量
     */
    private Integer redPacketTotalNum;

    /**
     * 状态
     */
    private Byte status;

    /**
     * 是否删除
     */
    private Byte deleteFlag;

    /**
     * 删除时间
     */
    private java.util.Date deleteTime;

    /**
     * 修改时间
     */
    private java.util.Date modifyTime;

    /**
     * 创建时间
     */
    private java.util.Date createTime;
}
