/*
 * Location record with its code, name and full name, new red packet and promote bounty amounts,
 * and a paid promote flag.
 */
package com.zennerix.localnews.user.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class LocationDTO {
    private String name;
    private BigDecimal newRedPacket;
    private BigDecimal promoteBounty;
    private Byte enablePaidPromote;
    private String fullName;
    private String code;
}
