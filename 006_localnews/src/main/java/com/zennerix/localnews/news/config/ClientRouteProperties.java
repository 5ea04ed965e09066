package com.zennerix.localnews.news.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The webView default is a format template whose two %s slots take the url and the webTitle, in
 * that order.
 */
@Data
@Component
@ConfigurationProperties("forum.config.client.route")
public class ClientRouteProperties {

    /**
     * vip页面
     */
    private String vipPage = "wst://function/tabbarIndex?className_iOS=TTNormalWebVC&tabName=vip";

    /**
     * 跳转到指定网页
     */
    private String webView = "wst://web/webDetail?url=%s&webTitle=%s&isFlowerStore=0";

}
