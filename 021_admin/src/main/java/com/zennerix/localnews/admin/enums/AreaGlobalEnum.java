/*
 * Integer flag telling whether an area is global: 1 yes, 0 no.
 */
package com.zennerix.localnews.admin.enums;

/**
 * 功能描述:  地区是否全局
 */
public enum  AreaGlobalEnum {

    IS_GLOBAL(1), //是全局
    NO_GLOBAL(0); // 否

    AreaGlobalEnum(Integer status) {
        this.status = status;
    }

    Integer status;


    public Integer getStatus() {
        return status;
    }
}
