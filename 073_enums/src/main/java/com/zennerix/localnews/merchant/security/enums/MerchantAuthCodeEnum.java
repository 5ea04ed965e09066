/*
 * Fixed set of merchant permission codes, each holding a Chinese display label returned by
 * getLabel.
 */
package com.zennerix.localnews.merchant.security.enums;

/**
 * 角色权限配置
 */
public enum MerchantAuthCodeEnum {

    VERIFICATION_CODE("数字码核销"),
    VERIFICATION_SCAN("扫描核销"),
    PROMOTION("推广店铺");

    private String label;

    MerchantAuthCodeEnum(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
