/*
 * Two area codes, the stored one and the located one, on top of BasicParam; equality also compares
 * the BasicParam fields.
 */
package com.zennerix.localnews.common.param;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LocationSwitchParam extends BasicParam {

    /** 客户端本地存储的code */
    private String localCode;

    /** 第三方sdk定位得到的code */
    private String locateCode;
}
