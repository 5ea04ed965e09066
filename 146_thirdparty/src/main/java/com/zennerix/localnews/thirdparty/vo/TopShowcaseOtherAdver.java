/*
 * Holds one image and the URL it jumps to.
 */
package com.zennerix.localnews.thirdparty.vo;

import lombok.Data;

@Data
public class TopShowcaseOtherAdver {
    private String img;
    private String jumpUrl;
}
