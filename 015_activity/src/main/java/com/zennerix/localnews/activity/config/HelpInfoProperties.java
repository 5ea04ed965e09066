/*
 * Binds the help activity's settings from the "activity.help.info" prefix. Lombok's @Data
 * generates the setters that Spring uses to fill each field, along with getters, equals, hashCode
 * and toString. Start and end times stay raw strings that are not parsed here, and the rate uses
 * BigDecimal for exact decimal values.
 */
package com.zennerix.localnews.activity.config;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Registered as a bean so other components can inject it, and no validation is applied to the
 * bound values.
 */
@Component
@ConfigurationProperties("activity.help.info")
@Data
public class HelpInfoProperties {
    // 活动状态
    private Integer state;
    // 活动生效区域
    private String activeArea;
    // 助力比例
    private BigDecimal helpRate;
    // 助力成功加分
    private Integer helpPoint;
    // 助力成功的限制次数（防刷）
    private Integer helpTotalLimit;
    // 活动开始时间
    private String startTime;
    // 活动结束时间
    private String endTime;
    // 分享链接
    private String jumpAddress;
    // 热点圈跳转链接
    private String postAddress;
    // 热点圈帖子id
    private Long forumId;
    // 助力成功后跳转页面
    private String successAddress;
    // 首页弹窗链接
    private String homeWindowUrl;
    // 微信默认群icon
    private String defaultTeamImg;
    // 蓝天健康出党方案-帖子分享页面
    private String blueSkySharePage;
    // 蓝天健康出党方案-帖子详情页
    private String postDetail;

}
