/*
 * Common part of the point mall requests. Subclasses such as DeductPointParam add their own fields
 * to the app key, timestamp and sign.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

/**
 * Common parameters of the point mall's calls (same fields as the thirdparty part's StoreNeceParam it sends).
 */
@Data
public class StoreNeceParam {
    /** 本方用户id */
    private String appUid;
    private String appKey;
    private String timestamp;
    private String sign;
}
