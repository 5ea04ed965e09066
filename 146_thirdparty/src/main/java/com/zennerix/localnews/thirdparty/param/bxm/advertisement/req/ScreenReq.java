/*
 * Screen width and height as nullable Integers for the SSP request.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

import lombok.Data;

/**
 * 请求SSP的屏幕信息
 */
@Data
public class ScreenReq {

    private Integer w;

    private Integer h;
}
