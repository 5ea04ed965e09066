/*
 * Lombok @Data record pairing an admin user id with a virtual user id, plus adminType, both
 * accounts, operator, and add/modify timestamps.
 */
package com.zennerix.localnews.user.model.vo;

import java.util.Date;

import lombok.Data;

@Data
public class AdminVirtual {
    private Long id;
    private Byte adminType;
    private Long adminUserId;
    private Long virtualUserId;
    private Date addTime;
    private Date modifyTime;
    private Long operateUserId;
    private String operateUserAccount;
    private String adminUserAccount;
}
