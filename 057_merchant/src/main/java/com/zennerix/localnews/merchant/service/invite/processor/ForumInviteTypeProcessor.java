/*
 * Builds titles for FORUM invites along two paths. obtainTitle looks up a forum post by the
 * context's relation id through NewsIntegrationService and returns its title. decorateTitle wraps
 * the relation title stored on an invite history record into a display phrase. Each path falls
 * back to a fixed value when the title is blank.
 */
package com.zennerix.localnews.merchant.service.invite.processor;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.integration.NewsIntegrationService;
import com.zennerix.localnews.merchant.service.invite.InviteProcessorContext;
import com.zennerix.localnews.merchant.service.invite.InviteTypeProcessor;
import com.zennerix.newidea.component.tools.StringUtils;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class ForumInviteTypeProcessor implements InviteTypeProcessor {

    @Resource
    private NewsIntegrationService newsIntegrationService;

    @Override
    public InviteTypeEnum support() {
        return InviteTypeEnum.FORUM;
    }

    @Override
    public String decorateTitle(UserInviteHistoryEntity inviteHistory) {
        // A blank stored title gives the generic label instead of being wrapped; otherwise a title
        // X becomes 分享的《X》帖子邀请.
        if (StringUtils.isBlank(inviteHistory.getRelationTitle())) {
            return "其他分享";
        }
        return "分享的《" + inviteHistory.getRelationTitle() + "》帖子邀请";
    }

    @Override
    public String obtainTitle(InviteProcessorContext context) {
        // With no relation id there is no post to look up, so an empty string is returned before
        // the integration service is called.
        if (context.getRelationId() == null) {
            return "";
        }
        final ForumPostBriefInfoDto post = newsIntegrationService
                .getPostWithoutDetail(context.getRelationId());
        // A blank post title is turned into an empty string, matching the result for a missing
        // relation id.
        if (StringUtils.isBlank(post.getTitle())) {
            return "";
        }
        return post.getTitle();
    }
}
