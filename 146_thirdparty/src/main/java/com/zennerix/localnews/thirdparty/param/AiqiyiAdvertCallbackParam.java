/*
 * Holds an ad callback's device identifiers, OS, timestamp and callback URL, all as strings;
 * Lombok equality also compares the BaseBean fields.
 */
package com.zennerix.localnews.thirdparty.param;

import com.zennerix.newidea.component.vo.BaseBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AiqiyiAdvertCallbackParam extends BaseBean {

    private static final long serialVersionUID = -865935449132742591L;

    private String imei;

    private String mac;

    private String androidid;

    private String os;

    private String timestamp;

    private String callback_url;
}
