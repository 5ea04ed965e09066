/*
 * Produces titles for NEWS invites. obtainTitle resolves the context's relation id to a news item
 * through NewsIntegrationService and returns its title. decorateTitle turns the relation title
 * stored on an invite history record into a display phrase. The service is injected through the
 * constructor into a final field, so it is fixed for the bean's lifetime. Blank titles on either
 * path are replaced by a fixed fallback.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.dto.NewsBriefInfoDto;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.integration.NewsIntegrationService;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;
import com.zennerix.newidea.component.tools.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NewsInviteTypeProcessor implements InviteTypeProcessor {

    private final NewsIntegrationService newsIntegrationService;

    @Autowired
    public NewsInviteTypeProcessor(NewsIntegrationService newsIntegrationService) {
        this.newsIntegrationService = newsIntegrationService;
    }

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.NEWS;
    }

    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        // A blank stored title gives the generic label; otherwise a title T becomes 分享的《T》新闻邀请.
        if (StringUtils.isBlank(inviteHistory.getRelationTitle())) {
            return "其他分享";
        }
        return "分享的《" + inviteHistory.getRelationTitle() + "》新闻邀请";
    }

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        // Without a relation id there is no news item to fetch, so an empty string is returned and
        // the service is not called.
        if (context.getRelationId() == null) {
            return "";
        }
        NewsBriefInfoDto newsInfo = newsIntegrationService
                .getNewsInfo(context.getRelationId());
        // A blank news title becomes an empty string, the same result as a missing relation id.
        if (StringUtils.isBlank(newsInfo.getTitle())) {
            return "";
        }
        return newsInfo.getTitle();
    }
}
