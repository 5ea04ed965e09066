/*
 * Base of DeductPointParam, whose Lombok equality also covers these four fields.
 */
package com.zennerix.localnews.param;

import lombok.Data;

/**
 * 积分商城回调的公共参数
 */
@Data
public class StoreNeceParam {

    /** 本方用户id */
    private String appUid;

    private String appKey;

    private String timestamp;

    private String sign;
}
