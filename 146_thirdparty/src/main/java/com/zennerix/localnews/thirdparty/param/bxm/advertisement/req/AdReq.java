package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * JSONField names set the snake_case keys fastjson writes; renaming a Java field alone keeps the
 * wire name, but dropping an annotation changes it.
 */
@Data
public class AdReq {


    /**
     * 广告位标识
     */
    @JSONField(name = "place_token")
    private String placeToken;

    /**
     * 底价
     */
    @JSONField(name = "floor_price")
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
     * <p>
     * AssetType
     * {
     * 0表示未知，1表示为标题文本，2表示为content文本，3表示为button文本，
     * 4 表示为 button文本 & content文本 的组合；
     * 原生广告 建议传递 4
     * }
     * </p>
     */
    private Integer[] types;


    /**
     * 原生广告扩展字段 同样该对象的要转换 去除null字段
     */
    @JSONField(name = "native")
    private NativeReq nativeObj;
}
