package com.zennerix.localnews.thirdparty.config;

import com.zennerix.localnews.thirdparty.vo.OilInfo;
import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 第三方跳转信息和导购相关
 */
@Component
@ConfigurationProperties("thirdparty.config.jump-info")
@Data
public class ThirdpartyJumpInfoProperties {
    //订单导购标签
    private List<String> orderTabs = Lists.newArrayList();
    //油卡跳转地址
    @Deprecated
    private String oilUrl = "https://open.czb365.com/redirection/todo/?platformType=YOUR_PLATFORM_TYPE&platformCode=%s";
    //卡券信息
    private String couponUrl = "";
    //油卡调用相关信息
    private OilInfo oilInfo = new OilInfo();
}
