/*
 * Pairs an area code with its group-buy customer service phone number.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * Group-buy customer service phone of an area.
 */
@Data
public class GroupCustomerPhoneDTO {
    private String areaCode;
    private String groupCustomerServicePhone;
}
