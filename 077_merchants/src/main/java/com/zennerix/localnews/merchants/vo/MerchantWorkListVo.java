/*
 * A merchant work-list row that extends MerchantInfo with two order-plus-period groups, a date and
 * a category name.
 */
package com.zennerix.localnews.merchants.vo;

import lombok.Data;

import java.util.Date;

@Data
public class MerchantWorkListVo extends MerchantInfo{

    /**
     * Starts at 0 rather than null, as channelOrder does.
     */
    private Integer bianMinOrder = 0;

    private Date bianMinStartTime;

    private Date bianMinEndTime;

    private Integer channelOrder = 0;

    private Date channelStartTime;

    private Date channelEndTime;

    private Date toVipDate;

    private String categoryName;
}
