/*
 * Lists merchant goods codes in several unrelated groups: stock alerts, audit states, shelf state,
 * listing pages, lookup error texts and two limits, plus a minimum price. Each constant pairs an
 * integer type with a description.
 */
package com.zennerix.localnews.merchant.common.constant;

/**
 * @see 商家商品状态
 */
public enum MerchantGoodsEnum {

    /** 商品库存小于10个 */
    PUSH_GOODS_LESSTEN(0,"商品库存小于10"),

    /** 商品售罄 */
    PUSH_GOODS_SELLOUT(1,"商品售罄"),

    /** 撤销审核 */
    AUDIT_GOODS_BACK(0,"撤销审核"),

    /** 审核中 */
    AUDIT_GOODS_IN(1,"审核中"),

    /** 审核成功 */
    AUDIT_GOODS_SUCCESS(2,"审核成功"),

    /** 审核失败 */
    AUDIT_GOODS_FAIL(3,"审核失败"),

    /** 下架 */
    GOODS_SHELF_DOWN(0 , "下架"),

    /** 上架 */
    GOODS_SHELF_UP(1 , "上架"),

    /** 出售中商品 */
    PAGE_GOODS_SALEIN(0 , "出售中页面"),

    /** 审核中商品 */
    PAGE_GOODS_AUDIT(1 , "审核中页面"),

    /** 已售罄商品 */
    PAGE_GOODS_SALEOUT(2 , "已售罄页面"),

    /**
     * Type codes repeat across groups, so a type such as 0 alone does not identify one constant.
     */
    ERRORMERCHANTMES(0,"沒有找到该商户"),

    ERRORGOODSMES(1,"没有找到该商品"),

    FAILMES(2,"乐观锁失败,MerchantGoodsVo:"),

    /** 最大佣金比例*/
    GOODS_RATE_MAX(99,"最大佣金比例"),

    /** 最大商品数*/
    GOODS_SUM_MAX(15,"最大商品数");



    /** 商品最低价格*/
    public static final double GOODS_PRICE_MIN = 0.01;

    private Integer type;

    private String desc;

    public Integer getType() {
        return type;
    }

    /**
     * Setters change the shared enum constant, so every caller in the JVM sees the new value.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    MerchantGoodsEnum(Integer type, String desc){
        this.type = type;
        this.desc = desc;
    }



}
