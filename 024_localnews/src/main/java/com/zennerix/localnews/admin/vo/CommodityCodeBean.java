/*
 * Lombok data holder for a redeem code tied to a commodity and a privilege, with its expiry time
 * and used flag.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;
import lombok.Data;

@Data
public class CommodityCodeBean {
    private String code;

    private Long commodityId;

    private Date expireTime;

    private Long id;

    private Long privilegeId;

    private Integer usedFlag;
}
