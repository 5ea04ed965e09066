/*
 * Spring strategy bean for the invite-registration-success push, pairing
 * WxMpTemplateEnum.TALENT_INVITE_REGISTER_SUCCESS with a template id read from the injected
 * OfficialAccountTemplateProperties.
 */
package com.zennerix.localnews.thirdparty.service.wx.push.templateStrategy;

import com.zennerix.localnews.mq.common.enums.WxMpTemplateEnum;
import com.zennerix.localnews.thirdparty.config.OfficialAccountTemplateProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TalentInviteRegisterSuccessTalentTemplate extends TemplateStrategy {

    @Autowired
    private OfficialAccountTemplateProperties officialAccountTemplateProperties;

    @Override
    String getTemplateId(WxMpTemplateEnum template) {
        // The template argument is ignored, so the id depends only on configuration, whatever enum
        // value the caller passes.
        return officialAccountTemplateProperties.getTalentInviteRegisterSuccess();
    }

    @Override
    WxMpTemplateEnum getType() {
        return WxMpTemplateEnum.TALENT_INVITE_REGISTER_SUCCESS;
    }
}
