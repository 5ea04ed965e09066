package com.zennerix.localnews.merchant.entity.goods;

import com.zennerix.localnews.merchant.dto.goods.MemberDayGoodsStoreDTO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @description:扩展字段对象
 **/
@Data
public class MemberDayGoodsCategoryExtDataDTO {



    /**
     * 基础销售数量
     */
    private Integer baseSaleCount;
    /**
     * 周下单日
     */
    private String weekDays;
    /**
     * 大头佣金
     */
    private BigDecimal bigTalentCommission;

    /**
     * 小头佣金
     */
    private BigDecimal noBigTalentCommission;

    /**
     * 团长佣金
     */
    private BigDecimal teamCommission;

    /**
     * 商户信息
     */
    private List<MemberDayGoodsStoreDTO> storeList;

    /**
     * 是否多商户
     */
    private Boolean moreStore;


    /**
     * 是否多规格
     */
    private Boolean moreSpecs;
}
