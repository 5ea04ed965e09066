/*
 * Serializable merchant qualification data: merchant name, category id, id, type, qualification
 * status and remark, plus picture references for the license and for the legal person's face and
 * back pictures.
 */
package com.zennerix.localnews.merchant.dto;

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
public class MerchantAuthInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String merchantName;

    private Long categoryId;

    private Long id;

    private Integer type;

    private Integer qualificationStatus;

    private String licensePic;

    private String legalPersonFacePic;

    private String legalPersonBackPic;

    private String remark;

}
