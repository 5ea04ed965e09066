/*
 * Holds one red packet record for the admin side, with its sender, total and remaining amounts,
 * expected and actual counts, status codes, area, promotion content and timestamps, and inherits
 * the members of PageParam. All fields are wrapper or reference types, so any value left unset
 * stays null rather than zero.
 */
package com.zennerix.localnews.admin.vo;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates the accessors, equals, hashCode and toString here; by default these ignore
 * inherited PageParam fields, so two instances that differ only in those fields compare equal.
 */
@Data
public class RedPacket extends PageParam implements Serializable {

    /**
     * 红包信息表id
     */
    private Long id;

    /**
     * 发起人ID
     */
    private Long userId;

    /**
     * 发起人名称
     */
    private String userName;

    /**
     * 发起人头像
     */
    private String userImg;
    /**
     * 红包金额
     */
    private BigDecimal amount;
    /**
     * 剩余红包金额
     */
    private BigDecimal surplusAmount;
    /**
     *  预期数量
     */
    private Integer expectNum;
    /**
     * 实际需要数量
     */
    private Integer actualNum;
    /**
     * 红包激活状态
     */
    private Integer activeStatus;
    /**
     * 审核批注
     */
    private String comment;
    /**
     * 领取状态
     */
    private Integer obtainStatus;
    /**
     * 上线状态
     */
    private Integer onlineStatus;
    /**
     * 红包类型
     */
    private Integer packetType;
    /**
     * 扭蛋ID
     */
    private Long twisterId;
    /**
     * 红包主题内容
     */
    private String content;
    /**
     * 推广特色内容
     */
    private String promotionContent;
    /**
     * 地域code
     */
    private String areaCode;
    /**
     * 地域名称
     */
    private String areaName;

    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 版本号
     */
    private Integer version;
    /**
     * 修改时间
     */
    private Date modifyTime;
    /**
     *  推广图标
     */
    private String promotionImg;

    /**
     * 审核时间
     */
    private Date approvalTime;
     /**
     * 推送标记
     */
    private Integer pushFlag;

}
