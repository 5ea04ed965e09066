/*
 * Lombok holder of a VIP card's type and id, both strings.
 */
package com.zennerix.localnews.user.model;

import lombok.Data;

@Data
public class VipCardInfoDTO {
    private String type;
    private String id;
}
