/*
 * Lombok code-and-name pair whose all-args constructor takes code first, then name, following
 * field order.
 */
package com.zennerix.localnews.admin.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Who an advert may be delivered to.
 */
@Data
@AllArgsConstructor
public class AdvertDeliveryObjectDTO {
    private String code;
    private String name;
}
