/*
 * Holds numeric codes and descriptions for several separate merchant status families, told apart
 * only by the constant-name prefix: qualification review, shelf listing, decoration, member-center
 * entry, operator actions and VIP membership. Codes repeat across families, so a code alone does
 * not identify a constant.
 */
package com.zennerix.localnews.merchant.common.constant;

public enum MerchantStatusEnum {

    /**
     * 资质未提交
     */
    QUALIFICATION_NOTSUBMIT(0, "资质未提交"),
    /**
     * 资质已提待审核
     */
    QUALIFICATION_WILL(1, "资质已提待审核"),
    /**
     * 资质审核成功
     */
    QUALIFICATION_SUCCESS(2, "资质审核成功"),
    /**
     * 资质审核失败
     */
    QUALIFICATION_FAIL(3, "资质审核失败"),


    /**
     * 未申请
     */
    SHELF_NOTAUDIT(0, "未申请"),
    /**
     * 上架
     */
    SHELF_SUCCESS(1, "上架"),
    /**
     * 下架
     */
    SHELF_FAIL(2, "下架"),

    /**
     * 未装修
     */
    SETTLEMENT_NOTALREADY(0, "未装修"),
    /**
     * 已装修
     */
    SETTLEMENT_ALREADY(1, "已装修"),

    /**
     * 未进入过会员中心
     */
    INCENTER_NOT(0, "未进入过会员中心"),
    /**
     * 已进入过会员中心
     */
    INCENTER_YES(1, "已进入过会员中心"),

    /**
     * 资质审核通过
     */
    OPERATOR_QUALIFICATION_SUCCESS(0, "资质审核通过 "),
    /**
     * 资质审核拒绝
     */
    OPERATOR_QUALIFICATION_FAIL(1, "资质审核拒绝"),

    /**
     * 店铺上架
     */
    OPERATOR_SHELF_SUCCESS(2, "店铺上架"),

    /**
     * 店铺下架
     */
    OPERATOR_SHELF_FAIL(3, "店铺下架"),

    /**
     * 不是vip会员
     */
    VIP_NO(0, "不是vip会员"),
    /**
     * 是vip会员
     */
    VIP_YES(1, "是vip会员");

    /**
     * Code is unique only within its prefix family; for example 0 belongs to
     * QUALIFICATION_NOTSUBMIT, SHELF_NOTAUDIT and VIP_NO alike.
     */
    private Integer type;
    private String desc;

    public Integer getType () {
        return type;
    }

    public void setType (Integer type) {
        this.type = type;
    }

    public String getDesc () {
        return desc;
    }

    public void setDesc (String desc) {
        this.desc = desc;
    }

    /**
     * Each constant supplies its code and description here; the enum has no lookup from code back
     * to constant.
     */
    MerchantStatusEnum (Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
