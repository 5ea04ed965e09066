/*
 * Groups coupon statuses into the categories used as search filters. Each category carries a
 * numeric code, a label and the CouponStatusEnum values it covers. A caller passes a category code
 * to getSubTypes and gets back the status codes to query by. NOT_STARTED_CATEGORY covers both
 * NOT_STARTED and USABLE, and STOPPED_CATEGORY covers STOPPED and DISCARD.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 *   优惠券类别状态，与优惠券状态对应，用于我的优惠券搜索参数
 */
public enum CouponCategoryStatusEnum {




    /**
     * 可领取分类
     */
    USABLE_CATEGORY(1,"可领取",CouponStatusEnum.USABLE),
    /**
     * 未开始分类
     */
    NOT_STARTED_CATEGORY(2,"未开始",CouponStatusEnum.NOT_STARTED,CouponStatusEnum.USABLE),
    /**
     * 已领完分类
     */
    STOCK_EMPTY_CATEGORY(3,"已领完",CouponStatusEnum.STOCK_EMPTY),
    /**
     * 已过期分类
     */
    EXPIRED_CATEGORY(4,"已过期",CouponStatusEnum.EXPIRED),
    /**
     * 已停用分类
     */
    STOPPED_CATEGORY(5,"已停用",CouponStatusEnum.STOPPED,CouponStatusEnum.DISCARD)
    ;

    private int code;

    private String label;

    /**
     *  包含的状态
     */
    private CouponStatusEnum[] subTypes;

    CouponCategoryStatusEnum(int code, String label,CouponStatusEnum... subTypes){
        this.code = code;
        this.label = label;
        this.subTypes = subTypes;
    }



    /**
     * This is a linear scan by code. Objects.equals compares the boxed argument with the int code,
     * so a null or unknown code matches nothing and the method returns null.
     */
    public static CouponCategoryStatusEnum getCategory(Integer categoryStatus){
        for(CouponCategoryStatusEnum categoryStatusEnum: values()){
            if(Objects.equals(categoryStatus,categoryStatusEnum.code)){
                return categoryStatusEnum;
            }
        }
        return null;
    }

    /**
     * Maps a category code to the status codes it covers. For example, code 2 gives [2, 1] and
     * code 5 gives [98, 99].
     */
    public static List<Integer> getSubTypes(Integer categoryStatus){
        CouponCategoryStatusEnum categoryStatusEnum = getCategory(categoryStatus);

        // A null or unknown category yields an empty list rather than null, so callers can iterate
        // the result without a check.
        if(null == categoryStatusEnum){
            return Lists.newArrayList();
        }

        return Stream.of(categoryStatusEnum.subTypes).map(CouponStatusEnum::getCode).collect(Collectors.toList());
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
