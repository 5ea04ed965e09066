/*
 * Click-callback input; extends BaseBean, and equals and hashCode include BaseBean's fields as
 * well as these.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.newidea.component.vo.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 百度广告点击回调参数 (参数名沿用百度的下划线形式)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaiduAdvertCallbackParam extends BaseBean {

    /**
     * Fixed version id, so serialized forms stay compatible when fields change.
     */
    private static final long serialVersionUID = 1L;

    private String android_id;

    private String imei_md5;

    /** 点击时间戳 (毫秒) */
    private Long ts;

    private String callback_url;
}
