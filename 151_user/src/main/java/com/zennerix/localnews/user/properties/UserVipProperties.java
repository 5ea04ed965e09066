/*
 * Binds settings under user.vip into a Spring bean holding the VIP card type list and defaults for
 * invitation code counts, validity days and the creator reward.
 */
package com.zennerix.localnews.user.properties;

import com.zennerix.localnews.user.model.VipCardInfoDTO;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * cardConfig and masterReward have no defaults, so they stay null unless configured; the integer
 * fields fall back to 5, 500, 365 and 1.
 */
@Component
@ConfigurationProperties("user.vip")
@Data
public class UserVipProperties {
    /**
     * VIP卡种配置
     */
    private List<VipCardInfoDTO> cardConfig;

    /**
     * 每个VIP默认缺省生成验证码数量
     */
    private Integer defaultCodeNum = 5;

    /**
     * 运营后台能够最多生成VIP卡邀请码数量
     */
    private Integer defaultManualCodeNum = 500;

    /**
     * 默认天数
     */
    private Integer defaultCodeDay = 365;

    /**
     * 创建人收益
     */
    private BigDecimal masterReward;

    /**
     * 渠道邀请默认一人使用
     */
    private Integer channelCodeNum = 1;

}
