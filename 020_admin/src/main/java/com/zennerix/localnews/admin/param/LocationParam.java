package com.zennerix.localnews.admin.param;

import lombok.Data;

/**
 * Lombok filter of areas by name keyword and Byte opening status.
 */
@Data
public class LocationParam {

    /**
     * 城市名称关键字, 为空时不限
     */
    private String name;

    /**
     * 1 已开通 0 可开通, 为空时全部
     */
    private Byte status;
}
