/*
 * Binds the settings under message.im.group: the administrator user id (default -1), a default
 * group avatar URL and a link to the group list.
 */
package com.zennerix.localnews.im.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@Data
@ConfigurationProperties(prefix = "message.im.group")
public class GroupProperties {
    /**
     * 管理员编号
     */
    private Long manageUserId = -1L;

    /**
     * 默认群头像
     */
    private String defaultGroupImg = "https://static.example/common/group.png";

    /**
     * 跳转到群列表的链接
     */
    private String gotoGroupListUrl = "https://www.baidu.com";
}
