/*
 * Holds an activation code with its card number, card type and area code, the owning user, how
 * often it has been activated against its maximum, and a status byte.
 */
package com.zennerix.localnews.user.vo.vip;

import java.util.Date;

import lombok.Data;

@Data
public class UserActiveCodeBean {
    private Integer maxTimes;
    private Long userId;
    private Integer activeTimes;
    private Integer cardType;
    private String activeCode;
    private String cardNo;
    private String areaCode;
    private Date createTime;
    private Byte status;
    private Long id;
}
