/*
 * Flags the post's grain info as received when the logged-in viewer has already joined the post's
 * latest grain activity. Only posts whose promotion status matches ACTIVE are checked, and the
 * grain service is injected through the constructor.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.activity.GrainPostService;
import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.enums.PromotionStatusEnum;
import com.zennerix.localnews.news.model.dto.grain.GrainInfoDTO;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.annotations.FilterBean;

@FilterBean(group = "POST_DETAIL_FILTER")
public class GrainPostFilter extends AbstractPostDetailFilter {

    private GrainPostService grainPostService;

    @Override
    public void internalDoFilter(ForumPostDetailContext context) {
        ForumPostVo forumPostVo = context.getPostInfo();
        // Anonymous viewers and posts with an inactive promotion skip both grain service calls.
        if (null != context.getUserId() && PromotionStatusEnum.ACTIVE.equestCode(forumPostVo.getPromotionStatus())) {
            ActivityGrainEntity grainPostEntity = grainPostService.getLastGrainPostEntity(forumPostVo.getId());
            if (grainPostService.isJoin(grainPostEntity.getId(), context.getUserId())) {
                GrainInfoDTO grainInfo = forumPostVo.getGrainInfo();
                // When the post carries no grain info there is nothing to mark, even if the user
                // has joined.
                if (grainInfo != null) {
                    grainInfo.setReceived(true);
                }
            }
        }
    }

    public GrainPostFilter(GrainPostService grainPostService) {
        this.grainPostService = grainPostService;
    }
}
