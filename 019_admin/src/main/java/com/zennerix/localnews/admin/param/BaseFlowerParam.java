/*
 * Lombok data holder of a target user id, an Integer amount and a remark.
 */
package com.zennerix.localnews.admin.param;

import lombok.Data;

/**
 * 红花发放的基础参数
 */
@Data
public class BaseFlowerParam {

    private Long userId;
    private Integer amount;
    private String remark;
}
