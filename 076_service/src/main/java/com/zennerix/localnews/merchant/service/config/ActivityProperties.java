/*
 * Holds activity settings that Spring Boot binds from keys under merchant.config.activity, and
 * each field keeps the default shown unless its key is configured. The element template has two %s
 * slots: the first sits inside the link attribute and the second is its visible text.
 */
package com.zennerix.localnews.merchant.service.config;

import java.util.Collections;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "merchant.config.activity")
public class ActivityProperties {
    /**
     * 自动关注开关
     */
    private Boolean enableAutoFollow = Boolean.TRUE;

    /**
     * 参与码起始编号
     */
    private Long joinCodeStartIndex = 10000000L;

    /**
     * 最低实际参与人数，单位：人
     */
    private Integer minimumActual = 10;

    /**
     * 下半小时参与随机人数 - 小
     */
    private Integer halfHourMinNum = 15;

    /**
     * 下半小时参与随机人数 - 大
     */
    private Integer halfHourMaxNum = 30;

    /**
     * 商户免费赠送抽奖次数
     */
    private Integer freeTimes = 2;

    /**
     * 匹配阶段ID开关
     */
    private Boolean matchPhaseId = Boolean.TRUE;

    /**
     * 炫耀邀请卡片固定文案, 文案中的 %s 为占位符
     */
    private List<String> flauntTexts = Collections.singletonList("我在夺宝活动中中奖啦！获得了“%s“，美滋滋~友友们，快一起来参与呀！");

    /**
     * 炫耀邀请卡片外链元素模板
     */
    private String extraContentElement = "<a wst-lottery-flaunt-href='%s'>%s</a>";

    /**
     * 炫耀邀请卡片固定额外链接文案, 每一个值就是一个邀请外链
     */
    private List<String> extraContents = Collections.singletonList("点击参与夺宝");

    /**
     * 炫耀邀请卡片固定 topicId
     */
    private Long flauntTopicId = 1234567L;

    /**
     * 网页参与是否不限制次数
     */
    private Boolean noLimitWebJoinTimes = false;

    /**
     * 最大码数
     */
    private Integer maxCodeSize = 5;
}
