/*
 * A red packet record with total and remaining amounts, expected and actual counts, status flags,
 * area and timestamps. It inherits PageParam's members and is Serializable. Lombok @Data generates
 * the accessors, equals and hashCode.
 */
package com.zennerix.localnews.quartz.vo;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Data
public class RedPacket extends PageParam implements Serializable {

    private Long id;
    private Long userId;
    private String userName;
    private String userImg;
    /**
     * The Lombok-generated equals compares BigDecimal fields with equals, so amounts of 1.0 and
     * 1.00 make two objects unequal. Use compareTo for numeric checks.
     */
    private BigDecimal amount;
    private BigDecimal surplusAmount;
    private Integer expectNum;
    private Integer actualNum;
    private Integer activeStatus;
    private String comment;
    private Integer obtainStatus;
    private Integer onlineStatus;
    private Integer packetType;
    private Long twisterId;
    private String content;
    private String promotionContent;
    private String areaCode;
    private String areaName;
    private Date createTime;
    private Integer version;
    private Date modifyTime;
    private String promotionImg;
    private Date approvalTime;
    private Integer pushFlag;


}
