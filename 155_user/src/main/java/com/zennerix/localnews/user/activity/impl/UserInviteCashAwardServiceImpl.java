/*
 * Records and pays cash rewards for an invite activity. saveInviteAwardRecord runs an invite
 * through the filter chain, stores the resulting status and remark as an invite record, and then
 * grantInviteAward pays the inviter only if that status equals NORAML, followed by a push notice.
 * grantInviteAwardWithManual forces a stored record to NORAML and reuses the same grant path.
 * grantPostAward pays a second reward when the invited user's post is approved, and marks the
 * record with the post id so later callbacks skip it. getActivityAreaConfig exposes the configured
 * activity areas.
 */
package com.zennerix.localnews.user.activity.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.user.account.impl.AccountHandlerProxy;
import com.zennerix.localnews.user.activity.UserInviteCashAwardService;
import com.zennerix.localnews.user.activity.filter.InviteAwardFilterChain;
import com.zennerix.localnews.user.constant.UserInviteAwardStatusEnum;
import com.zennerix.localnews.user.domain.activity.UserAwardInviteMapper;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.UserEarningsTypeEnum;
import com.zennerix.localnews.user.integration.LocationIntegrationService;
import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.dto.ActivityAreaConfigDTO;
import com.zennerix.localnews.user.model.entity.UserAwardInviteBean;
import com.zennerix.localnews.user.model.param.InviteUserPostCashAwardParam;
import com.zennerix.localnews.user.model.param.earnings.EarningsSaveOrUpdateParam;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.properties.CommonProperties;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户邀请现金奖励service
 *
 */
@Service
public class UserInviteCashAwardServiceImpl implements UserInviteCashAwardService {

    private static final Logger log = LoggerFactory.getLogger(UserInviteCashAwardServiceImpl.class);

    /**
     * Persists invite records; a non-null postId on a record is the marker that the post reward
     * has been paid.
     */
    private final UserAwardInviteMapper userAwardInviteMapper;

    /**
     * Decides whether an invite qualifies; its Message carries the outcome status and the
     * rejection text.
     */
    private final InviteAwardFilterChain inviteAwardFilterChain;

    private final SequenceCreater sequenceCreater;

    private final AccountHandlerProxy accountHandlerProxy;

    private final UserProperties userProperties;

    private final CommonProperties commonProperties;

    private final LocationIntegrationService locationIntegrationService;

    private final MessageSender messageSender;

    private final UserService userService;

    private final DomainIntegrationService domainIntegrationService;

    @Autowired
    public UserInviteCashAwardServiceImpl(UserAwardInviteMapper userAwardInviteMapper,
                                          InviteAwardFilterChain inviteAwardFilterChain,
                                          SequenceCreater sequenceCreater,
                                          AccountHandlerProxy accountHandlerProxy,
                                          UserProperties userProperties,
                                          CommonProperties commonProperties,
                                          LocationIntegrationService locationIntegrationService,
                                          MessageSender messageSender,
                                          UserService userService,
                                          DomainIntegrationService domainIntegrationService) {
        this.userAwardInviteMapper = userAwardInviteMapper;
        this.inviteAwardFilterChain = inviteAwardFilterChain;
        this.sequenceCreater = sequenceCreater;
        this.accountHandlerProxy = accountHandlerProxy;
        this.userProperties = userProperties;
        this.commonProperties = commonProperties;
        this.locationIntegrationService = locationIntegrationService;
        this.messageSender = messageSender;
        this.userService = userService;
        this.domainIntegrationService = domainIntegrationService;
    }

    @Override
    public Message saveInviteAwardRecord(InviteProcessorContext context) {

        if (log.isDebugEnabled()) {
            log.debug("授予用户邀请奖励，请求参数：{}", JSON.toJSONString(context));
        }

        // The chain's result supplies both the remark (its last message) and the status param;
        // nothing here stops on rejection, so every invite is recorded.
        Message execute = inviteAwardFilterChain.execute(context);

        UserAwardInviteBean record = new UserAwardInviteBean();
        record.setId(this.sequenceCreater.nextLongId());
        record.setCreateTime(new Date());
        // userId is the invited registrant and inviteUserId is the inviter; all cash in this class
        // goes to the inviter.
        record.setUserId(context.getInvitedUser().getId());
        record.setInviteUserId(context.getUserId());
        record.setRemark(execute.getLastMessage());
        // The registrant's location code is stored here and later checked by grantPostAward
        // against the open activity areas.
        record.setAreaCode(context.getInvitedUser().getLocationCode());

        // Expects an Integer under "status"; if the chain sets none, status stays null and cannot
        // match a non-null NORAML code, so no award is paid.
        Integer status = (Integer) execute.getParam("status");
        record.setStatus(status);

        // The record is inserted before the award is granted, so paid cash always has an invite
        // record behind it.
        Message result = Message.build(this.userAwardInviteMapper.insert(record));
        // The returned Message reflects only the insert, so a skipped grant still returns the
        // insert outcome.
        this.grantInviteAward(record);

        return result;
    }

    /**
     * Returns silently when no record exists for the inviter/registrant pair; otherwise it
     * overrides the filter outcome and pays through the normal path.
     */
    @Override
    public void grantInviteAwardWithManual(Long inviteUserId, Long userId) {
        UserAwardInviteBean record = this.userAwardInviteMapper.selectByInviteUser(inviteUserId, userId);
        if (null == record) {
            return;
        }

        log.info("手动给用户修正奖励数据，邀请人：{},被邀请人：{}", inviteUserId, userId);
        record.setStatus(UserInviteAwardStatusEnum.NORAML.getCode());
        // Clears the filter chain's rejection text that was stored as the remark when the record
        // was first saved.
        record.setRemark("");
        // The record is saved with the forced status before the grant runs, because
        // grantInviteAward only reads the status already set on this bean.
        this.userAwardInviteMapper.updateByPrimaryKeySelective(record);
        this.grantInviteAward(record);
    }

    /**
     * Acts as the single status gate for registration rewards; records in any status other than
     * NORAML are logged and left unpaid.
     */
    private void grantInviteAward(UserAwardInviteBean record) {
        if (!Objects.equals(UserInviteAwardStatusEnum.NORAML.getCode(),record.getStatus())){
            log.info("用户邀请不符合发放奖励邀请，注册人：{},邀请人：{},邀请状态:{}",record.getUserId(),record.getInviteUserId(),record.getStatus());
            return;
        }
        EarningsSaveOrUpdateParam userEarningsParam = new EarningsSaveOrUpdateParam();
        // The earnings entry names the registrant as the user who produced the profit, while the
        // cash itself lands on the inviter's account.
        userEarningsParam.setCreateProfitUserId(record.getUserId());
        userEarningsParam.setEarningsType(UserEarningsTypeEnum.FRIENDS_REGISTER_REWARD.getEarningsType());
        userEarningsParam.setEarningsTitle(CashFlowTypeEnum.INVITE_REG_AWARD_CASH.getDesc());
        userEarningsParam.setOrderTime(new Date());
        userEarningsParam.setImg(commonProperties.getPlatFromImgUrl());
        // Adds withdrawable cash equal to the configured activityInviteAward to the inviter, with
        // the registrant's id as the relation id.
        AccountActionParam accountActionParam = AccountActionParam.cashBuilder(AccountActionEnum.ADD_DRAWABLE_CASH)
                .amount(userProperties.getActivityInviteAward())
                .cashFlowType(CashFlowTypeEnum.INVITE_REG_AWARD_CASH)
                .userId(record.getInviteUserId())
                .relationId(record.getUserId())
                .extData(userEarningsParam)
                .build();
        accountHandlerProxy.handle(accountActionParam);


        //发放奖励成功后，推送消息
        try {
            // Push errors are caught and logged so that a failed notice cannot escape after the
            // cash has already been added.
            pushInviteMessage(record);
        } catch (Exception e) {
            log.error("邀请奖励推送消息失败，注册人：{},邀请人：{}", record.getUserId(), record.getInviteUserId(), e);
        }
    }

    /**
     * Reads the registrant's nickname from the user cache for the text; the amount shown is read
     * again from properties, not taken from the grant.
     */
    private void pushInviteMessage(UserAwardInviteBean record){
        UserInfoDTO userCache = userService.getUserCache(record.getUserId());
        String title = "好友注册现金奖励已到账";
        String content = "您邀请的好友"+userCache.getNickname()+"注册成功，平台奖励"+userProperties.getActivityInviteAward()+"元已到账，好友发帖还能获得奖励哦";
        pushMessage(title,content,record.getInviteUserId());
    }

    /**
     * Unlike the registration notice, this call sits outside any try/catch in grantPostAward, so
     * its exceptions propagate after the cash and the record update have already run.
     */
    private void pushPostMessage(UserAwardInviteBean record){
        UserInfoDTO userCache = userService.getUserCache(record.getUserId());
        String title = "好友发帖现金奖励已到账";
        String content ="您邀请的好友"+userCache.getNickname()+"发帖成功，平台奖励"+userProperties.getActivityInvitePostAward()+"元已到账，多邀多得哦~";
        pushMessage(title,content,record.getInviteUserId());

    }

    private void pushMessage(String title,String content,Long userId){
        // The {userId}, {areaCode} and {areaName} placeholders are left as literal text; nothing
        // in this method fills them.
        String protocol=domainIntegrationService.getInnerH5BaseUrl()+ "tk/income.html#/index?userId={userId}&areaCode={areaCode}&areaName={areaName}";
        PushMessage message = PushMessage.build(title, content);
        message.assign(userId);
        // OPEN_URL payload makes the push open the income page built above for the target user.
        PushPayloadInfo messagePushPayload = PushPayloadInfo.build(PushMessageEnum.OPEN_URL).setProtocol(protocol);
        message.setPayloadInfo(messagePushPayload);
        messageSender.sendPushMessage(message);
    }

    /**
     * 收到用户发帖成功回调，
     * 给推荐人发放奖励
     * @param param 请求参数
     */
    @Override
    public void grantPostAward(InviteUserPostCashAwardParam param) {
        if (log.isDebugEnabled()) {
            log.debug("用户发帖成功，尝试给上级发放奖励，请求参数：{}", param);
        }
        // Only invites stored with NORAML status qualify, so an invite rejected by the filter
        // chain earns no post reward either.
        UserAwardInviteBean userAwardInviteBean = userAwardInviteMapper.selectByUserId(param.getUserId(), UserInviteAwardStatusEnum.NORAML.getCode());
        if (null == userAwardInviteBean) {
            return;
        }
        // postId is set only after a post reward is paid, so this check keeps a second approved
        // post from paying again.
        if (null != userAwardInviteBean.getPostId()) {
            log.info("用户[{}]已经发放过发帖奖励，不再重复发放", param.getUserId());
            return;
        }

        // Uses the area code saved at invite time; removing an area from the configuration stops
        // post rewards even for invites recorded earlier.
        if (!userProperties.getOpenActivityAreaCodes().contains(userAwardInviteBean.getAreaCode())) {
            log.info("用户[{}]-[{}]发帖审核通过，但是活动已经关闭", userAwardInviteBean.getUserId(), userAwardInviteBean.getInviteUserId());
            return;
        }

        EarningsSaveOrUpdateParam userEarningsParam = new EarningsSaveOrUpdateParam();
        userEarningsParam.setCreateProfitUserId(param.getUserId());
        userEarningsParam.setEarningsType(UserEarningsTypeEnum.FRIENDS_POST_REWARD.getEarningsType());
        userEarningsParam.setEarningsTitle(CashFlowTypeEnum.INVITE_POST_AWARD_CASH.getDesc());
        userEarningsParam.setOrderTime(new Date());
        userEarningsParam.setImg(commonProperties.getPlatFromImgUrl());
        // Same account action as the registration reward, but with the activityInvitePostAward
        // amount and the post cash-flow type.
        AccountActionParam accountActionParam = AccountActionParam.cashBuilder(AccountActionEnum.ADD_DRAWABLE_CASH)
                .amount(userProperties.getActivityInvitePostAward())
                .cashFlowType(CashFlowTypeEnum.INVITE_POST_AWARD_CASH)
                .userId(userAwardInviteBean.getInviteUserId())
                .relationId(userAwardInviteBean.getUserId())
                .extData(userEarningsParam)
                .build();
        accountHandlerProxy.handle(accountActionParam);

        // 记录邀请的发帖奖励信息
        UserAwardInviteBean updateEntity = new UserAwardInviteBean();
        // A fresh bean holding only the id, postId and award time, so the selective update writes
        // just these columns and leaves the status and remark untouched.
        updateEntity.setId(userAwardInviteBean.getId());
        updateEntity.setPostId(param.getPostId());
        updateEntity.setPostAwardTime(new Date());
        this.userAwardInviteMapper.updateByPrimaryKeySelective(updateEntity);

        //发放奖励成功后，推送消息
        pushPostMessage(userAwardInviteBean);

        log.info("用户[{}]邀请的用户[{}]发帖[{}]审核通过，发放奖励", userAwardInviteBean.getUserId(),
                userAwardInviteBean.getInviteUserId(), param.getPostId());

    }

    /**
     * 根据区域编码获取活动城市配置
     *
     * @param areaCode 地区编码
     * @return 配置
     */
    @Override
    public ActivityAreaConfigDTO getActivityAreaConfig(String areaCode) {
        // Returns null for an area that is not open, so callers must handle a missing config.
        if (userProperties.getOpenActivityAreaCodes().contains(areaCode)) {
            // The location lookup supplies the display name; the sub-area names come from the
            // configured map and are null when the area has no entry.
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(areaCode);
            return ActivityAreaConfigDTO.builder()
                    .areaCode(areaCode)
                    .areaName(locationByGeocode.getName())
                    .subAreaNames(userProperties.getSubAreaCodeMap().get(areaCode))
                    .build();
        }
        return null;
    }
}
