/*
 * Fields for updating an opened location: name, three integer feature switches and the
 * newRedPacket amount as a BigDecimal.
 */
package com.zennerix.localnews.common.vo;

import java.math.BigDecimal;
import lombok.Data;

/**
 * Update of an opened location.
 */
@Data
public class Location {
    private Long id;
    private String code;
    private String name;
    private Integer enableVip;
    private Integer enableCommunityContent;
    private Integer enableSignBoard;
    private BigDecimal newRedPacket;
}
