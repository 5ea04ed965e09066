/*
 * Binds popup texts for new-user guidance from properties under thirdparty.config.popup, and any
 * configured value replaces the default written here.
 */
package com.zennerix.localnews.thirdparty.config;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("thirdparty.config.popup")
@Data
public class PopupProperties {
    private String normalNoviceUserGuideTitle = "圈友们终于等到你\n" +
            "欢迎你加入%s万事通";

    private String normalNoviceUserGuideContent = "先跟大家打个招呼吧";

    private String vipNoviceUserGuideContent = "送你一张%s万事通VIP卡";

    /**
     * Each entry carries one %s placeholder, and the default is a fixed-size list from
     * Arrays.asList.
     */
    private List<String> normalNoviceUserGuideSentMsgContents = Arrays.asList("hello，我通过你的邀请成功加入%s万事通了，感谢啦",
            "终于来到%s万事通了，感谢你的邀请",
            "%s万事通我已经注册好了，感谢你的邀请",
            "谢谢你的邀请，我终于加入到%s万事通了",
            "感谢邀请，初次来到%s万事通，请多指教");

    /**
     * Unlike the list entries, this fallback has no %s placeholder.
     */
    private String defaultNormalNoviceUserGuideSentMsgContent = "你好，感谢你的邀请，我终于来到万事通啦~";

    private List<String> vipNoviceUserGuideSentMsgContents = Arrays.asList("感谢你赠送的邀请码哦",
            "我已经收到你赠送vip啦，以后可以在万事通上买买买了",
            "这个万事通vip感觉还不错呢，感谢你的赠送",
            "我已经成功激活万事通vip啦",
            "开通万事通vip了，感谢你的邀请",
            "嗯，万事通vip卡我已经开通了，谢谢",
            "vip已经收入囊中，感谢你哦");

    /**
     * It has no default, so it stays null unless configured.
     */
    private Long noviceTopicId;

    /**
     * The switch stays off unless configuration sets it true.
     */
    private Boolean thrustAdvertPopSwitch = Boolean.FALSE;

    private String serverHeadImg = "https://media.example/localnews_prod/jpg/20191023/037eddb89ca56186-20191023171849645--1.jpg?x-oss-process=style/mcompress";
}
