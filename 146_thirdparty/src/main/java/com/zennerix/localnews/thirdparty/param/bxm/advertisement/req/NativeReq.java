/*
 * Native ad slot request, carrying its asset requirements as an array.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

import lombok.Data;

@Data
public class NativeReq {
    private AssetReq[] assets;
}
