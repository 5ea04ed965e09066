/*
 * Builds cache field keys by putting "M" (merchant) or "U" (user) before an id; a null id gives
 * "Mnull" or "Unull".
 */
package com.zennerix.localnews.merchant.utils;

public class GenerateReidsFieldKey {

    /**
     * 生成商家缓存对象的key
     */
    public static String generateMerchantFieldKey(Long originId) {
        return "M" + originId;
    }

    public static String generateUserFieldKey(Long userId) {
        return "U" + userId;
    }

}
