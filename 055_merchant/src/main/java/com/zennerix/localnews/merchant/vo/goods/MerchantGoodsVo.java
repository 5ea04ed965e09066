/*
 * Serializable goods record extending MerchantGoodsPublicInfoVO with the merchant id, audit and
 * shelf codes, a sale window, poster state and detail text; the merchant push service reads its
 * name to build goods status messages.
 */
package com.zennerix.localnews.merchant.vo.goods;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Lombok's builder and all-args constructor cover only the fields declared here and leave
 * inherited ones at their defaults. callSuper=true makes equals and hashCode also use the
 * superclass's result.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class MerchantGoodsVo extends MerchantGoodsPublicInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long merchantId;

    private Integer qualificationStatus;

    private Integer version;

    private Integer shelfType;




    private String name;

    private String headPics;

    private Boolean supportRefund;

    private Integer sort;

    private Integer saleModel;



    private String posterUrl;

    private Integer posterStatus;

    private String posterName;

    private Date modifyTime;



    private Date sellStartDate;

    private Date sellEndDate;

    private Integer idNumFlag;

    private Integer gazePeopleNum;

    private String detail;

    private Date createTime;

    private Integer state;


}
