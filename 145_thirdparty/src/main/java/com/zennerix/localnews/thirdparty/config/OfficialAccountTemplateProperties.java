/*
 * Binds one template id per message kind from thirdparty.config.wechat.template; relaxed binding
 * maps keys such as commission-give-out onto these fields, and an absent key leaves its field
 * null.
 */
package com.zennerix.localnews.thirdparty.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 公众号模板消息的模板id
 */
@Component
@Data
@ConfigurationProperties(prefix = "thirdparty.config.wechat.template")
public class OfficialAccountTemplateProperties {

    private String lottery;

    private String commissionGiveOut;

    private String registerTalent;

    private String talentInviteRegisterSuccess;

    private String userPaySuccess;
}
