/*
 * Serializable merchant summary keyed by user id, carrying mobile, merchant name, category name, a
 * master picture and an address; Lombok generates accessors, a builder, and constructors taking
 * the fields in declaration order.
 */
package com.zennerix.localnews.merchants.dto;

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
public class MerchantInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private String mobile;

    private String merchantName;

    private String categoryName;

    private String masterPicture;

    private String address;

}
