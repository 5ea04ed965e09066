/*
 * Binds the IM module's settings under the im prefix: SDK credentials, welcome texts, newbie-guide
 * options, a whitelist, the customer-service id and two values used by IMServiceImpl. Those two
 * are the gift amount, which executeGift both debits and credits, and the daily report window and
 * threshold used by countAndPush.
 */
package com.zennerix.localnews.im.config;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Any property left unset keeps the initial value given here, for example triggerHour 22,
 * monitorNum 10 and reduceGiftGrain 10.
 */
@ConfigurationProperties(prefix = "im")
@Component
@Data
public class IMProperties {

    /**
     * 融云的appkey
     */
    private String rongcloudAppKey;

    /**
     * 融云的secret
     */
    private String rongcloudAppSecret;

    /**
     * 每日统计时间点覆盖的截止点
     */
    private int triggerHour = 22;

    /**
     * 每日0点至统计截止点，参与私聊数量超过该次数阈值的用户触发预警通知
     */
    private int monitorNum = 10;

    /**
     * 客服账户人员编号
     */
    private Long customerServiceId;

    /**
     * 欢迎消息体内容
     */
    private String welcomeMsg = "欢迎！";

    /**
     * 欢迎新人的帖子内容
     */
    private String welcomePost = "欢迎新人帖";

    /**
     * 原生新手引导的开关阈值
     */
    private Integer nativeNewbieGuideThreshold = 80;

    /**
     * 运营专员的白名单
     */
    private List<Long> whiteList = Lists.newArrayList();

    /**
     * 新手引导气泡框图片
     */
    private String crumbImgUrl = "https://static.example/config/firend.png";

    /**
     * 扣减好友送粮食数量
     */
    private Integer reduceGiftGrain = 10;
}
