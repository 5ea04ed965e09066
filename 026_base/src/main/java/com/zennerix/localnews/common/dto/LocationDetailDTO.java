/*
 * Holds an opened location's codes, level and display grouping, together with its feature
 * switches, red packet and promotion amounts and customer service contact. The amounts are
 * BigDecimal so they keep exact decimal values.
 */
package com.zennerix.localnews.common.dto;

import java.math.BigDecimal;
import lombok.Data;

/**
 * An opened location (点位) with its switches.
 */
@Data
public class LocationDetailDTO {
    private Long id;
    private String code;
    private String name;
    private String provinceCode;
    private String cityCode;
    private Integer level;
    /** 名称首字母(大写), 定位列表按它分组 */
    private String firstLetter;
    /** 1 热门城市 */
    private Integer hot;
    private Integer enableVip;
    private Integer enableCommunityContent;
    private Integer enableSignBoard;
    private BigDecimal newRedPacket;
    /** 1 开通推广赚钱 */
    private Byte enablePaidPromote;
    private BigDecimal promoteBounty;
    private Integer enableCustomerService;
    private String customerServiceNumber;
    private String customerServiceQrCode;
}
