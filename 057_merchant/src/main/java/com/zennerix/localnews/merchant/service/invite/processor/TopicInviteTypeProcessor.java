/*
 * Resolves titles for TOPIC invites. obtainTitle fetches a topic by the context's relation id
 * through the constructor-injected NewsIntegrationService and returns its title. decorateTitle
 * wraps the relation title saved on an invite history record. Both paths check for blank titles,
 * and the fetch is skipped when no relation id is present.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.dto.TopicFacadeVO;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.integration.NewsIntegrationService;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;
import com.zennerix.newidea.component.tools.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TopicInviteTypeProcessor implements InviteTypeProcessor {

    private final NewsIntegrationService newsIntegrationService;

    @Autowired
    public TopicInviteTypeProcessor(NewsIntegrationService newsIntegrationService) {
        this.newsIntegrationService = newsIntegrationService;
    }

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        // A null relation id returns an empty string before getTopicById is called.
        if (context.getRelationId() == null) {
            return "";
        }
        TopicFacadeVO topic = newsIntegrationService.getTopicById(context.getRelationId());
        // A blank topic title is returned as an empty string rather than passed through.
        if (StringUtils.isBlank(topic.getTitle())) {
            return "";
        }
        return topic.getTitle();
    }

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.TOPIC;
    }

    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        // The blank fallback text here differs from the one the forum and news processors use; a
        // title T becomes 分享的《T》话题邀请.
        if (StringUtils.isBlank(inviteHistory.getRelationTitle())) {
            return "其他邀请";
        }
        return "分享的《" + inviteHistory.getRelationTitle() + "》话题邀请";
    }
}
