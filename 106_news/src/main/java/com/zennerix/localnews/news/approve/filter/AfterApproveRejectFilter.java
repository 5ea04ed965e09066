/*
 * Handles review outcomes that did not pass by refreshing the area's paid-post list cache,
 * notifying the author and refunding paid promotion posts when asked. Three independent status
 * checks run in sequence: the cache reload for any status except NORMAL and BLOCKED, a notice for
 * REJECTED, and a refund plus notice for REJECTED_AND_REFUND. For grain posts, pushes go through
 * MessageFacadeService and link to the configured reject guide post. Ordinary posts are notified
 * through PushMsgService instead.
 */
package com.zennerix.localnews.news.approve.filter;

import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.egg.message.facade.service.MessageFacadeService;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.integration.PushMsgService;
import com.zennerix.localnews.news.activity.GrainPostService;
import com.zennerix.localnews.news.approve.context.AfterPostApproveContext;
import com.zennerix.localnews.news.config.ActivityGrainProperties;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.LogicGroupConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.enums.ActivityGrainStatusEnum;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FilterBean(group = LogicGroupConstant.ADMIN_POST_APPROVE_AFTER_FILTER)
public class AfterApproveRejectFilter implements IFilter<AfterPostApproveContext> {
    private static final Logger log = LoggerFactory.getLogger(AfterApproveRejectFilter.class);
    private PushMsgService pushMsgService;
    private ForumProperties forumProperties;
    private MessageFacadeService messageFacadeService;
    private GrainPostService grainPostService;
    private ActivityGrainProperties activityGrainProperties;

    @Override
    public int getOrder() {
        // The class has no entry in OrderConstant's map, so this yields 0.
        return OrderConstant.getOrder(this.getClass());
    }

    @Override
    public void doFilter(AfterPostApproveContext context) {
        PostStatusEnum status = context.getStatus();
        ActivityGrainEntity grainPostEntity = context.getGrainPostEntity();
        //审核拒绝并且原帖是付费帖,需要重新加载帖子缓存
        if (!Objects.equals(status, PostStatusEnum.NORMAL) && !Objects.equals(status, PostStatusEnum.BLOCKED)) {
            // A null grain entity leaves no area code to refresh, so the reload is skipped.
            if (grainPostEntity != null) {
                grainPostService.reloadGrainListCache(grainPostEntity.getAreaCode());
            }
        }
        if (Objects.equals(status, PostStatusEnum.REJECTED)) {
            if (context.isGrainPost()) {
                // The review comment fills the brackets as the reason, and a null comment would
                // show up as the text null.
                PushMessage message = PushMessage.build("发布内容审核失败", "因【" + context.getComment() + "】您付费推广的帖子内容审核不通过，点击编辑修改后重新发布");
                message.assign(context.getAuthorId());
                // The link points to the configured reject guide post, not to the rejected post
                // itself.
                message.getPayloadInfo().setProtocol(ProtocolFactory.forumPost().app().postId(activityGrainProperties.getRejectGuidePostId()).build());
                messageFacadeService.sendPushMessage(message);
            } else {
                //推送用户发帖审核拒绝的消息
                pushMsgService.pushPostRejectMsg(context.getBeforeApprovePostInfo(), forumProperties.getOfficialRulePostId());
            }
        }

        // For an ordinary post, REJECTED_AND_REFUND does nothing in this filter beyond the cache
        // reload above.
        if (Objects.equals(status, PostStatusEnum.REJECTED_AND_REFUND)) {
            if (context.isGrainPost()) {
                // A refund is applied only when the promotion is paid or already active.
                // grainPostEntity is read directly here, so a grain post is expected to carry its
                // entity in the context.
                if (ActivityGrainStatusEnum.PAYMENT_SUCCESS.equalsCode(grainPostEntity.getStatus()) ||
                        ActivityGrainStatusEnum.ACTIVE.equalsCode(grainPostEntity.getStatus())) {
                    //申请退款
                    if (grainPostService.applyApproveReject(context.getPostId(), context.getComment()).isSuccess()) {
                        // The notice goes out only when applyApproveReject reports success, and a
                        // failed refund sends nothing.
                        PushMessage message = PushMessage.build("付费推广失败", "因【" + context.getComment() + "】您付费推广的帖子审核不通过，金额已原路返回至您的支付账号");
                        message.assign(context.getAuthorId());
                        message.getPayloadInfo().setProtocol(ProtocolFactory.forumPost().app().postId(activityGrainProperties.getRejectGuidePostId()).build());
                        messageFacadeService.sendPushMessage(message);
                    }
                } else {
                    // This branch is reached for every grain status other than PAYMENT_SUCCESS and
                    // ACTIVE, and it produces only this log line.
                    log.info("帖子[{}]未成功支付，不进行退款", context.getPostId());
                }
            }
        }
    }

    public AfterApproveRejectFilter(PushMsgService pushMsgService, ForumProperties forumProperties, MessageFacadeService messageFacadeService, GrainPostService grainPostService, ActivityGrainProperties activityGrainProperties) {
        this.pushMsgService = pushMsgService;
        this.forumProperties = forumProperties;
        this.messageFacadeService = messageFacadeService;
        this.grainPostService = grainPostService;
        this.activityGrainProperties = activityGrainProperties;
    }

}
