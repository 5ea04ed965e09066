/*
 * Holds the user module's settings, bound by Spring Boot from properties under the prefix
 * user.config. Lombok's @Data generates the getters and setters that binding calls. Fields with an
 * initializer keep that value when no matching property is set; fields without one keep the Java
 * default, so null for objects, false for booleans and zero for numbers. Map and list fields are
 * filled from indexed or keyed properties.
 */
package com.zennerix.localnews.user.properties;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The explicit bean name means lookups by name must use userUserProperties, not the default
 * derived from the class name. The BigDecimal.valueOf(double) defaults go through Double.toString,
 * so 0.3 becomes exactly 0.3 rather than the binary approximation that new BigDecimal(0.3) would
 * give.
 */
@Component("userUserProperties")
@ConfigurationProperties("user.config")
@Data
public class UserProperties {

    /**
     * Being a primitive long with no initializer, this stays 0 unless configured. Relaxed binding
     * also accepts the key user.config.wechat-sync-timeout. No unit is stated here.
     */
    private long wechatSyncTimeout;

    /**
     * 灰度开关
     */
    private boolean flowSwitch;

    /**
     * 默认头像
     */
    private String defaultHeadImgUrl;

    /**
     * 鉴权
     */
    private String appKey;

    /**
     * 金币兑换钱 金币/钱
     */
    private BigDecimal goldRate = BigDecimal.valueOf(1000);

    /**
     * 今日可提现上限
     */
    private BigDecimal todayLimitBalance = BigDecimal.valueOf(10);

    /**
     * 最低提现金额
     */
    private BigDecimal mixWithdrawBalance = BigDecimal.valueOf(0.3);

    /**
     * 最高提现金额
     */
    private BigDecimal maxWithdrawBalance = BigDecimal.valueOf(10);

    /**
     * 新用户金币
     */
    private Integer newUserGold = 500;
    /**
     * 老用户金币
     */
    private Integer oldUserGold = 3;

    /**
     * 线下新人有奖
     */
    private BigDecimal bountyOffline;

    /**
     * 新人指引文案
     */
    private String nativeNewbieGuideText = "完善个人信息，让更多人认识你";
    /**
     * 新人指引个性文案
     */
    private String nativeNewbieGuidePersonalProfile = "未填写个人介绍";
    /**
     * 新人指引位置
     */
    private Integer nativeNewbieGuidePosition = 2;
    /**
     * 新人指引阈值
     */
    private Integer nativeNewbieGuideThreshold = 80;
    /**
     * 资料完成任务文案
     */
    private String infoCompleteTaskText = "首次完成资料赠送30朵小红花";
    /**
     * 风控检查开关
     */
    private Boolean riskCheckSwitch = Boolean.FALSE;
    /**
     * 邀请滚动文案列表
     */
    private List<String> inviteScrollList = Lists.newArrayList();
    /**
     * 虚拟用户基数
     */
    private Integer virtualTotalBase = 10000;
    /**
     * 虚拟用户倍数
     */
    private Integer virtualMultiple = 11;
    /**
     * 是否强制展示商家
     */
    private Boolean forceShowMerchant = true;
    /**
     * 虚拟用户手机号
     */
    private String virtualUserPhone = "12111221122";
    /**
     * 开启活动的区域编码
     */
    private List<String> openActivityAreaCodes = Lists.newArrayList();
    /**
     * 子区域编码映射
     */
    private Map<String, String> subAreaCodeMap = Maps.newHashMap();
    /**
     * 活动区域IP省份映射
     */
    private Map<String, String> activityAreaIpProvinceMapping = Maps.newHashMap();
    /**
     * 活动区域IP城市映射
     */
    private Map<String, String> activityAreaIpCityMapping = Maps.newHashMap();
    /**
     * 拉新活动邀请奖励数目
     */
    private BigDecimal activityInviteAward = new BigDecimal("2");
    /**
     * 拉新活动发布奖励数目
     */
    private BigDecimal activityInvitePostAward = new BigDecimal("1");
    /**
     * 是否开启风控机制
     */
    private Boolean enableRiskFilter = false;
}
