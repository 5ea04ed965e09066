package com.zennerix.localnews.admin.common;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @Description: admin 相关配置项
 */
@Data
@Component
@ConfigurationProperties("admin.biz")
public class AdminBizConfigProperties {
    /**
     * 是否开启推送特权消息
     */
    private boolean privilegePushMsg;

    /**
     * 社区运营规则文章id
     */
    private Long officialRulePostId = 4000000000182903L;
}
