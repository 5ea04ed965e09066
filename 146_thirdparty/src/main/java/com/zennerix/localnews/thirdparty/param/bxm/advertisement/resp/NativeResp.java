/*
 * Holds the native creative's assets as an AssetResp array read from JSON.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.resp;

import lombok.Data;

/**
 * <p>
 *      生广告
 * </p>
 *
 */
@Data
public class NativeResp {
    
    private AssetResp[] assets;
    
}
