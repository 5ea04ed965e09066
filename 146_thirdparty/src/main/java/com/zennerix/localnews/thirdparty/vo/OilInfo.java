/*
 * Holds app credentials, endpoints and an expiry in seconds; the address keyword keeps its preset
 * value unless a caller sets it.
 */
package com.zennerix.localnews.thirdparty.vo;

import lombok.Data;

@Data
public class OilInfo {

    private String appKey;
    private String secret;
    private String platformId;
    private String authUrl;
    private String h5JumpUrl;
    private Long expireSecond;
    private String adverAddressKeyWord = "open.czb365.com";

}
