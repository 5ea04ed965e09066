/*
 * Serializable summary of a merchant application: id, user id, mobile, merchant name, category id
 * and an Integer qualificationStatus, using the same field names as MerchantInfo. Lombok adds
 * accessors, builder and constructors.
 */
package com.zennerix.localnews.merchants.param;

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
public class MerchantIntoInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long userId;

    private String mobile;

    private String merchantName;

    private Long categoryId;

    private Integer qualificationStatus;

}
