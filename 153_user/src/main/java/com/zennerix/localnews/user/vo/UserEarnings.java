/*
 * One earnings record. It names the owning user and the user who created the profit, the seller's
 * name and phone, and the goods and order with the order time. It also holds the commission, the
 * types and status, whether it is team earnings, the linked record, and the creation and change
 * times.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class UserEarnings {
    private Long createProfitUserId;
    private String sellUserName;
    private String sellUserPhone;
    private Integer type;
    private Integer earningsType;
    private String img;
    private Long goodsId;
    private Integer status;
    private String earningsTitle;
    private String orderNo;
    private Date orderTime;
    private BigDecimal commission;
    private Date createTime;
    private Date modifyTime;
    private Long id;
    private Integer isTeamEarnings;
    private Long relationId;
    private Long userId;
}
