/*
 * Request parameter carrying a single merchant id. Lombok @Data gives accessors, equals/hashCode
 * and toString.
 */
package com.zennerix.localnews.merchants.param;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class ClickCenterParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

}
