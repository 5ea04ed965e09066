/*
 * Binds interaction-message settings under message.config.interact: a flag for opening display and
 * a default head image URL.
 */
package com.zennerix.localnews.msg.config;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@Data
@ConfigurationProperties("message.config.interact")
public class InteractMessageProperties {
    /**
     * 是否对外展示开放
     */
    private Boolean open = true;

    /**
     * Kept unless message.config.interact.default-head-img is set.
     */
    private String defaultHeadImg = "https://cdn.example/localnews_prod/jpg/20190918/1V966V81QM19PPLQW00Y02C939932UWOVXO0KE3.jpg?x-oss-process=style/scompress";
}
