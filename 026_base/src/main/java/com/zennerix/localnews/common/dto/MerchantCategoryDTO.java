/*
 * A code and name pair; the all-args constructor builds one in a single call, as new
 * MerchantCategoryDTO(code, name).
 */
package com.zennerix.localnews.common.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Merchant settle-in category.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MerchantCategoryDTO {
    private String code;
    private String name;
}
