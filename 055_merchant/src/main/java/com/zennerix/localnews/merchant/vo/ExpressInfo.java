/*
 * Serializable shipping record with an express number and company plus three address strings: a
 * province part, an area-code part and a detail address.
 */
package com.zennerix.localnews.merchant.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ExpressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String provinceAddr;

    /**
     * expressNum is text here, while the order params hold an Integer field of the same name.
     */
    private String expressNum;

    private String expressCompany;

    private String areaCodeAddr;

    private String address;

}
