/*
 * Supplies client deep-link templates as the bean adminClientRouteProperties, using field defaults
 * rather than bound configuration.
 */
package com.zennerix.localnews.admin.config;

import lombok.Data;
import org.springframework.stereotype.Component;

/**
 * 各端跳转地址配置
 */
@Component("adminClientRouteProperties")
@Data
public class ClientRouteProperties {

    private String vipPage = "wst://function/tabbarIndex?className_iOS=TTNormalWebVC&tabName=vip";

    /**
     * Both %s slots are filled in order, url then webTitle.
     */
    private String webView = "wst://web/webDetail?url=%s&webTitle=%s&isFlowerStore=0";
}
