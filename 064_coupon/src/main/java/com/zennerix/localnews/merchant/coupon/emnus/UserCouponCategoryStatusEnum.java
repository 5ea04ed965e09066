/*
 * Groups user-coupon statuses into the categories used as search parameters for "my coupons". Each
 * category holds a code, a label and the UserCouponStatusEnum values it spans. getSubTypes turns a
 * category code into the status codes to filter by. The used category also includes coupons
 * awaiting confirmation, and the invalid category includes both expired and discarded coupons.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 *   用户优惠券类别状态，与优惠券状态对应，用于我的优惠券搜索参数
 */
public enum UserCouponCategoryStatusEnum {




    /**
     * 未使用分类
     */
    USABLE_CATEGORY(1,"未使用",UserCouponStatusEnum.USABLE),
    /**
     * 已使用分类
     */
    COMSUMED_CATEGORY(2,"已使用",UserCouponStatusEnum.COMSUMED,UserCouponStatusEnum.TO_BE_CONFIRMED),
    /**
     * 已失效分类
     */
    EXPIRED_CATEGORY(3,"已失效",UserCouponStatusEnum.EXPIRED,UserCouponStatusEnum.DISCARD)
    ;

    private int code;

    private String label;

    /**
     *  包含的状态
     */
    private UserCouponStatusEnum[] subTypes;

    UserCouponCategoryStatusEnum(int code, String label,UserCouponStatusEnum... subTypes){
        this.code = code;
        this.label = label;
        this.subTypes = subTypes;
    }



    /**
     * Scans the constants for a matching code. A null or unknown argument never equals an int
     * code, so the method returns null.
     */
    public static UserCouponCategoryStatusEnum getCategory(Integer categoryStatus){
        for(UserCouponCategoryStatusEnum categoryStatusEnum: values()){
            if(Objects.equals(categoryStatus,categoryStatusEnum.code)){
                return categoryStatusEnum;
            }
        }
        return null;
    }

    /**
     * Example: category 2 gives [2, 3] (consumed, awaiting confirmation), and category 3 gives
     * [97, 99]. An unknown or null code gives an empty list.
     */
    public static List<Integer> getSubTypes(Integer categoryStatus){
        UserCouponCategoryStatusEnum categoryStatusEnum = getCategory(categoryStatus);

        if(null == categoryStatusEnum){
            return Lists.newArrayList();
        }

        return Stream.of(categoryStatusEnum.subTypes).map(UserCouponStatusEnum::getCode).collect(Collectors.toList());
    }

    public int getCode() {
        return code;
    }

}
