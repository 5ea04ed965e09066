/*
 * Handles login and registration, including phone binding: it resolves a user from an auth record
 * or a type-specific lookup, creates the user when none exists, and issues a JWT kept in a Redis
 * hash. doLogin runs preJudgeBeforeLogin, which may register the user directly; otherwise it runs
 * login, then activeAndLogin. On first activation that path settles invite rewards and temporary
 * cash, keyed by whether the device has already claimed a reward. registerAndBindingPhone and
 * WeChat registration both end in createAndBinding. Both public entry points turn
 * UserRepeatCreateException into RetryException, so Spring Retry re-runs the whole call.
 */
package com.zennerix.localnews.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.auth.enums.AuthCodeEnum;
import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.common.rediskey.UserRedisKey;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.auth.UserAuthCodeService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserAuthMapper;
import com.zennerix.localnews.user.domain.UserEquipmentMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.EquipmentDTO;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.h5.ClientVersionDto;
import com.zennerix.localnews.user.enums.AwardTypeEnum;
import com.zennerix.localnews.user.enums.CashEnum;
import com.zennerix.localnews.user.enums.CashFlowConvertTypeEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.InviteRecordStateEnum;
import com.zennerix.localnews.user.exception.UserRepeatCreateException;
import com.zennerix.localnews.user.integration.AppVersionIntegrationService;
import com.zennerix.localnews.user.integration.BizIntegrationService;
import com.zennerix.localnews.user.integration.BizLogIntegrationService;
import com.zennerix.localnews.user.integration.IMIntegrationService;
import com.zennerix.localnews.user.integration.PushMsgIntegrationService;
import com.zennerix.localnews.user.integration.SmsIntegrationService;
import com.zennerix.localnews.user.integration.UserNewsIntegrationService;
import com.zennerix.localnews.user.param.AccountCashParam;
import com.zennerix.localnews.user.param.UserSyncParam;
import com.zennerix.localnews.user.service.CashFlowService;
import com.zennerix.localnews.user.service.ChannelService;
import com.zennerix.localnews.user.service.InviteRecordService;
import com.zennerix.localnews.user.service.LoginService;
import com.zennerix.localnews.user.service.UserAccountService;
import com.zennerix.localnews.user.service.UserAuthService;
import com.zennerix.localnews.user.service.UserEquipmentService;
import com.zennerix.localnews.user.service.UserLoginHistoryService;
import com.zennerix.localnews.user.service.UserPersonalInfoService;
import com.zennerix.localnews.user.service.UserRegistrationService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.service.UserSyncService;
import com.zennerix.localnews.user.task.InviteRelationshipTask;
import com.zennerix.localnews.user.vo.ImChatroom;
import com.zennerix.localnews.user.vo.InviteRecord;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.LoginMeta;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.localnews.user.vo.UserAuth;
import com.zennerix.localnews.user.vo.UserEquipment;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.log.LogMarker;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.MD5Util;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;

/**
 * 登录服务
 */
@Service("loginService")
@RefreshScope
public class LoginServiceImpl extends BaseService implements LoginService {

    private final SmsIntegrationService smsIntegrationService;

    private final UserAuthMapper userAuthMapper;
    private final UserMapper userMapper;
    private final UserService userService;
    /**
     * Holds the UserRedisKey.HASH_USER_TOKEN hash, one field per user id, so each new token
     * written by generateToken replaces the previous one for that user.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;

    /**
     * Used only to write the per-user new-login flag in saveNewUserCache.
     */
    private final RedisStringAdapter redisStringAdapter;
    private final AppVersionIntegrationService appVersionIntegrationService;
    private final UserAuthService userAuthService;
    private final BizLogIntegrationService bizLogIntegrationService;

    private final UserLoginHistoryService userLoginHistoryService;
    private final UserNewsIntegrationService userNewsIntegrationService;

    private final UserSyncService userSyncService;
    private final InviteRecordService inviteRecordService;
    private final UserAccountService userAccountService;
    private final CashFlowService cashFlowService;
    private final UserEquipmentService userEquipmentService;
    private final ChannelService channelService;
    private final BizIntegrationService bizIntegrationService;
    private final UserParamCheckService userParamCheckService;
    private final UserEquipmentMapper userEquipmentMapper;
    private final UserRegistrationService userRegistrationService;
    private final UserAuthCodeService userAuthCodeService;
    /**
     * Used to cancel the invite-relationship timeout task once an invited user is activated.
     */
    private final ScheduleService scheduleService;
    private final PushMsgIntegrationService pushMsgIntegrationService;
    private final IMIntegrationService imIntegrationService;

    /**
     * Retries only on RetryException, with a 300 ms pause between attempts; as with any Spring
     * Retry annotation, this applies only to calls made through the Spring proxy.
     */
    @Override
    @Retryable(value = RetryException.class, backoff = @Backoff(delay = 300L))
    public Message doLogin(LoginInfo loginInfo, BasicParam basicParam) {
        // The auth lookup runs inside the retried method, so a retry after a concurrent creation
        // reads the record the other request inserted and takes the normal login path.
        UserAuth userAuth = userAuthMapper.selectByUserAuth(loginInfo.getType(), loginInfo.getLoginName());
        Message message;
        try {
            message = preJudgeBeforeLogin(loginInfo, basicParam, userAuth);
        } catch (UserRepeatCreateException e) {
            logger.warn("重复创建用户，进行重试，请求参数：{}", loginInfo);
            // The user exists by now because another request created it first; the retry repeats
            // the whole flow, starting from the auth lookup.
            throw new RetryException("用户已存在，重新创建");
        }
        if (!message.isSuccess()) {
            return message;
        }
        // The "return" flag means preJudgeBeforeLogin has already produced the final meta (either
        // the 512 code or a fresh WeChat registration), so login must not run again for it.
        Boolean isReturn = (Boolean) message.getParam("return");
        if (null != isReturn && isReturn) {
            return message;
        }

        // Reached only when an auth record exists: type 1 returns failure without one, and other
        // types without one have already returned above.
        LoginMeta meta = this.login(userAuth, loginInfo, basicParam);
        if (meta.getUser() != null) {
            bizLogIntegrationService.login(meta.getUser().getId(), basicParam.getPlatform());
        }
        return Message.build(true).addParam("meta", meta);
    }

    /**
     * A success result without the "return" flag lets doLogin continue to login; any failure is
     * returned to the caller unchanged. The publish state is read once and drives both the type-1
     * whitelist and password rules and the non-type-1 registration choice.
     */
    private Message preJudgeBeforeLogin(LoginInfo loginInfo, BasicParam basicParam, UserAuth userAuth) throws UserRepeatCreateException {
        final boolean isPublishState = appVersionIntegrationService.getPublishState(basicParam);
        // Every type except 1 lands here. When an auth record exists, none of the inner branches
        // run, and the final success lets login proceed.
        if (1 != loginInfo.getType().byteValue()) {
            if (null == userAuth) {
                if (isPublishState) {
                    LoginMeta meta = new LoginMeta();
                    // In publish state an unknown non-type-1 identity gets no account; the meta
                    // carries only code 512 and no user, so doLogin skips the biz login log.
                    meta.setCode(512);
                    return Message.build(true).addParam("meta", meta).addParam("return", true);
                } else {
                    // 微信登录
                    Message meta = registerByWechat(loginInfo, basicParam);
                    return meta.addParam("return", true);
                }
            }
        } else if (1 == loginInfo.getType().byteValue()) {
            // For a whitelisted login name during publish state, the code is preset to a fixed
            // value before checkParam runs.
            if (isPublishState && appVersionIntegrationService.inWhiteList(loginInfo.getLoginName())) {
                loginInfo.setCode("123456");
            }
            // The parameter check runs before the existence check, so bad input reports "参数错误"
            // even for an unknown user.
            if (!userParamCheckService.checkParam(loginInfo)) {
                logger.info("doLogin failed:" + loginInfo);
                return Message.build(false, "参数错误");
            }
            if (null == userAuth) {
                return Message.build(false, "用户不存在");
            }
            // Password verification runs only in publish state, and only when checkVerifyPwd
            // selects it for this request.
            if (isPublishState && userParamCheckService.checkVerifyPwd(loginInfo)) {
                Message message = userParamCheckService.verifyPwd(loginInfo.getPassword(), userAuth);
                if (!message.isSuccess()) {
                    return message;
                }
            }

        }
        return Message.build(true);
    }

    /**
     * 如果是微信登录,并且根据unionId找不到用户,立即创建新用户
     *
     * @param loginInfo
     * @param basicParam
     * @return
     * @throws UserRepeatCreateException
     */
    private Message registerByWechat(LoginInfo loginInfo, BasicParam basicParam) throws UserRepeatCreateException {
        // For a type other than 3 or 1 this returns null, which leads createAndBinding to create a
        // brand-new user.
        User user = getUserByType(loginInfo);
        // Stops the flow if the found user already holds a conflicting binding; createAndBinding
        // is never reached in that case.
        Message messageByCheckUser = userParamCheckService.checkRepeatBind(user, loginInfo);
        if (!messageByCheckUser.isSuccess()) {
            return messageByCheckUser;
        }

        LoginMeta meta = createAndBinding(user, loginInfo, basicParam);
        return Message.build(true).addParam("meta", meta);
    }

    /**
     * Requires a non-null userAuth; preJudgeBeforeLogin guarantees this for every path that
     * reaches here.
     */
    private LoginMeta login(UserAuth userAuth, LoginInfo loginInfo, BasicParam basicParam) {
        // A failed result means this device has no login history for the user, and that marks a
        // first login on it.
        Message deviceExistMessage = userLoginHistoryService.isDeviceExist(userAuth.getUserId(), basicParam.getDevcId());
        // The equipment id is taken from the result's param map and stays null when the service
        // supplied none.
        String equipment = deviceExistMessage.getParamMap().get("equipment") == null ? null : deviceExistMessage.getParamMap().get("equipment").toString();
        User user = userMapper.selectByPrimaryKey(userAuth.getUserId());
        // Runs before activeAndLogin because the weixin, nickname and headImg set on user here are
        // written to the database by that method's selective update.
        this.addWechatLoginInfo(loginInfo, user, basicParam.getPlatform());
        UserInfoDTO dto = activeAndLogin(loginInfo, user, basicParam, equipment);
        if (!deviceExistMessage.isSuccess()) {
            saveNewUserCache(userAuth.getUserId());
            if (loginInfo.getType().byteValue() == 3) {
                logger.info("用户第一次微信授权登陆-----绑定VIP邀请关系");
                firstLogin(user.getId(), loginInfo.getLoginName(), basicParam.getPlatform());
            }
        }
        // The second argument is the first-login flag, the inverse of the device check.
        LoginMeta meta = new LoginMeta(dto, !deviceExistMessage.isSuccess());
        // History is saved last so that the device check above does not see the current login.
        userLoginHistoryService.save(equipment, basicParam, user.getId(), loginInfo.getRegIp());
        return meta;

    }

    /**
     * 生成用户token,然后token保存到redis[并返回]
     *
     * @param userId
     * @return
     */
    private String generateToken(Long userId, String token) {
        if (null == token) {
            //2、生成新的token
            token = JwtTokenUtil.generateToken(userId);
        }
        //3.存入redis
        redisHashMapAdapter.put(UserRedisKey.HASH_USER_TOKEN, String.valueOf(userId), token);
        return token;
    }

    /**
     * 激活用户+更新用户信息
     *
     * @param loginInfo
     * @param user
     * @param basicParam
     * @param equipment
     * @return
     */
    private UserInfoDTO activeAndLogin(LoginInfo loginInfo, User user, BasicParam basicParam, String equipment) {
        logger.debug("登录->开始更新用户数据，参数：user:[{}],设备号：[{}]", JSONObject.toJSON(user), equipment);
        user.setToken(generateToken(user.getId(), null));
        user.setRefreshtoken(JwtTokenUtil.generateToken(user.getId()));
        user.setEquipment(equipment);
        user.setLastLoginIp(loginInfo.getLastLoginIp());
        // A channel id of 0 is filled from the channel looked up by the request's chnl code.
        if (user.getChannelId() == 0L) {
            user.setChannelId(channelService.getChannelByCode(basicParam.getChnl()).getId());
        }
        logger.debug("用户[{}]对应的状态：[{}]", user.getId(), user.getState());
        if (2 == user.getState().byteValue()) {
            UserAccount userAccount = userAccountService.getUserAccountDetail(user.getId());
            user.setState((byte) 1);
            // Defaults to true, so a null equipment counts as a device that has already claimed,
            // and every reward below is treated as not effective.
            boolean isEquipmentExist = true;
            if (null != equipment) {
                // A device is "existing" when at least one DRAW record mentions it. For example,
                // equipment "E1" with 0 such records gives isEquipmentExist false, so isEffective
                // is true.
                isEquipmentExist = userEquipmentMapper.countEquipment(equipment, "DRAW") > 0;
            }
            BigDecimal cash = cashFlowService.getMySelfBounty(userAccount.getUserId());
            // Runs before the cash update so the invite record id can be passed as the relation id
            // of the cash flow; the result is null when there is no invite record.
            Long relationId = updateInviteStatus(user, !isEquipmentExist, basicParam);
            updateUserCashState(userAccount, relationId, !isEquipmentExist, cash);
            // Only a device's first rewarded account records DRAW. A later account on "E1" then
            // counts 1, becomes not effective, and has its temporary cash voided.
            if (!isEquipmentExist && cash.compareTo(BigDecimal.ZERO) > 0) {
                //当前设备无人领取过奖励,记录当前设备
                UserEquipment userEquipment = new UserEquipment(nextId(), equipment, "DRAW");
                userEquipmentService.addUserEquipment(userEquipment);
            }
            //去掉超时任务
            scheduleService.remove(InviteRelationshipTask.generateTaskName(user.getInviteUserId(), user.getId()));
            //首次登陆大事件:包括新用户的建立以及激活
            bizLogIntegrationService.createUser(user, basicParam, userAccount);
        }
        //更新用户信息(更新数据库;更新redis)
        //设置信息完整
        user.setInfoCompleteState(SpringContextHolder.getBean(UserPersonalInfoService.class).initUserInfoCompleteStatus(user));
        // The selective update writes only non-null fields, so fields left null on user keep their
        // stored values.
        userMapper.updateByPrimaryKeySelective(user);
        // Reloads the user from storage into Redis and returns that DTO, so the result reflects
        // the update just made.
        UserInfoDTO userInfoDetail = userService.loadUserToRedis(user.getId());
        addAuthInfo(userInfoDetail);
        return userInfoDetail;
    }

    /**
     * 新增权限信息
     *
     * @param userInfo
     */
    private void addAuthInfo(UserInfoDTO userInfo) {
        userInfo.setCombineAuthCode(userAuthCodeService.getAuthCombineCode(userInfo.getId()));
        userInfo.setAuthResources(userAuthCodeService.getAuthResources(userInfo.getId()));
    }

    /**
     * 更新邀请关系状态
     *
     * @param user 用户
     * @return 更新的数据
     */
    private Long updateInviteStatus(User user, boolean isEffective, BasicParam basicParam) {
        if (null == user.getInviteUserId()) {
            return null;
        }
        InviteRecord inviteRecord = inviteRecordService.getInviteRecordByInvitedUser(user.getInviteUserId(), user.getId());
        if (null == inviteRecord) {
            return null;
        }

        // 如果是VIP群认证，对用户拥有抢红包的权限
        if (InviteTypeEnum.CHATROOM.name().equals(inviteRecord.getType())) {
            Long inviteUserId = inviteRecord.getUserId();
            logger.debug("解锁用户抢红包的权限,userId:[{}]", inviteUserId);
            ClientVersionDto clientVersionDto = userEquipmentMapper.queryClientVersion(inviteUserId);

            // Granted only when the inviter's client version compares at or above "3.0.0" and the
            // inviter lacks the code, so a repeat activation never grants it twice.
            if (null != clientVersionDto && StringUtils.compareVersion(clientVersionDto.getVersion(), "3.0.0") >= 0
                    && !userAuthCodeService.hasAuth(inviteUserId, AuthCodeEnum.PICK_RED_PACKAGE)) {
                LocationUserInfoDTO location = userService.getLocationUserInfo(inviteUserId);
                userAuthCodeService.addAuthCode(inviteUserId, AuthCodeEnum.PICK_RED_PACKAGE);
                ImChatroom chatroom = imIntegrationService.getChatRoom(location.getLocationCode());
                // A push goes out only when the inviter's location chatroom has timed red packets
                // enabled (value 1).
                if (chatroom.getEnableTimingRedPacket() == 1) {
                    pushMsgIntegrationService.pushUnlockPickAuth(inviteUserId, user.getNickname(), location);
                }

                // Reported only when the permission was just granted; its ev value starts with
                // "109." followed by the inviter id.
                PointReportParam reportParam = PointReportParam.build(basicParam);
                reportParam.e("3034");
                reportParam.ev(StringUtils.join(new String[]{"109.", String.valueOf(inviteUserId)}));
                reportParam.put("uid", String.valueOf(user.getId()));
                bizLogIntegrationService.point(reportParam);
            }

            // Reported for every chatroom invite, whether or not the permission was granted, with
            // ev "110." plus the inviter id.
            PointReportParam reportParam = PointReportParam.build(basicParam);
            reportParam.e("3034");
            reportParam.ev(StringUtils.join(new String[]{"110.", String.valueOf(inviteUserId)}));
            reportParam.put("uid", String.valueOf(user.getId()));
            bizLogIntegrationService.point(reportParam);
        }

        // Only CASH awards move money; other award types keep their record state here.
        if (AwardTypeEnum.CASH.name().equals(inviteRecord.getAwardType())) {
            changeInviteAwardState(inviteRecord, isEffective);
        }
        if (isEffective) {
            bizLogIntegrationService.inviteSuccessed(inviteRecord.getUserId(), user.getId(),
                    null == user.getRegisterClient() ? null : Integer.valueOf(user.getRegisterClient()));
        }
        return inviteRecord.getId();
    }

    /**
     * 更新用户赏金状态
     *
     * @param userAccount
     * @param relationId
     * @param isEffective
     * @param cash
     */
    private void updateUserCashState(UserAccount userAccount, Long relationId, boolean isEffective, BigDecimal cash) {
        logger.debug("新用户[{}]首次登陆临时赏金[{}]转换为可提现赏金", userAccount.getUserId(), cash);
        if (cash.compareTo(BigDecimal.ZERO) <= 0) {
            return;
        }
        if (isEffective) {
            // Passes false for the add-total flag and the invite record id as the relation, which
            // may be null.
            AccountCashParam param = new AccountCashParam(userAccount.getUserId(), CashEnum.TEMP_CASH.name(), false, cash, relationId, null, CashFlowConvertTypeEnum.TEMP_TO_DRAWABLE.name());
            userAccountService.transferCash(param);
        } else {
            AccountCashParam accountCashParam = new AccountCashParam();
            accountCashParam.setUserId(userAccount.getUserId());
            accountCashParam.setCashType(CashEnum.TEMP_CASH.name());
            accountCashParam.setAddTotal(false);
            accountCashParam.setCashFlowType(CashFlowTypeEnum.INVALID_PACKET.name());
            // Negated so that addCash subtracts the voided temporary amount.
            accountCashParam.setCash(cash.negate());
            accountCashParam.setRelationId(relationId);
            userAccountService.addCash(accountCashParam);
        }

    }

    /**
     * 变更邀请关系奖赏状态
     * 邀请人状态:受邀人完成微信认证在TA的推广账户内，即转为待领取状态
     * 成功注册并登录APP：赏金将转入用户（微信：XXX)的账户。赠送现金（待领取）
     * 临时赏金直接转为稳定赏金
     *
     * @param inviteRecord 邀请关系
     */
    private void changeInviteAwardState(InviteRecord inviteRecord, boolean isEffective) {
        if (inviteRecord == null) {
            return;
        }
        if (!InviteRecordStateEnum.ACCEPT_INVITE.name().equals(inviteRecord.getInviteState())) {
            logger.info("当前邀请人[{}]与受邀人[{}]的状态处于[{}]------不予处理", inviteRecord.getUserId(),
                    inviteRecord.getInvitedUserId(), inviteRecord.getInviteState());
            return;
        }
        if (isEffective) {
            // Moves the inviter's award from temporary to stable cash as a PROMOTE_BOUNTY flow,
            // tied to the invite record id.
            AccountCashParam param = new AccountCashParam(inviteRecord.getUserId(), CashEnum.STABILIZE_CASH.name(), false, inviteRecord.getAward(), inviteRecord.getId(), CashFlowTypeEnum.PROMOTE_BOUNTY.name(), CashFlowConvertTypeEnum.TEMP_TO_STABILIZE.name());
            userAccountService.transferCash(param);
            inviteRecord.setInviteState(InviteRecordStateEnum.LOGIN_APP.getName());
            // The effect time is cleared to null here and saved as null only if updateInviteRecord
            // writes null fields.
            inviteRecord.setEffectTime(null);
            inviteRecord.setAwardType(AwardTypeEnum.CASH.name());
        } else {
            AccountCashParam accountCashParam = new AccountCashParam();
            accountCashParam.setUserId(inviteRecord.getUserId());
            accountCashParam.setCashType(CashEnum.TEMP_CASH.name());
            accountCashParam.setAddTotal(false);
            accountCashParam.setCashFlowType(CashFlowTypeEnum.INVALID_BOUNTY.name());
            // Takes the whole award off the inviter's temporary cash as an INVALID_BOUNTY entry.
            accountCashParam.setCash(inviteRecord.getAward().negate());
            accountCashParam.setRelationId(inviteRecord.getId());
            userAccountService.addCash(accountCashParam);
            inviteRecord.setInviteState(InviteRecordStateEnum.OVERDUE_INVALID.name());
            inviteRecord.setAwardType(AwardTypeEnum.CASH.name());
            inviteRecord.setStatus((byte) 0);
        }

        // Both branches change the record in memory, so this single save persists either outcome.
        inviteRecordService.updateInviteRecord(inviteRecord);

    }


    private void addWechatLoginInfo(LoginInfo loginInfo, User user, final int platform) {
        logger.debug("用户登陆传入的参数：[{}]", JSON.toJSONString(loginInfo));
        // For type 3 the login name is the unionId, so a WeChat login always carries one to the
        // check below.
        if (3 == loginInfo.getType().byteValue()) {
            loginInfo.setUnionId(loginInfo.getLoginName());
        }

        // Needs both openId and unionId; without either, no WeChat auth records are added.
        if (null != loginInfo.getOpenId() && null != loginInfo.getUnionId()) {
            // Looks only for a type-3 auth on this user; one that already exists is left
            // untouched.
            UserAuth userAuth = userAuthMapper.selectByUserId((byte) 3, user.getId());
            if (userAuth == null) {
                logger.debug("当前用户创建unionId鉴权信息:用户id：[{}], unionId:[{}]", user.getId(), loginInfo.getUnionId());
                // A success result means no account holds this unionId yet; only then is it
                // attached to this user.
                Message isBindMsg = userAuthService.checkBindExist((byte) 3, loginInfo.getUnionId());
                if (isBindMsg.isSuccess()) {
                    user.setWeixin(loginInfo.getUnionId());
                    userAuthService.addUserAuth((byte) 3, user.getId(), loginInfo.getUnionId(), null);
                    if (null != loginInfo.getNickname()) {
                        // Profile fields from WeChat only fill empty values and never overwrite a
                        // nickname or avatar the user already has.
                        user.setNickname(user.getNickname() == null ? loginInfo.getNickname() : user.getNickname());
                    }
                    if (null != loginInfo.getHeadImg()) {
                        user.setHeadImg(user.getHeadImg() == null ? loginInfo.getHeadImg() : user.getHeadImg());
                    }
                    UserSyncParam userSyncParam = new UserSyncParam();
                    // Copies same-named properties from the user into the sync parameter, so the
                    // sync carries the updated weixin, nickname and headImg.
                    BeanUtils.copyProperties(user, userSyncParam);
                    userSyncService.sync(userSyncParam);
                }
            }
            // The type-6 lookup is by openId across all users, so an openId already recorded for
            // anyone is never added again.
            userAuth = userAuthMapper.selectByUserAuth((byte) 6, loginInfo.getOpenId());
            if (userAuth == null) {
                logger.debug("当前用户创建APP微信授权登陆openId鉴权信息:用户id：[{}], openId:[{}]", user.getId(), loginInfo.getOpenId());
                userAuthService.addUserAuth((byte) 6, user.getId(), loginInfo.getOpenId(), null);
            }
        }

    }

    private void copyUserInfo(LoginInfo loginInfo, User user) {
        // Both null and 0 mean no visitor id was supplied; the news profile is then initialised
        // from nothing, without copying any visitor data.
        if (loginInfo.getId() == null || loginInfo.getId() == 0L) {
            logger.warn(LogMarker.BIZ, "用户注册，但是没有提供静默注册ID[H5站外注册例外]，loginInfo:[{}],user:[{}]", loginInfo, user);
            //H5用户默认注册
            userNewsIntegrationService.initUserNewsImage(user.getId(), null);
        } else {
            logger.debug(LogMarker.BIZ, "用户注册,从访客账号拷贝标签权重信息和频道列表，loginInfo:[{}],user:[{}]", loginInfo, user);
            // Copies the visitor account's tag weights and channel list to the new user.
            userNewsIntegrationService.initUserNewsImage(user.getId(), loginInfo.getId());
        }
    }


    /**
     * Retried on RetryException with a 300 ms pause, like doLogin, so a duplicate-creation race
     * re-runs every check.
     */
    @Override
    @Retryable(value = RetryException.class, backoff = @Backoff(delay = 300L))
    public Json<LoginMeta> registerAndBindingPhone(LoginInfo loginInfo, Long userId, BasicParam basicParam) {
        //验证
        if (!userParamCheckService.bindingAndRegisterCheckParam(loginInfo)) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误");
        }
        // A failed result means the identifier is already bound to another account; its last
        // message is returned to the client.
        Message messageByCheckAuth = userAuthService.checkBindExist(loginInfo.getType(), loginInfo.getLoginName());
        if (!messageByCheckAuth.isSuccess()) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, messageByCheckAuth.getLastMessage());
        }
        User user = getUserByType(loginInfo);
        Message messageByCheckUser = userParamCheckService.checkRepeatBind(user, loginInfo);
        if (!messageByCheckUser.isSuccess()) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, messageByCheckUser.getLastMessage());
        }
        // A non-null userId replaces the looked-up user after the repeat-bind check has run. If
        // that user is missing or in state 0, user becomes null and a new account is created.
        if (null != userId) {
            user = userMapper.selectByPrimaryKey(userId);
            if (null != user && 0 == user.getState().byteValue()) {
                user = null;
            }
        }
        // 验证短信验证码
        if (1 == loginInfo.getType().byteValue()
                && (StringUtils.isBlank(loginInfo.getCode())
                || !smsIntegrationService.verifySmsCodeByType((byte) 2, loginInfo.getPhone(),
                loginInfo.getCode()))) {
            return ResultUtil.genFailedResult("请输入正确的验证码");
        }

        LoginMeta meta;
        try {
            meta = createAndBinding(user, loginInfo, basicParam);
        } catch (UserRepeatCreateException e) {
            logger.warn("重复创建用户，进行重试，请求参数：{}", loginInfo);
            throw new RetryException("用户已存在，重新创建");
        }
        return ResultUtil.genSuccessResult(meta);
    }

    /**
     * 根据登录类型获取用户
     *
     * @param loginInfo
     * @return
     */
    private User getUserByType(LoginInfo loginInfo) {
        User user = null;
        if (3 == loginInfo.getType().byteValue()) {
            user = userMapper.findByWeixin(loginInfo.getLoginName());
        } else if (1 == loginInfo.getType().byteValue()) {
            user = userMapper.findByPhone(loginInfo.getPhone());
        }
        return user;
    }


    /**
     * 创建并绑定用户
     *
     * @param user
     * @param loginInfo
     * @param basicParam
     */
    private LoginMeta createAndBinding(User user, LoginInfo loginInfo, BasicParam basicParam) throws UserRepeatCreateException {
        UserInfoDTO dto;
        LoginMeta meta = new LoginMeta();
        // 判断用户存不存在
        if (null != user) {
            // Runs before changeToken because that method's selective update is what saves these
            // field changes.
            syncThirdPartyInfo(user, loginInfo);
            changeToken(user, loginInfo, basicParam);
            // 风险检测
            userService.isRisk(user.getId(), user.getPhone(), basicParam, loginInfo.getDeviceToken(), loginInfo.getRegIp());
            // 新增登录信息
            addUserAuth(loginInfo, user.getId());
            dto = userService.convertUserToDTO(user);
        } else {
            // 添加默认的用户信息
            DefaultUserWarper warper = addDefaultUser(loginInfo, basicParam);
            user = warper.user;
            dto = warper.dto;
            // Stores the token that registration set on the new user in the Redis hash; a new
            // token is generated only when that is null.
            generateToken(user.getId(), user.getToken());
        }
        boolean isFirstLogin = false;
        // The device id is resolved to an equipment id first, and is null when no device record is
        // found.
        EquipmentDTO equipmentDTO = bizIntegrationService.getDevice(basicParam.getDevcId());
        String equipment = equipmentDTO == null ? null : equipmentDTO.getId();

        // Checked before history is saved below, so the current login cannot make the device look
        // already seen.
        Message deviceExistMessage = userLoginHistoryService.isDeviceExistByDeviceId(user.getId(), equipment);
        if (!deviceExistMessage.isSuccess()) {
            isFirstLogin = true;
        }
        if (isFirstLogin) {
            saveNewUserCache(user.getId());
            if (loginInfo.getType().byteValue() == 3) {
                logger.info("用户第一次微信授权登陆-----绑定VIP邀请关系");
                firstLogin(user.getId(), loginInfo.getLoginName(), basicParam.getPlatform());
            }
        }
        // Adds auth codes to the DTO in both branches, so each response carries them.
        addAuthInfo(dto);
        meta.setUser(dto);
        meta.setFirstLogin(isFirstLogin);
        userLoginHistoryService.save(equipment, basicParam, user.getId(), loginInfo.getRegIp());
        // Writes the user object as modified in this method to Redis.
        userService.putUserToRedis(user);
        return meta;
    }

    /**
     * 缓存新用户的登陆
     *
     * @param id
     */
    private void saveNewUserCache(Long id) {
        KeyGenerator key = RedisConfig.NEW_USER_LOGIN.copy().appendKey(id);
        redisStringAdapter.set(key, true);
        redisStringAdapter.expire(key, DateUtils.getCurSeconds());
    }

    /**
     * @param user
     * @param loginInfo
     * @param basicParam
     */
    private void changeToken(User user, LoginInfo loginInfo, BasicParam basicParam) {
        user.setToken(generateToken(user.getId(), null));
        if (loginInfo.getSex() != null) {
            user.setSex(loginInfo.getSex());
        }
        user.setLastLoginTime(new Date());
        userMapper.updateByPrimaryKeySelective(user);
    }

    /**
     * 添加默认用户信息
     *
     * @param loginInfo
     * @param basicParam
     * @return DefaultUserWarper
     * @throws UserRepeatCreateException
     */
    private DefaultUserWarper addDefaultUser(LoginInfo loginInfo, BasicParam basicParam) throws UserRepeatCreateException {
        User user;
        UserInfoDTO dto;
        user = userRegistrationService.addUser(loginInfo, basicParam, (byte) 1);
        dto = userService.convertUserToDTO(user);
        // 更新创建日期（非数据库）
        dto.setCreateTime(new Date());
        // 复制用户信息
        copyUserInfo(loginInfo, user);
        return new DefaultUserWarper(user, dto);
    }

    /**
     * Lets addDefaultUser return both the created user and its DTO from one call.
     */
    private class DefaultUserWarper {
        User user;
        UserInfoDTO dto;

        DefaultUserWarper(User user, UserInfoDTO dto) {
            this.user = user;
            this.dto = dto;
        }
    }

    private void firstLogin(Long userId, String wechat, final Integer platform) {


    }

    /**
     * 添加用户信息认证方式
     *
     * @param loginInfo
     * @param userId
     */
    private void addUserAuth(LoginInfo loginInfo, Long userId) {
        logger.info("添加用户权限认证");
        UserAuth auth = new UserAuth();
        auth.setUserId(userId);
        auth.setType(loginInfo.getType());
        if (StringUtils.equals(loginInfo.getPhone(), loginInfo.getLoginName())) {
            auth.setIdentifier(loginInfo.getPhone());
            if (StringUtils.isNotEmpty(loginInfo.getPassword())) {
                auth.setCredential(MD5Util.hgmd5(loginInfo.getPassword()));
            }
            userAuthMapper.insertSelective(auth);
        }
        if (StringUtils.notEquals(loginInfo.getPhone(), loginInfo.getLoginName())) {
            auth.setIdentifier(loginInfo.getLoginName());
            userAuthMapper.insertSelective(auth);
        }
    }


    /**
     * 同步第三方账号登录信息
     *
     * @param user
     * @param loginInfo
     */
    private void syncThirdPartyInfo(User user, LoginInfo loginInfo) {
        if (1 == loginInfo.getType().byteValue()) {
            user.setPhone(loginInfo.getLoginName());
        } else if (2 == loginInfo.getType().byteValue()) {
            user.setQq(loginInfo.getLoginName());
        } else if (4 == loginInfo.getType().byteValue()) {
            user.setWeibo(loginInfo.getLoginName());
        } else if (3 == loginInfo.getType().byteValue()) {
            user.setWeixin(loginInfo.getLoginName());
            if (null != loginInfo.getNickname()) {
                user.setNickname(user.getNickname() == null ? loginInfo.getNickname() : user.getNickname());
            }
            if (null != loginInfo.getHeadImg()) {
                user.setHeadImg(user.getHeadImg() == null ? loginInfo.getHeadImg() : user.getHeadImg());
            }
        }
    }


    /**
     * Every collaborator is injected through this constructor into final fields, so none can be
     * reassigned after construction.
     */
    @Autowired
    public LoginServiceImpl(SmsIntegrationService smsIntegrationService,
                            UserAuthMapper userAuthMapper,
                            UserMapper userMapper,
                            UserService userService,
                            RedisHashMapAdapter redisHashMapAdapter,
                            RedisStringAdapter redisStringAdapter,
                            AppVersionIntegrationService appVersionIntegrationService,
                            UserAuthService userAuthService, BizLogIntegrationService bizLogIntegrationService, UserLoginHistoryService userLoginHistoryService,
                            UserNewsIntegrationService userNewsIntegrationService,
                            UserSyncService userSyncService,
                            InviteRecordService inviteRecordService,
                            UserAccountService userAccountService,
                            CashFlowService cashFlowService,
                            UserEquipmentService userEquipmentService,
                            ChannelService channelService,
                            BizIntegrationService bizIntegrationService,
                            UserParamCheckService userParamCheckService,
                            UserEquipmentMapper userEquipmentMapper,
                            UserRegistrationService userRegistrationService,
                            UserAuthCodeService userAuthCodeService,
                            ScheduleService scheduleService, PushMsgIntegrationService pushMsgIntegrationService, IMIntegrationService imIntegrationService) {
        this.smsIntegrationService = smsIntegrationService;
        this.userAuthMapper = userAuthMapper;
        this.userMapper = userMapper;
        this.userService = userService;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.redisStringAdapter = redisStringAdapter;
        this.appVersionIntegrationService = appVersionIntegrationService;
        this.userAuthService = userAuthService;
        this.bizLogIntegrationService = bizLogIntegrationService;
        this.userLoginHistoryService = userLoginHistoryService;
        this.userNewsIntegrationService = userNewsIntegrationService;
        this.userSyncService = userSyncService;
        this.inviteRecordService = inviteRecordService;
        this.userAccountService = userAccountService;
        this.cashFlowService = cashFlowService;
        this.userEquipmentService = userEquipmentService;
        this.channelService = channelService;
        this.bizIntegrationService = bizIntegrationService;
        this.userParamCheckService = userParamCheckService;
        this.userEquipmentMapper = userEquipmentMapper;
        this.userRegistrationService = userRegistrationService;
        this.userAuthCodeService = userAuthCodeService;
        this.scheduleService = scheduleService;
        this.pushMsgIntegrationService = pushMsgIntegrationService;
        this.imIntegrationService = imIntegrationService;
    }
}
