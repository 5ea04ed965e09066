/*
 * Holds one total for a weekly merchant report, together with its belonger id, action type and
 * hash key.
 */
package com.zennerix.localnews.merchant.dto;

import lombok.Data;

@Data
public class MerchantWeekReportDTO {

    /**
     * 总数
     */
    private Long num;

    /**
     * 资讯ID
     */
    private Long belonger;

    /**
     * 指令
     */
    private Integer actionType;

    /**
     * hash key
     */
    private String hashkey;
}
