package com.zennerix.localnews.admin.enums;

/**
 * 审核类型
 */
public enum ApproveTypeEnum {
    /**
     * 商家申请开通特惠
     */
    MERCHANT,

}
