/*
 * Holds advert and page display settings bound from the thirdparty.config.adver prefix; each field
 * keeps its initializer as the default when nothing is configured. The page URLs are relative
 * paths with brace placeholders such as {userId}, which are left unfilled here.
 */
package com.zennerix.localnews.thirdparty.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("thirdparty.config.adver")
public class AdverProperties {

    /**
     * An absolute link, unlike the relative page paths below.
     */
    private String defaultInvitePosterUrl = "https://cdn.example/localnews_test/png/20200820/H8UKWHWUJEKIZ9MD0E8RY5E4IALZ1GKGWN2EK5.png";

    /**
     * 首页头条顶部展示位大小
     */
    private Integer topShowcaseMaxSize = 3;

    /**
     * 新人专享奖池id
     */
    private Long  novicePoolId = 30L;

    /**
     * 新人专享url
     */
    private String noviceCommodityUrl = "tk/index.html#/zero?userId={userId}";

    /**
     * 花金币获选宝藏
     */
    private String flowerGainTreasureUrl = "tk/raffle.html#/raffleIndex?userId={userId}&areaCode={areaCode}&areaName={areaName}&moreBtnType=3&btnTitle=%E5%A4%BA%E5%AE%9D%E6%94%BB%E7%95%A5";

    /**
     * vip半价购买
     */
    private String halfOffVipUrl = "tk/index.html#/vipHalfOff?userId={userId}&areaCode={areaCode}&areaName={areaName}";

    /**
     * 页面top图标名称我的团队
     */
    private String myTopBannerMyTeam = "我的团队";

    /**
     * 页面top图标名称我的收益
     */
    private String myTopBannerMyEarnings = "我的收益";

    /**
     * 页面top图标名称邀请好友
     */
    private String myTopBannerInviteFriends = "邀请好友";

    /**
     * 页面top图标名称红花商城
     */
    private String myTopBannerRedFlower = "红花商城";

}
