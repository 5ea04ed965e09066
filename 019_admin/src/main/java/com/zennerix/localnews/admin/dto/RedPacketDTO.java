/*
 * Holds one red packet record for the admin module's API layer, with Lombok's @Data generating
 * accessors, equals, hashCode and toString. It also inherits PageParam's members, but by Lombok's
 * default the generated equals and hashCode compare only the fields declared here.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 红包DTO
 */
@ApiModel(description = "红包DTO")
@Data
public class RedPacketDTO extends PageParam implements Serializable {

    @ApiModelProperty(value = "红包id")
    private Long id;

    @ApiModelProperty(value = "发送红包的用户ID")
    private Long userId;

    @ApiModelProperty(value = "发放红包的用户名")
    private String userName;

    @ApiModelProperty(value = "用户头像地址")
    private String userImg;

    /**
     * Amounts are BigDecimal, so compare them with compareTo rather than equals, because equals
     * also treats scale as significant (10.0 differs from 10.00).
     */
    @ApiModelProperty(value = "红包金额")
    private BigDecimal amount;

    @ApiModelProperty(value = "剩余红包金额")
    private BigDecimal surplusAmount;

    @ApiModelProperty(value = "已领红包金额")
    private BigDecimal receivedAmount;

    @ApiModelProperty(value = "期望发送数量")
    private Integer expectNum;

    @ApiModelProperty(value = "实际发放数量")
    private Integer actualNum;

    /**
     * Status and type codes are boxed Integers, so null means the value was never set and must be
     * checked before unboxing.
     */
    @ApiModelProperty(value = "审核状态（0:等待审核,1:审核通过,2：审核拒绝）")
    private Integer activeStatus;

    @ApiModelProperty(value = "红包领取状态（1：可领取，0：已领完）")
    private Integer obtainStatus;

    @ApiModelProperty(value = "是否在线(1：在线，0：下线)")
    private Integer onlineStatus;

    @ApiModelProperty(value = "红包类型（1:红包墙，2：微信红包）")
    private Integer packetType;

    @ApiModelProperty(value = "采用的绕口令ID")
    private Long twisterId;

    @ApiModelProperty(value = "红包文字内容")
    private String content;

    @ApiModelProperty(value = "宣传文案文字内容")
    private String promotionContent;

    @ApiModelProperty(value = "地区code")
    private String areaCode;

    @ApiModelProperty(value = "地区名称")
    private String areaName;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    /**
     * Nothing in this class increments the version; it only carries the value.
     */
    @ApiModelProperty(value = "记录版本，默认从0开始，更新一次后+1")
    private Integer version;

    @ApiModelProperty(value = "最后变更时间（变更内容时记录，领取时不记录）")
    private Date modifyTime;

    /**
     * Kept as a raw JSON array string; callers must parse it themselves.
     */
    @ApiModelProperty(value = "宣传文案图片部分（使用Json格式数组存储）")
    private String promotionImg;

    @ApiModelProperty(value = "审核意见")
    private String comment;

}
