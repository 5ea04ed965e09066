package com.zennerix.localnews.thirdparty.param.bxm.advertisement;

import com.zennerix.localnews.thirdparty.param.bxm.advertisement.req.NativeReq;

import lombok.Data;

/**
 * 请求参数 配置
 */

@Data
public class SSBAdConfig {

    /**
     * 广告位标识
     */
    private String placeToken;

    /**
     * 底价
     */
    private Float floorPrice;

    /**
     * 广告位宽度 单位：pixel 像素
     */
    private Integer w;

    /**
     * 广告位高度 单位：pixel 像素
     */
    private Integer h;

    /**
     * <p>
     * 否
     * 0表示未知，1表示广告条顶部，2表示广告弹出插页，3表示开屏广告
     * 若不传该值，则默认值是0
     * 该字段如果值为2，3，则广告位宽高建议填写屏幕real宽高，宽高比一般建议1.5以上
     * </p>
     */
    private Integer pos;

    /**
     * 支持的广告类型
     *
     * <p>
     * 否
     * </p>
     */
    private Integer[] types;


    /**
     * 原生广告扩展字段 同样该对象的要转换 去除null字段
     */
    private NativeReq nativeObj;

}
