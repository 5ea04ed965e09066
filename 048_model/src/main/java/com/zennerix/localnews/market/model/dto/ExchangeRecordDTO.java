/*
 * One flower-mall exchange record, written by insertExchangeRecord and read back by the record
 * queries. The select lists omit devcId and ip, so both stay null on records that are read back.
 */
package com.zennerix.localnews.market.model.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 小红花商城
 */
@Data
public class ExchangeRecordDTO {
    private Long id;
    private Long userId;
    private Long commodityId;
    private String commodityTitle;
    private String img;
    private Integer gold;
    private String receiverName;
    private String receiverPhone;
    private String provinceAddr;
    private String address;
    private String devcId;
    private String ip;
    private Byte status;
    private Date createTime;
}
