/*
 * Bundles an advert callback report on top of BaseParam: timestamp, callback link, device
 * identifier and report type. Lombok supplies accessors, a builder and constructors, and equals
 * and hashCode include the BaseParam fields because callSuper is true.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.newidea.component.vo.BaseParam;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class AdvertCallbackCommonParam extends BaseParam {
    private static final long serialVersionUID = 6013894177858323963L;

    /**
     * 时间戳
     */
    private Long timestamp;
    /**
     * 回调链接
     */
    private String callback;
    /**
     * 设备标识
     */
    private String imei;
    /**
     * 上报数据类型
     */
    private String type;
}
