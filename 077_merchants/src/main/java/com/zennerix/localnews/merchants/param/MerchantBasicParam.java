/*
 * Paged query input that extends PageParam with a user id, Double longitude and latitude, and an
 * area code. Because callSuper is true, equals and hashCode also compare the PageParam fields.
 */
package com.zennerix.localnews.merchants.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantBasicParam extends PageParam {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private Double longitude;

    private Double latitude;

    private String areaCode;

}
