/*
 * Records one operation on a user's VIP, with its time and the related vip and order references.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;

import lombok.Data;

@Data
public class UserVipHistory {
    private String operation;
    private Date createTime;
    private Long id;
    private Object vipId;
    private Long userId;
    private Object orderId;
}
