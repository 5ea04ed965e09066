/*
 * Binds location settings from the base.config.location prefix: a force switch that defaults to
 * on, a string-to-string switch map, and default promotional text and image address.
 */
package com.zennerix.localnews.base.config;

import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("base.config.location")
public class LocationProperties {

    private Boolean specialLocationForceSwitch = Boolean.TRUE;

    /**
     * Has no default, so it stays null unless configured.
     */
    private Map<String, String> specialLocationSwitchInfo;

    private String content = "送你价值299元示例通vip卡，领取后享受200+示例通特权福利";

    private String contentDesc = "肯德基、外卖红包、星巴克、周黑鸭、视频会员等福利应用尽有";

    private String imgUrl = "https://img.example/localnews_prod/jpg/20200730/94866SC1H9XHF6D8WVANP3XXFP1O3INXS48DKYB.jpg";


}
