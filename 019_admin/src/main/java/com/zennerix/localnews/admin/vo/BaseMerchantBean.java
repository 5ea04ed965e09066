/*
 * Lombok data holder of a merchant's core fields, with its status as a Byte code.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * 商户基础信息
 */
@Data
public class BaseMerchantBean {

    private Long id;
    private String name;
    private String logo;
    private String address;
    private String phone;
    private String description;
    private Byte status;
}
