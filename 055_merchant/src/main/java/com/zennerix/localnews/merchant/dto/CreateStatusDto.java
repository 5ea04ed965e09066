/*
 * Serializable status for a merchant and user. With only @Data it has the no-arg constructor and
 * setters, and no builder.
 */
package com.zennerix.localnews.merchant.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class CreateStatusDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer status;

    private Long merchantId;

    private Long userId;

}
