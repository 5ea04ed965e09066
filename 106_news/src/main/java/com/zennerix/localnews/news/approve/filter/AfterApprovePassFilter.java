/*
 * After a post passes review with status NORMAL, this lifts the post's read limit. For a paid
 * promotion post it also starts the promotion and pushes a notice to the author. Every step keys
 * on the post id from AfterPostApproveContext, and any status other than NORMAL makes the filter
 * do nothing. The push is built only after applyApprovePass returns, so if that call throws, the
 * author gets no notice.
 */
package com.zennerix.localnews.news.approve.filter;

import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.egg.message.facade.service.MessageFacadeService;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.news.action.PostClickService;
import com.zennerix.localnews.news.activity.GrainPostService;
import com.zennerix.localnews.news.approve.context.AfterPostApproveContext;
import com.zennerix.localnews.news.constant.LogicGroupConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.Objects;

@FilterBean(group = LogicGroupConstant.ADMIN_POST_APPROVE_AFTER_FILTER)
public class AfterApprovePassFilter implements IFilter<AfterPostApproveContext> {
    private PostClickService postClickService;
    private GrainPostService grainPostService;
    private MessageFacadeService messageFacadeService;

    @Override
    public int getOrder() {
        // The class has no entry in OrderConstant's map, so its order is 0, the same as the other
        // after-approve filters.
        return OrderConstant.getOrder(this.getClass());
    }

    @Override
    public void doFilter(AfterPostApproveContext context) {
        PostStatusEnum status = context.getStatus();
        if (Objects.equals(status, PostStatusEnum.NORMAL)) {
            //移除阅读限制
            postClickService.removePostReadLimit(context.getPostId());
            if (context.isGrainPost()) {
                //付费推广的帖子
                //启动推广服务
                grainPostService.applyApprovePass(context.getPostId());
                PushMessage pushMessage = PushMessage.build("推广开始", "您发布的广告审核通过，已开始推广，点击查看详情");
                pushMessage.assign(context.getAuthorId());
                // The protocol opens this same post in the app, so tapping the push leads the
                // author to the approved post.
                String protocol = ProtocolFactory.forumPost().app().postId(context.getPostId()).build();
                pushMessage.getPayloadInfo().setProtocol(protocol);
                messageFacadeService.sendPushMessage(pushMessage);
            }
        }
    }

    public AfterApprovePassFilter(PostClickService postClickService, GrainPostService grainPostService, MessageFacadeService messageFacadeService) {
        this.postClickService = postClickService;
        this.grainPostService = grainPostService;
        this.messageFacadeService = messageFacadeService;
    }

}
