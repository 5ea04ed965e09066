/*
 * Shipping details for an order: carrier and tracking number, plus the address split into a
 * province part, an area-code part and the detailed line.
 */
package com.zennerix.localnews.market.model.vo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zennerix.localnews.market.model.entity.*;
import com.zennerix.localnews.market.model.param.*;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class ExpressInfo {
    private String expressCompany;
    private String expressNum;
    private String address;
    private String provinceAddr;
    private String areaCodeAddr;
}
