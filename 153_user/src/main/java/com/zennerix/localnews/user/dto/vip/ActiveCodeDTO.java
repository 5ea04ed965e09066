/*
 * Pairs a card number with its activation code; Lombok adds a builder and both constructors.
 */
package com.zennerix.localnews.user.dto.vip;

import lombok.Data;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.AllArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ActiveCodeDTO {
    private String cardNo;
    private String activeCode;
}
