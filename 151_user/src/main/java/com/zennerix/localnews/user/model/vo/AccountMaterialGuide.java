/*
 * Lombok @Data value holder for two nullable Boolean flags, tips and perfect.
 */
package com.zennerix.localnews.user.model.vo;

import lombok.Data;

@Data
public class AccountMaterialGuide {
    private Boolean tips;
    private Boolean perfect;
}
