/*
 * Binds settings under merchant.config. These are page path templates with {userId}, {areaCode}
 * and similar placeholders, the notification and personal entry switches, open city codes, user
 * ids for phone notice, and a default original price. List fields start as empty mutable lists, so
 * reading one that is not configured gives an empty list rather than null.
 */
package com.zennerix.localnews.merchant.config;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "merchant.config")
public class MerchantProperties {
    
    /**
     * 商户申请页地址
     */
    private String merchantApplyPath = "/tk/merchant.html#/application?userId={userId}&areaCode={areaCode}&areaName={areaName}&phone={phone}";

    /**
     * 商户中心
     */
    private String merchantCenterPath = "/tk/merchant.html#/shopCenter?userId={userId}&areaCode={areaCode}&areaName={areaName}&merchantId={merchantId}";

    /**
     * 商户推广中心
     */
    private String merchantPromotePath = "/tk/merchantMarketing.html#/income/index?userId={userId}&areaCode={areaCode}&areaName={areaName}&merchantId={merchantId}";

    /**
     * 推送消息开关
     */
    private Boolean enableEnterNotify = true;

    /**
     *  个人入驻开关
     */
    private Boolean personalEnterSwitch = Boolean.FALSE;
     /**
     * 市场人员url base
     */
    private String marketUrlBase = "/tk/merchant.html#/employeeCenter?userId={userId}&areaCode={areaCode}&areaName={areaName}&merchantId={merchantId}";

    /**
     * 开放城市code
     */
    private List<String> openCityCodes = Lists.newArrayList();
    /**
     * 统一电话通知用户id
     */
    private List<Long> followUserIds = Lists.newArrayList();
    /**
     * 默认商家订单原价
     */
    private BigDecimal defaultOriginalPromoteAmt = BigDecimal.valueOf(5999);
}
