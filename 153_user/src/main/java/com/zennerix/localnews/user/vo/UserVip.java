/*
 * Holds a user's VIP record: status, remaining open count, card, activation code, expiry date,
 * channel and type.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;

import lombok.Data;

@Data
public class UserVip {
    private Integer status;
    private Integer leftOpenNum;
    private Date createTime;
    private Long id;
    private Boolean usable;
    private String card;
    private Long userId;
    private String activeCode;
    private Date expiredDate;
    private String channel;
    private Integer type;

    /**
     * Sets only the user id and status; every other field stays null.
     */
    public UserVip(Long userId, Integer status) {
        this.userId = userId;
        this.status = status;
    }

    /**
     * Declaring the two-argument constructor removes Java's implicit no-argument one, so it is
     * written out to keep empty construction possible.
     */
    public UserVip() {
    }
}
