/*
 * Builds app push notifications for forum events and hands each one to the injected MessageSender.
 * The events are a cash reward for a promoted post, a post reaching the hot list, essence and
 * broke selections, and admin deletion or rejection of posts and replies. Each method assembles a
 * jump-type PushPayloadInfo with an in-app protocol, or with extend entries and an id from nextId.
 * It wraps that in a NOTIFCTION PushMessage addressed to one user and sends it at once. Calls
 * share no state beyond the two injected collaborators.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.HotForumPostVo;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PushMsgIntegService extends BaseService {

    private final MessageSender messageSender;

    private final DomainIntegrationService domainIntegrationService;

    @Autowired
    public PushMsgIntegService(MessageSender messageSender,
                               DomainIntegrationService domainIntegrationService) {
        this.messageSender = messageSender;
        this.domainIntegrationService = domainIntegrationService;
    }

    /**
     * Sends an already assembled message unchanged; the caller decides its title, content, payload
     * and receivers.
     */
    public void pushMsg(PushMessage message) {
        this.messageSender.sendPushMessage(message);
    }

    public void pushAwardMsg(AdminForumPost post, String forumTitle) {
        // stripTrailingZeros followed by toPlainString drops zero decimals without switching to
        // exponent form, so 5.00 becomes "5", 0.50 becomes "0.5" and 10.00 becomes "10";
        // getCashReward must be non-null.
        String award = post.getCashReward().stripTrailingZeros().toPlainString();
        String content = "你发布的帖子【" + forumTitle + "】被小编优化后推到头条了，奖励你" + award + "元现金红包，快来看看~";
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                .setProtocol("wst://mine/totalEarnings");
        PushMessage message = PushMessage.build();
        message.setTitle("系统通知");
        message.setContent(content);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPayloadInfo(info);
        // The receiver is set through assign here, whereas the moderation methods below set a
        // PushReceiveScope for a single user.
        message.assign(post.getUserId());

        this.messageSender.sendPushMessage(message);
    }

    /**
     * Deep-link template for a post detail page; String.format fills the placeholder, so an id of
     * 123 yields postId=123 and a null id yields the text null.
     */
    public static final String postDetail = "wst://community/postDetail?postId=%s&tp=post";
    public void pushHotForum(HotForumPostVo hotForumPostVo) {
        String forumContent = null;
        // The excerpt is at most six characters plus an ellipsis: a seven-character text keeps its
        // first six and gains "...", while a text of six or fewer is used whole.
        if(Objects.nonNull(hotForumPostVo.getTextField()) || StringUtils.isNotBlank(hotForumPostVo.getTextField())){
            String contentStr = hotForumPostVo.getTextField();
            forumContent = contentStr.length() > 6?contentStr.substring(0,6) + "..." : contentStr;
        }

        String content = "Hi,您发布的帖子已经上热门内容榜啦！期待你发布更多有趣内容哦！";
        // A blank or missing excerpt keeps the generic wording, which quotes no excerpt.
        if(Objects.nonNull(forumContent) && StringUtils.isNotBlank(forumContent)){
            content = "Hi,你发布的帖子\"" +  forumContent + "\"已经上热门内容榜啦!期待你发布更多有趣内容哦!";
        }

        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE)
                .setProtocol("wst://community/hotPostRankList");
        PushMessage message = PushMessage.build();
        message.setTitle("帖子上热门内容榜了!");
        message.setContent(content);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPayloadInfo(info);
        message.assign(hotForumPostVo.getUserId());
        this.messageSender.sendPushMessage(message);
    }

    public void pushMsg(AdminForumPost adminForumPost, AdminForumPost existedAdminForumPost, String forumTitle, String h5ServerHost) {
        // Each reward push fires only when the flag goes from 0 in the stored post to 1 in the
        // updated one; a null flag on either side or an unchanged flag sends nothing. The two
        // checks are independent, so one call can send two messages.
        // UserAccountIntegrationService.addUserGold applies the same transitions to grant 40 and
        // 50 gold.
        if (existedAdminForumPost.getIsBrilliant() != null && existedAdminForumPost.getIsBrilliant() == (byte) 0
                && adminForumPost.getIsBrilliant() != null && adminForumPost.getIsBrilliant() == (byte) 1) {
            String content = "恭喜！你发布的【" + forumTitle + "】被选为精华帖，奖励你40朵小红花，你的内容将会被更多人看到哦~";
            PushMessage message = getPushMessage(PushMessageEnum.ESSENCE_POST, adminForumPost, content, h5ServerHost);

            this.messageSender.sendPushMessage(message);
        }

        if (existedAdminForumPost.getIsBroke() != null && existedAdminForumPost.getIsBroke() == (byte) 0
                && adminForumPost.getIsBroke() != null && adminForumPost.getIsBroke() == (byte) 1) {
            String content = "恭喜！你发布的【" + forumTitle + "】被选为爆料内容，奖励你50朵小红花。";
            PushMessage message = getPushMessage(PushMessageEnum.BROKE_POST, adminForumPost, content, h5ServerHost);

            this.messageSender.sendPushMessage(message);
        }
    }

    /**
     * Shared builder for the essence and broke pushes: one id from nextId is stored both as the
     * payload msgId and in the extend map. The url extend is h5ServerHost concatenated directly
     * with the servicePrize.html path and the post's area code, with no separator added. The title
     * is left empty.
     */
    private PushMessage getPushMessage(PushMessageEnum pushMessageEnum, AdminForumPost adminForumPost, String content, String h5ServerHost) {
        PushPayloadInfo info = PushPayloadInfo.build(pushMessageEnum);
        Long msgId = this.nextId();
        info.setMsgId(msgId);
        // 跳转到领取奖励
        info.addExtend("msgId", msgId);
        info.addExtend("url", h5ServerHost + "/servicePrize.html?areaCode=" + adminForumPost.getAreaCode());
        info.addExtend("postId", adminForumPost.getId());

        PushMessage message = PushMessage.build();
        message.setTitle("");
        message.setContent(content);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPushReceiveScope(PushReceiveScope.pushSignle(adminForumPost.getUserId()));
        message.setPayloadInfo(info);
        return message;
    }

    /**
     * 帖子删除推送，通知:【标题】抱歉，你的信息「」已被管理员删除。为给圈友提供更优质的内容和社区氛围，我们会将一些内容违规或质量较低的信息作删除处理，感谢你的理解
     *
     * @param adminForumPost
     * @param targetPostId
     */
    public void pushPostDeleteMsg(AdminForumPost adminForumPost, Long targetPostId) {
        // A blank title falls back to the post's text, which must then be non-null because length
        // is called on it; the result is cut to its first eight characters.
        String title = StringUtils.isBlank(adminForumPost.getTitle()) ? adminForumPost.getTextField() : adminForumPost.getTitle();
        title = title.length() > 8 ? title.substring(0, 8) : title;
        String content = "抱歉，你的信息「" + title + "」已被管理员删除。为给圈友提供更优质的内容和社区氛围，我们会将一些内容违规或质量较低的信息作删除处理，感谢你的理解";
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        Long msgId = this.nextId();
        info.setMsgId(msgId);
        // The jump protocol uses targetPostId, while the postId extend carries the id of
        // adminForumPost itself; the two come from separate arguments.
        info.setProtocol(String.format(postDetail, targetPostId));
        info.addExtend("msgId", msgId);
        info.addExtend("postId", adminForumPost.getId());
        PushMessage message = PushMessage.build();
        message.setTitle("信息已被删除");
        message.setContent(content);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPushReceiveScope(PushReceiveScope.pushSignle(adminForumPost.getUserId()));
        message.setPayloadInfo(info);

        this.messageSender.sendPushMessage(message);
    }

    /**
     * 帖子驳回，通知:【标题】抱歉，你的信息「」被处理为违规信息。为给圈友提供更优质的内容和社区氛围，我们会将一些内容违规或质量较低的信息作处理，感谢你的理解
     *
     * @param adminForumPost
     * @param targetPostId
     */
    public void pushPostRejectMsg(AdminForumPost adminForumPost, Long targetPostId) {
        // Same title fallback and eight-character cut as the deletion push; only the wording and
        // the message title differ.
        String title = StringUtils.isBlank(adminForumPost.getTitle()) ? adminForumPost.getTextField() : adminForumPost.getTitle();
        title = title.length() > 8 ? title.substring(0, 8) : title;
        String content = "抱歉，你的信息「" + title + "」被处理为违规信息。为给圈友提供更优质的内容和社区氛围，我们会将一些内容违规或质量较低的信息作处理，感谢你的理解";
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        Long msgId = this.nextId();
        info.setMsgId(msgId);
        info.setProtocol(String.format(postDetail, targetPostId));
        info.addExtend("msgId", msgId);
        info.addExtend("postId", adminForumPost.getId());

        PushMessage message = PushMessage.build();
        message.setTitle("你的信息已违规");
        message.setContent(content);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPushReceiveScope(PushReceiveScope.pushSignle(adminForumPost.getUserId()));
        message.setPayloadInfo(info);

        this.messageSender.sendPushMessage(message);
    }

    public void pushReplyDeleteAndRejectMsg(String reply, Long userId, Long targetPostId) {
        // Truncation happens before the blank check, so reply must be non-null. An empty or
        // whitespace-only reply, or one whose first eight characters are all whitespace, is shown
        // as the view-image placeholder instead.
        String title = reply.length() > 8 ? reply.substring(0, 8) : reply;
        title = StringUtils.isBlank(title) ? "查看图片" : title;
        String content = "经举报和审核，你的评论「" + title + "」违反 本地万事通管理规定，已被删除。感谢你的理解。";
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        Long msgId = this.nextId();
        info.setMsgId(msgId);
        info.setProtocol(String.format(postDetail, targetPostId));
        info.addExtend("msgId", msgId);
        // The replyId extend receives targetPostId, the same value used in the jump protocol.
        info.addExtend("replyId", targetPostId);

        PushMessage message = PushMessage.build();
        message.setTitle("评论已被删除");
        message.setContent(content);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPushReceiveScope(PushReceiveScope.pushSignle(userId));
        message.setPayloadInfo(info);

        this.messageSender.sendPushMessage(message);
    }
}
