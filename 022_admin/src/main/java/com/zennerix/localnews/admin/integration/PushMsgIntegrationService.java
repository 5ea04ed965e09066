/*
 * Builds and sends user notifications for admin actions. App pushes are assembled as PushMessage
 * objects with a jump payload whose protocol is a client route, then handed to MessageSender.
 * WeChat official account template messages go through MsgPushFeignService instead. H5 jump
 * targets are built from the inner H5 base URL plus a path template from H5JumpAddressProperties,
 * then URL-encoded and placed in the client's web-view route. Four of the methods return without
 * sending anything when the user id is null.
 */
package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.admin.config.ClientRouteProperties;
import com.zennerix.localnews.admin.config.H5JumpAddressProperties;
import com.zennerix.localnews.admin.facade.MsgPushFeignService;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.base.model.dto.ViewSceneDomain;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.PushSoundEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.enums.NotifyParamEnum;
import com.zennerix.localnews.mq.common.enums.WxMpTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.util.UriUtils;

@Service("adminPushMsgIntegrationService")
public class PushMsgIntegrationService extends BaseService {

    private static final Logger log = LoggerFactory.getLogger(PushMsgIntegrationService.class);

    private final MessageSender messageSender;

    private final DomainIntegrationService domainIntegrationService;

    private final H5JumpAddressProperties h5JumpAddressProperties;

    private final ClientRouteProperties clientRouteProperties;

    private final MsgPushFeignService msgPushFeignService;

    @Autowired
    public PushMsgIntegrationService(MessageSender messageSender, DomainIntegrationService domainIntegrationService, H5JumpAddressProperties h5JumpAddressProperties, ClientRouteProperties clientRouteProperties, MsgPushFeignService msgPushFeignService) {
        this.messageSender = messageSender;
        this.domainIntegrationService = domainIntegrationService;
        this.h5JumpAddressProperties = h5JumpAddressProperties;
        this.clientRouteProperties = clientRouteProperties;
        this.msgPushFeignService = msgPushFeignService;
    }

    /**
     * Sends a message the caller has already built, without changing it.
     */
    public void pushMsg(PushMessage message) {
        messageSender.sendPushMessage(message);
    }

    /**
     * 注册达人推送推送信息
     * @param userId
     */
    public void pushRegisterTalent(Long userId){

        // Nothing is built or sent when no user is given.
        if (Objects.isNull(userId)) {
            return;
        }

        String title = "注册达人成功";
        String content = "恭喜您，成功注册为达人，可以自购省钱分销赚钱，多分享多赚钱哦";

        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        // The jump goes straight to the configured VIP page route. Unlike the web-view pushes,
        // nothing is wrapped or encoded.
        info.setProtocol(clientRouteProperties.getVipPage());

        PushMessage message = PushMessage.build();
        message.setTitle(title);
        message.setContent(content);

        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPayloadInfo(info);
        message.setSound(PushSoundEnum.DEFAULT_SOUND);
        message.assign(userId);

        messageSender.sendPushMessage(message);
    }

    /**
     * 开通团队推送信息
     * @param talentUserId
     */
    public void pushBecomeMiddleTalent(Long talentUserId){

        if (Objects.isNull(talentUserId)) {
            return;
        }

        String title = "开通发展团队权限";
        String content = "恭喜您，升级为中达人，开通了发展团队的权限，享受团队收益，快去发展团队吧~";

        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        // Example: with a group URL template of "group?uid=%s" and talentUserId 42, "group?uid=42"
        // is appended to the inner H5 base URL.
        String url = domainIntegrationService.getInnerH5BaseUrl() +
                String.format(h5JumpAddressProperties.getDevelopmentGroupUrl(), talentUserId);
        // The whole URL is encoded before it goes into the web-view route. Otherwise its own ?, &
        // and = characters would split the route's query. The JVM default charset is used.
        url = UriUtils.encode(url, Charset.defaultCharset());
        // The route template is filled with the encoded URL as its first argument and the encoded
        // page title "发展团队" as its second.
        String protocol = String.format(clientRouteProperties.getWebView(), url, UriUtils.encode("发展团队", Charset.defaultCharset()));
        info.setProtocol(protocol);

        PushMessage message = PushMessage.build();
        message.setTitle(title);
        message.setContent(content);

        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPayloadInfo(info);
        message.setSound(PushSoundEnum.DEFAULT_SOUND);
        message.assign(talentUserId);

        messageSender.sendPushMessage(message);
    }

    /**
     * 升级大达人推送信息
     * @param talentUserId
     */
    public void pushBecomeBigTalent(Long talentUserId){

        if (Objects.isNull(talentUserId)) {
            return;
        }

        String title = "升级大达人成功";
        String content = "恭喜您，升级为大达人，直卖佣金金额提升且可提现团队收益，继续发展团队吧~";

        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        // This builds the same development-group jump as pushBecomeMiddleTalent. Only the title
        // and text differ.
        String url = domainIntegrationService.getInnerH5BaseUrl() +
                String.format(h5JumpAddressProperties.getDevelopmentGroupUrl(), talentUserId);
        url = UriUtils.encode(url, Charset.defaultCharset());
        String protocol = String.format(clientRouteProperties.getWebView(), url, UriUtils.encode("发展团队", Charset.defaultCharset()));
        info.setProtocol(protocol);

        PushMessage message = PushMessage.build();
        message.setTitle(title);
        message.setContent(content);

        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPayloadInfo(info);
        message.setSound(PushSoundEnum.DEFAULT_SOUND);
        message.assign(talentUserId);

        messageSender.sendPushMessage(message);
    }

    public void pushRegisterTalentOfficialAccount(Long registerUserId, String nickname) {
        // The {areaCode} and {areaName} markers stay literal in the URL, because nothing in this
        // method fills them.
        WechatMpPushMessage wechatMpPushMessage = WechatMpPushMessage.builder().userId(registerUserId)
                .wxMpTemplate(WxMpTemplateEnum.REGISTER_TALENT)
                 .url(getH5BaseUrl() + "tk/index.html#/wxUserCenter?areaCode={areaCode}&areaName={areaName}")
                .build();
        String currDate = DateUtils.formatDateTime(new Date());
        // The title and remark are set under named keys. addVar adds the nickname, the current
        // time and the tier label in that order.
        wechatMpPushMessage.addValue(NotifyParamEnum.TITLE.getDesc(), "达人注册成功")
                .addVar(nickname)
                .addVar(currDate)
                .addVar("小达人")
                .addValue(NotifyParamEnum.REMARK.getDesc(), "您已获得自购省钱分享赚钱特权哦~");
        // Exceptions are logged and never reach the caller. The returned response is ignored, so a
        // failed Message from the fallback is not noticed here.
        try {
            msgPushFeignService.officialAccountPush(wechatMpPushMessage);
        } catch (Exception e) {
            log.error("推送公众号消息出错registerUserId：{},", registerUserId, e);
        }
    }

    /**
     * 推送取消定制勋章推送信息
     * @param userId 用户ID
     * @param medalName 勋章名称
     * @param deletedReason 删除原因
     */
    public void pushRemoveUserCustomMedalMsg(Long userId,String medalName,String deletedReason){

        if (Objects.isNull(userId)) {
            return;
        }

        String title = "勋章已被撤销";
        // The deletion reason fills the first %s (inside the quotes) and the medal name fills the
        // second (inside the corner brackets).
        String content = String.format("因“%s”，你的定制勋章「%s」已被撤销，感谢你的理解",deletedReason,medalName);

        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        String url = domainIntegrationService.getInnerH5BaseUrl() +
                String.format(h5JumpAddressProperties.getMyMedalUrl(), userId);
        url = UriUtils.encode(url, Charset.defaultCharset());
        // The web-view route here gets the encoded "我的勋章" page title instead of the
        // development-group title.
        String protocol = String.format(clientRouteProperties.getWebView(), url, UriUtils.encode("我的勋章", Charset.defaultCharset()));
        info.setProtocol(protocol);

        PushMessage message = PushMessage.build();
        message.setTitle(title);
        message.setContent(content);

        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPayloadInfo(info);
        message.setSound(PushSoundEnum.DEFAULT_SOUND);
        message.assign(userId);

        messageSender.sendPushMessage(message);
    }

    /**
     * Returns the base URL for the WX_JS_VIEW scene. It returns null when the lookup throws or the
     * Optional is empty.
     */
    private String getH5BaseUrl() {
        Optional<ViewSceneDomain> viewSceneBaseUrl;
        try {
            viewSceneBaseUrl = domainIntegrationService.getViewSceneBaseUrl(DomainScene.DomainViewScene.WX_JS_VIEW);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return viewSceneBaseUrl.map(ViewSceneDomain::getBaseUrl).orElse(null);
    }

    /**
     * 推违规封禁消息
     * @param actions
     * @param endTime
     * @param userId
     * @Param targetPostId
     */
    public void pushBlockMsg(String actions, Date endTime, Long userId, Long targetPostId) {
        // The end time is formatted with a formatter taken from a ThreadLocal, so each thread uses
        // its own instance.
        String content = "经举报和审核，你已违反本地万事通管理规范，被" + actions + "，" + DateUtils.DATE_TIME_FORMAT_THREAD_LOCAL.get().format(endTime) + "后可恢复正常状态";
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        // The generated id is set as msgId and also stored under the "msgId" extend key.
        Long msgId = nextId();
        info.setMsgId(msgId);
        info.setProtocol(String.format(postDetail, targetPostId));
        info.addExtend("msgId", msgId);
        PushMessage message = PushMessage.build();
        message.setTitle("违规处理通知");
        message.setContent(content);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        // The receiver is set through a single-user receive scope rather than assign(), and no
        // sound is set on this message.
        message.setPushReceiveScope(PushReceiveScope.pushSignle(userId));
        message.setPayloadInfo(info);
        messageSender.sendPushMessage(message);
    }

    /**
     * Client route to a post detail page. Its %s is the post id.
     */
    public static final String postDetail = "wst://community/postDetail?postId=%s&tp=post";

}
