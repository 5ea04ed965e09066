/*
 * Implements login and registration with binding. doLogin looks up the auth record for the login
 * type and name, and preJudgeBeforeLogin either rejects the request, finishes it through
 * third-party registration, or lets login() run. login() and createAndBinding() both issue tokens
 * that are stored in a Redis hash keyed by user id, refresh the cached user, attach auth and VIP
 * data, and write a login history entry. updateUserActive turns a user in state 2 into an active
 * user, starts invite processing and settles temporary bounty per device. Both public entry points
 * convert UserRepeatCreateException into RetryException, so Spring Retry runs the whole method
 * again.
 */
package com.zennerix.localnews.user.login.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.rediskey.UserRedisKey;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.msg.integration.SmsIntegrationService;
import com.zennerix.localnews.user.account.CashFlowService;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.attribute.UserPersonalInfoService;
import com.zennerix.localnews.user.auth.UserAuthCodeService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserAuthMapper;
import com.zennerix.localnews.user.domain.UserEquipmentMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.EquipmentDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.ActivationVipStatusEnum;
import com.zennerix.localnews.user.enums.CashEnum;
import com.zennerix.localnews.user.enums.CashFlowConvertTypeEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.exception.UserRepeatCreateException;
import com.zennerix.localnews.user.integration.AppVersionIntegrationService;
import com.zennerix.localnews.user.integration.BizIntegrationService;
import com.zennerix.localnews.user.integration.BizLogIntegrationService;
import com.zennerix.localnews.user.invite.InviteProcessService;
import com.zennerix.localnews.user.login.LoginService;
import com.zennerix.localnews.user.login.UserAuthService;
import com.zennerix.localnews.user.login.UserLoginHistoryService;
import com.zennerix.localnews.user.login.UserParamCheckService;
import com.zennerix.localnews.user.login.UserRegistrationService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO;
import com.zennerix.localnews.user.param.AccountCashParam;
import com.zennerix.localnews.user.param.InviteProcessParam;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.localnews.user.support.ChannelService;
import com.zennerix.localnews.user.support.UserEquipmentService;
import com.zennerix.localnews.user.timer.InviteRelationshipTask;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.LoginMeta;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.localnews.user.vo.UserAuth;
import com.zennerix.localnews.user.vo.UserEquipment;
import com.zennerix.localnews.user.vo.UserVip;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;
import com.zennerix.localnews.user.warmlevel.impl.WarmHandlerProxy;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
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
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service("loginService")
@RefreshScope
public class LoginServiceImpl extends BaseService implements LoginService {
    private final SmsIntegrationService smsIntegrationService;
    private final UserAuthMapper userAuthMapper;
    private final UserMapper userMapper;
    private final UserService userService;
    /**
     * Holds the UserRedisKey.HASH_USER_TOKEN hash, where generateToken writes the current token
     * for each user id.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;
    /**
     * Used only by saveNewUserCache to set the per-user NEW_USER_LOGIN flag with an expiry.
     */
    private final RedisStringAdapter redisStringAdapter;
    private final AppVersionIntegrationService appVersionIntegrationService;
    private final UserAuthService userAuthService;
    private final BizLogIntegrationService bizLogIntegrationService;
    private final UserLoginHistoryService userLoginHistoryService;
    private final UserAccountService userAccountService;
    private final CashFlowService cashFlowService;
    private final UserEquipmentService userEquipmentService;
    private final ChannelService channelService;
    private final BizIntegrationService bizIntegrationService;
    private final UserParamCheckService userParamCheckService;
    private final UserEquipmentMapper userEquipmentMapper;
    private final UserRegistrationService userRegistrationService;
    private final UserAuthCodeService userAuthCodeService;
    private final ScheduleService scheduleService;
    private final InviteProcessService inviteProcessService;
    private final UserVipService userVipService;
    private final UserWarmLevelService userWarmLevelService;
    private final WarmHandlerProxy warmHandlerProxy;

    /**
     * On a retry, the auth record is read again and every check is repeated, so a user created by
     * a concurrent request can be found the second time.
     */
    @Override
    @Retryable(value = RetryException.class, backoff = @Backoff(300))
    public Message doLogin(LoginInfo loginInfo, BasicParam basicParam) {

        // userAuth may be null here; preJudgeBeforeLogin handles every null case, so login() below
        // always receives a non-null record.
        UserAuth userAuth = userAuthMapper.selectByUserAuth(loginInfo.getType(), loginInfo.getLoginName());

        Message message;
        try {
            // Any third-party registration also happens inside this call, before any session work
            // is done.
            message = preJudgeBeforeLogin(loginInfo, basicParam, userAuth);
        } catch (UserRepeatCreateException e) {
            logger.warn("重复创建用户，进行重试，请求参数：{}", loginInfo);
            // Wrapping the exception in RetryException is what triggers @Retryable, with a 300 ms
            // backoff between attempts.
            throw new RetryException("用户已存在，重新创建");
        }

        //如果校验失败的化，直接返回
        if (!message.isSuccess()) {
            return message;
        }

        // The "return" flag marks results that preJudgeBeforeLogin has already completed, such as
        // a new third-party registration or the code 512 reply, so the normal login path is
        // skipped for them.
        Boolean isReturn = (Boolean) message.getParam("return");
        if (null != isReturn && isReturn) {
            return message;
        }

        // The login activity log and the LOGIN warm action only run when the meta holds a user.
        LoginMeta meta = login(userAuth, loginInfo, basicParam);
        if (meta.getUser() != null) {
            bizLogIntegrationService.login(meta.getUser().getId(), basicParam.getPlatform());

            UserWarmActionParam userWarmActionParam = UserWarmActionParam.builder()
                    .userId(meta.getUser().getId())
                    .warmRuleEnum(WarmRuleEnum.LOGIN)
                    .build();

            warmHandlerProxy.handle(userWarmActionParam);
        }

        // The LoginMeta is returned under the "meta" key, the same key used by the early-return
        // branches, so callers read every outcome in one way.
        return Message.build(true).addParam("meta", meta);
    }

    /**
     * ios手机登陆提审期间，如果授权登陆的用户之前不存在于数据库中，则不允许登陆
     *
     * @param loginInfo 登陆参数
     * @param basicParam 渠道参数
     * @param userAuth 用户认证数据表
     * @return 调用结构
     * @throws UserRepeatCreateException 用户重复创建的异常
     */
    private Message preJudgeBeforeLogin(LoginInfo loginInfo, BasicParam basicParam, UserAuth userAuth)
            throws UserRepeatCreateException {
        //校验是否是IOS正在提交审核期间，在提交审核期间 是否允许第三方授权登陆注册
        boolean isPublishState = appVersionIntegrationService.getPublishState(basicParam);

        // Type 1 is the phone login; every other type is handled as third-party authorization.
        if (1 != loginInfo.getType()) {
            // A third-party login with no auth record either registers a new user now or, while
            // the app is in its publish state, returns code 512 without creating anyone.
            if (null == userAuth) {
                // not phone login,but the user is not exist
                if (!isPublishState) {
                    Message meta = registerByWechat(loginInfo, basicParam);
                    return meta.addParam("return", true);
                } else {
                    LoginMeta meta = new LoginMeta();
                    meta.setCode(512);
                    // The response is successful but carries no user, and the "return" flag keeps
                    // doLogin from calling login() with a null auth record.
                    return Message.build(true).addParam("meta", meta).addParam("return", true);
                }
            }
        } else if (1 == loginInfo.getType()) {

            if (isPublishState) {
                //如果是在提审期间，且当前用户在白名单中，则设置默认验证码通过
                if(appVersionIntegrationService.inWhiteList(loginInfo.getLoginName())) {
                    loginInfo.setCode("123456");
                }
            }

            // Parameters are checked before the existence check, so malformed requests report a
            // parameter error even for unknown users.
            if (!userParamCheckService.checkParam(loginInfo)) {
                logger.info("doLogin failed:" + loginInfo);
                return Message.build(false, "参数错误");
            }

            // Phone login never creates a user; an unknown phone number fails here.
            if (null == userAuth) {
                return Message.build(false, "用户不存在");
            }

            // The password is verified only in the publish state, and only when checkVerifyPwd
            // selects this request.
            if (isPublishState) {
                if (userParamCheckService.checkVerifyPwd(loginInfo)) {
                    Message message = userParamCheckService.verifyPwd(loginInfo.getPassword(), userAuth);
                    if (!message.isSuccess()) {
                        return message;
                    }
                }

            }
        }
        // Success without the "return" flag lets doLogin go on to login().
        return Message.build(true);
    }

    /**
     * 第三方授权登陆，如果用户不存在，注册后绑定
     *
     * @param loginInfo 登陆参数
     * @param basicParam 渠道参数
     * @return 登陆结果
     * @throws UserRepeatCreateException 用户重复创建的异常
     */
    private Message registerByWechat(LoginInfo loginInfo, BasicParam basicParam) throws UserRepeatCreateException {
        // Finds an existing user by the WeChat field for type 3 or by phone for type 1; for any
        // other type the result is null, so createAndBinding will create a new user.
        User user = getUserByType(loginInfo);

        // 检查重复绑定的问题
        Message messageByCheckUser = userParamCheckService.checkRepeatBind(user, loginInfo);
        if (!messageByCheckUser.isSuccess()) {
            return messageByCheckUser;
        }
        // Can throw UserRepeatCreateException when the new user already exists; doLogin turns that
        // into a retry.
        LoginMeta meta = createAndBinding(user, loginInfo, basicParam);
        return Message.build(true).addParam("meta", meta);
    }

    /**
     * 用户登陆逻辑
     *
     * @param userAuth 用户认证信息
     * @param loginInfo 登陆参数
     * @param basicParam 渠道参数
     * @return 登陆结果
     */
    private LoginMeta login(UserAuth userAuth, LoginInfo loginInfo, BasicParam basicParam) {

        //查询当前用户此设备是否登陆过
        Message deviceExistMessage = userLoginHistoryService.isDeviceExist(userAuth.getUserId(), basicParam.getDevcId());

        // The equipment value is taken from the "equipment" parameter of the device check and
        // stays null when that parameter is missing.
        String equipment = deviceExistMessage.getParamMap().get("equipment") == null ? null : deviceExistMessage.getParamMap().get("equipment").toString();
        User user = userMapper.selectByPrimaryKey(userAuth.getUserId());

        //用户更换微信登陆
        addWechatLoginInfo(loginInfo, user);

        UserInfoDTO dto = activeAndLogin(loginInfo, user, basicParam, equipment);
        // An unsuccessful device check means this user has not logged in on this device before,
        // which sets the new-user flag and the first-login value of the meta.
        if (!deviceExistMessage.isSuccess()) {
            saveNewUserCache(userAuth.getUserId());
        }

        addUserLevelInfo(user, dto);

        // The second constructor argument is the first-login flag, the inverse of the device check
        // result.
        LoginMeta meta = new LoginMeta(dto, !deviceExistMessage.isSuccess());

        // The history entry is written last, so the device check above always reads the state from
        // before this login.
        userLoginHistoryService.save(equipment, basicParam, user.getId(), loginInfo.getRegIp());
        return meta;
    }

    private void addUserLevelInfo(User user, UserInfoDTO userInfoDTO) {

        // Copies only the equity data from the cached warm level info onto the returned DTO.
        UserWarmLevelInfoDTO userWarmInfoCache = userWarmLevelService.getUserWarmInfoCache(user.getId());
        userInfoDTO.setEquityDTO(userWarmInfoCache.getEquityDTO());
    }

    /**
     * 给用户生成token，并将用户token放入缓存中
     *
     * @param userId 用户id
     * @param token token
     * @return 结果
     */
    private String generateToken(Long userId, String token) {
        // A null token means a new JWT is created; a non-null one, such as the token of a newly
        // created user, is stored unchanged.
        if (null == token) {
            token = JwtTokenUtil.generateToken(userId);
        }
        // The hash keeps one token per user id, so each call replaces the token stored by the
        // previous login.
        redisHashMapAdapter.put(UserRedisKey.HASH_USER_TOKEN, String.valueOf(userId), token);
        return token;
    }

    /**
     * 更新用户登陆信息，激活用户并更新用户邀请信息，并将用户信息直接封装为 UserInfoDTO 对象
     *
     * @param loginInfo 用户登陆的登陆参数
     * @param user 用户信息
     * @param basicParam 登陆渠道
     * @param equipment 登陆设备
     * @return 返回封装后的用户信息
     */
    private UserInfoDTO activeAndLogin(LoginInfo loginInfo, User user, BasicParam basicParam, String equipment) {
        if (logger.isDebugEnabled()) {
            logger.debug("登录->开始更新用户数据，参数：user:[{}],设备号：[{}]", JSONObject.toJSON(user), equipment);
        }
        // The access token is stored in Redis through generateToken, while the refresh token below
        // is a separate JWT that is only set on the user.
        user.setToken(generateToken(user.getId(), null));
        user.setRefreshtoken(JwtTokenUtil.generateToken(user.getId()));
        user.setEquipment(equipment);
        user.setLastLoginIp(loginInfo.getLastLoginIp());
        user.setLastLoginTime(new Date());
        // Only a channel id of 0 is replaced, using the channel found by the request channel code;
        // an existing channel is never overwritten.
        user.setChannelId(user.getChannelId() == 0 ? channelService.getChannelByCode(basicParam.getChnl()).getId() : user.getChannelId());
        user.setInfoCompleteState(SpringContextHolder.getBean(UserPersonalInfoService.class).initUserInfoCompleteStatus(user));
        user.setRegisterClient(basicParam.getPlatform() + "");

        if (logger.isDebugEnabled()) {
            logger.debug("用户[{}]对应的状态：[{}]", user.getId(), user.getState());
        }

        // The id can still be 0 here, for example when the channel lookup returned id 0, and this
        // is only logged.
        if (Objects.equals(user.getChannelId(), 0L)) {
            logger.info("用户的注册渠道未定义，用户ID:[{}],原始渠道：[{}]", user.getId(), basicParam.getChnl());
        }

        //这里有激活虚拟用户的，分享点开软件首次注册
        updateUserActive(user, basicParam, equipment, loginInfo.getLastLoginIp());
        userMapper.updateByPrimaryKeySelective(user);

        //封装用户信息
        UserInfoDTO userInfoDetail = userService.loadUserToRedis(user.getId());
        addAuthInfo(userInfoDetail);
        replenishVipInfo(userInfoDetail);
        return userInfoDetail;
    }

    private void replenishVipInfo(UserInfoDTO userInfoDetail) {

        UserVip userVip = userVipService.getUserVipByUid(userInfoDetail.getId());
        // isVip is 1 only when the VIP status equals USEFUL; in every other case it is 0 and the
        // remaining activation count is set to 0.
        userInfoDetail.setIsVip(Objects.equals(userVip.getStatus(), ActivationVipStatusEnum.USEFUL.getStatus()) ? 1 : 0);

        if (Objects.equals(userVip.getStatus(), ActivationVipStatusEnum.USEFUL.getStatus())) {
            userInfoDetail.setLeftActiveNum(userVip.getLeftOpenNum());
        } else {
            userInfoDetail.setLeftActiveNum(0);
        }
    }

    @Override
    public void updateUserActive(User user, BasicParam basicParam, String equipment, String loginIp) {
        //这里有激活虚拟用户的，分享点开软件首次注册
        if (2 == user.getState()) {
            UserAccount userAccount = userAccountService.getUserAccountDetail(user.getId());
            user.setState((byte) 1);
            user.setRegisterTime(new Date());

            //判断是否是低级作弊。判断设备号是否已注册过用户
            boolean effective = false;
            if (StringUtils.isNotBlank(equipment)) {
                // The device counts as effective only when it has no DRAW record yet; with a blank
                // equipment value it is never effective.
                effective = 0 == userEquipmentMapper.countEquipment(equipment, "DRAW");
            }

            InviteProcessParam param = new InviteProcessParam();
            param.setInviteUserId(user.getInviteUserId());
            param.setUserId(user.getId());
            param.setBasicParam(basicParam);
            param.setEquipmentNum(equipment);
            param.setEffective(effective);
            param.setLoginIp(loginIp);
            // Invite handling runs asynchronously and receives the same effectiveness flag that
            // decides the bounty below.
            inviteProcessService.execAsyncActiveInvite(param);

            // 注册时临时赏金转换为可提现赏金
            updateUserCashState(userAccount.getUserId(), effective, equipment);

            // 移除微信授权临邀成功定时任务
            scheduleService.remove(InviteRelationshipTask.generateTaskName(user.getInviteUserId(), user.getId()));
            // create user
            bizLogIntegrationService.createUser(user, basicParam, userAccount);
        }
    }

    /**
     * 新用户设备临时赏金转可提现，重复设备则直接作废
     *
     * @param userId         用户id
     * @param isEffective    设备是否有效
     * @param equipment      设备号
     */
    private void updateUserCashState(Long userId, boolean isEffective, String equipment){
        // Called only from updateUserActive, during the activation of a user in state 2.
        logger.debug("新用户[{}]首次登陆临时赏金转换为可提现赏金", userId);

        //查询自己是否有临时赏金，如果有，登录后就转换为可提现赏金
        BigDecimal cash = cashFlowService.getMySelfBounty(userId);

        // Zero or negative bounty ends the method with no cash flow and no equipment record.
        if(cash.compareTo(BigDecimal.ZERO)<=0){
            return;
        }

        // Example: with 5.00 temporary bounty, an effective device moves 5.00 to drawable cash,
        // while a repeated device gets an INVALID_PACKET flow of -5.00.
        if(isEffective){

            AccountCashParam param = new AccountCashParam(userId, CashEnum.TEMP_CASH.name(), false, cash, null, null, CashFlowConvertTypeEnum.TEMP_TO_DRAWABLE.name());
            userAccountService.transferCash(param);
            // Recording the device as DRAW makes later activations on the same device count as not
            // effective.
            UserEquipment userEquipment = new UserEquipment(nextId(),equipment,"DRAW");
            userEquipmentService.addUserEquipment(userEquipment);
        }else {
            AccountCashParam accountCashParam = new AccountCashParam();
            accountCashParam.setUserId(userId);
            accountCashParam.setCashType(CashEnum.TEMP_CASH.name());
            accountCashParam.setAddTotal(false);
            accountCashParam.setCashFlowType(CashFlowTypeEnum.INVALID_PACKET.name());
            // The negated amount empties the temporary balance; setAddTotal(false) is used on both
            // paths.
            accountCashParam.setCash(cash.negate());
            userAccountService.addCash(accountCashParam);
        }


    }

    private void addAuthInfo(UserInfoDTO userInfo) {
        // Both values are read with the user id and set on the DTO that is returned to the client.
        userInfo.setCombineAuthCode(userAuthCodeService.getAuthCombineCode(userInfo.getId()));
        userInfo.setAuthResources(userAuthCodeService.getAuthResources(userInfo.getId()));
    }

    /**
     * 说明：增加微信登录逻辑
     *
     * @param loginInfo loginInfo
     * @param user user
     */
    private void addWechatLoginInfo(LoginInfo loginInfo, User user) {
        if (logger.isDebugEnabled()) {
            logger.debug("用户登陆传入的参数：[{}]", JSON.toJSONString(loginInfo));
        }
        // For type 3 the login name is the union id, so it is copied into the union id field
        // before the checks below.
        if (3 == loginInfo.getType()) {
            loginInfo.setUnionId(loginInfo.getLoginName());
        }

        // Binding happens only when both the open id and the union id are present.
        if (null != loginInfo.getOpenId() && null != loginInfo.getUnionId()) {
            List<UserAuth> userAuthList = userAuthMapper.listByUserId(user.getId());
            // The union id is bound as a type 3 auth only when the user already has auth records
            // and none of them uses this union id.
            if (!CollectionUtils.isEmpty(userAuthList)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("当前用户创建unionId鉴权信息:用户id：[{}], unionId:[{}]", user.getId(), loginInfo.getUnionId());
                }

                //获取用户的认证方式
                boolean isBindMsg = userAuthList.stream().anyMatch(e -> e.getIdentifier().equals(loginInfo.getUnionId()));
                if (!isBindMsg) {
                    // The weixin field is only set on the in-memory user here; the caller saves it
                    // later.
                    user.setWeixin(loginInfo.getUnionId());
                    userAuthService.addUserAuth((byte) 3, user.getId(),
                            loginInfo.getUnionId(), null);
                }
            }

            // The open id is bound as a type 6 auth when no existing auth record uses it.
            boolean isBindMsg = userAuthList.stream().anyMatch(e -> e.getIdentifier().equals(loginInfo.getOpenId()));
            if (!isBindMsg) {
                logger.debug("当前用户创建APP微信授权登陆openId鉴权信息:用户id：[{}], openId:[{}]", user.getId(), loginInfo.getOpenId());
                userAuthService.addUserAuth((byte) 6, user.getId(),
                        loginInfo.getOpenId(), null);
            }

        }

    }

    private void updateUserInviteHistory() {
        return;
    }

    @Override
    @Retryable(value = RetryException.class, backoff = @Backoff(300))
    public Json<LoginMeta> registerAndBindingPhone(LoginInfo loginInfo, Long userId, BasicParam basicParam) {

        // Parameters, an existing binding and a repeated binding are each checked and rejected
        // before any user is loaded or created.
        if (!userParamCheckService.bindingAndRegisterCheckParam(loginInfo)) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误");
        }
        // 检查是否绑定存在
        Message messageByCheckAuth = userAuthService.checkBindExist(loginInfo.getType(), loginInfo.getLoginName());
        if (!messageByCheckAuth.isSuccess()) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, messageByCheckAuth.getLastMessage());
        }

        // 检查重复绑定的问题
        User user = getUserByType(loginInfo);
        Message messageByCheckUser = userParamCheckService.checkRepeatBind(user, loginInfo);
        if (!messageByCheckUser.isSuccess()) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, messageByCheckUser.getLastMessage());
        }
        // A given userId replaces the user found by type, so the account of the caller is the one
        // that gets bound.
        if (null != userId) {
            user = userMapper.selectByPrimaryKey(userId);
            //如果这个用户的状态是没有用的，则按照新创建的用户来执行额
            if (null != user && 0 == user.getState()) {
                user = null;
            }
        }
        // For phone binding the SMS code must be present and must pass verification type 2; other
        // types skip this check.
        if (1 == loginInfo.getType()
                //只有在手机的非状态下进行校验，微信状态下不一定走的该流程
                && (StringUtils.isBlank(loginInfo.getCode())
                || !smsIntegrationService.verifyByType((byte) 2, loginInfo.getPhone(), loginInfo.getCode()))) {
            return ResultUtil.genFailedResult("请输入正确的验证码");
        }

        LoginMeta meta;
        try {
            meta = createAndBinding(user, loginInfo, basicParam);
        } catch (UserRepeatCreateException e) {
            logger.warn("重复创建用户，进行重试，请求参数：{}", loginInfo);
            throw new RetryException("用户已存在，重新创建");
        }

        // The REGISTER warm action runs after every successful binding, whether a new user was
        // created or an existing one was bound.
        UserWarmActionParam warmActionParam = UserWarmActionParam.builder().build();
        warmActionParam.setUserId(meta.getUser().getId());
        warmActionParam.setWarmRuleEnum(WarmRuleEnum.REGISTER);
        warmHandlerProxy.handle(warmActionParam);

        return ResultUtil.genSuccessResult(meta);
    }


    /**
     * Only types 3 and 1 are looked up; every other type returns null.
     */
    private User getUserByType(LoginInfo loginInfo) {
        User user = null;
        if (3 == loginInfo.getType()) {
            user = userMapper.findByWeixin(loginInfo.getLoginName());
        } else if (1 == loginInfo.getType()) {
            user = userMapper.findByPhone(loginInfo.getPhone());
        }
        return user;
    }

    /**
     * user可能为空,如果没有在系统中创建新用户
     * 然后进行绑定
     *
     * @param user 用户对象
     * @param loginInfo 登陆信息
     * @param basicParam 基本信息
     * @return 生成结果
     * @throws UserRepeatCreateException 用户重复创建的异常
     */
    private LoginMeta createAndBinding(User user, LoginInfo loginInfo, BasicParam basicParam) throws UserRepeatCreateException {
        LoginMeta meta = new LoginMeta();
        // A new user keeps the token set during registration, which is only stored in the hash; an
        // existing user gets a new token, synced profile fields and a new auth record.
        if (null == user) {
            user = addDefaultUser(loginInfo, basicParam);
            generateToken(user.getId(), user.getToken());
        } else {
            syncThirdPartyInfo(user, loginInfo);
            changeToken(user, loginInfo, basicParam);
            addUserAuth(loginInfo, user.getId());
        }
        //封装用户信息
        UserInfoDTO dto = userService.convertUserToDTO(user);
        boolean isFirstLogin = false;

        // A device id made only of digits is used as the equipment id; any other value is looked
        // up, and the result is null when the lookup finds no device.
        String equipment = basicParam.getDevcId();
        //if devcid is  number,we need use it
        if (!NumberUtils.isDigits(basicParam.getDevcId())) {
            //convert device info to newest,include equipment id
            EquipmentDTO equipmentDTO = bizIntegrationService.getDevice(basicParam.getDevcId());
            equipment = null == equipmentDTO ? null : equipmentDTO.getId();
        }

        // No earlier login of this user on this equipment makes this the first login, which also
        // sets the new-user flag.
        Message deviceExistMessage = userLoginHistoryService.isDeviceExistByDeviceId(user.getId(), equipment);
        if (!deviceExistMessage.isSuccess()) {
            isFirstLogin = true;
        }

        if (isFirstLogin) {
            saveNewUserCache(user.getId());
        }

        addAuthInfo(dto);

        meta.setUser(dto);
        meta.setFirstLogin(isFirstLogin);
        userLoginHistoryService.save(equipment, basicParam, user.getId(), loginInfo.getRegIp());

        // Writes the user object to the cache after the history entry is saved.
        userService.putUserToRedis(user);

        return meta;
    }


    private void saveNewUserCache(Long id) {
        // The key is built on a copy of the NEW_USER_LOGIN template, so appending the id leaves
        // the shared key template unchanged.
        KeyGenerator key = RedisConfig.NEW_USER_LOGIN.copy().appendKey(id);
        redisStringAdapter.set(key, true);
        // The expiry in seconds is taken from DateUtils.getCurSeconds().
        redisStringAdapter.expire(key, DateUtils.getCurSeconds());
    }

    private void changeToken(User user, LoginInfo loginInfo, BasicParam basicParam) {

        // Replaces the token in the Redis hash; the sex field is changed only when the request
        // supplies one.
        user.setToken(generateToken(user.getId(), null));
        if (loginInfo.getSex() != null) {
            user.setSex(loginInfo.getSex());
        }
        user.setLastLoginTime(new Date());
        userMapper.updateByPrimaryKeySelective(user);
    }

    private User addDefaultUser(LoginInfo loginInfo, BasicParam basicParam) throws UserRepeatCreateException {
        return userRegistrationService.addUser(loginInfo, basicParam, (byte) 1);
    }

    private void firstLogin(Long userId, String wechat, Integer platform) {
        return;
    }

    /**
     * The auth record uses the login type and the user id.
     */
    private void addUserAuth(LoginInfo loginInfo, Long userId) {
        logger.info("添加用户权限认证");
        UserAuth auth = new UserAuth();
        auth.setUserId(userId);
        auth.setType(loginInfo.getType());
        // When the phone equals the login name, the phone is the identifier and an MD5 hash of a
        // non-empty password is stored as the credential.
        if (StringUtils.equals(loginInfo.getPhone(), loginInfo.getLoginName())) {
            auth.setIdentifier(loginInfo.getPhone());
            if (StringUtils.isNotEmpty(loginInfo.getPassword())) {
                auth.setCredential(MD5Util.hgmd5(loginInfo.getPassword()));
            }
            userAuthMapper.insertSelective(auth);
        }
        // When they differ, the login name is the identifier and no credential is set.
        if (StringUtils.notEquals(loginInfo.getPhone(), loginInfo.getLoginName())) {
            auth.setIdentifier(loginInfo.getLoginName());
            userAuthMapper.insertSelective(auth);
        }
    }

    private void syncThirdPartyInfo(User user, LoginInfo loginInfo) {

        // Types 1, 2, 4 and 3 write the login name to the phone, QQ, Weibo and WeChat fields;
        // other types change nothing.
        if (1 == loginInfo.getType()) {
            user.setPhone(loginInfo.getLoginName());
        } else if (2 == loginInfo.getType()) {
            user.setQq(loginInfo.getLoginName());
        } else if (4 == loginInfo.getType()) {
            user.setWeibo(loginInfo.getLoginName());
        } else if (3 == loginInfo.getType()) {
            user.setWeixin(loginInfo.getLoginName());
            // A WeChat nickname or avatar only fills an empty field and never replaces a value the
            // user already has.
            if (null != loginInfo.getNickname()) {
                user.setNickname(user.getNickname() == null ? loginInfo.getNickname() : user.getNickname());
            }
            if (null != loginInfo.getHeadImg()) {
                user.setHeadImg(user.getHeadImg() == null ? loginInfo.getHeadImg() : user.getHeadImg());
            }
        }
    }

    /**
     * Spring injects every collaborator here, and each one is kept in a final field.
     */
    @Autowired
    public LoginServiceImpl(SmsIntegrationService smsIntegrationService,
                            UserAuthMapper userAuthMapper,
                            UserMapper userMapper,
                            UserService userService,
                            RedisHashMapAdapter redisHashMapAdapter,
                            RedisStringAdapter redisStringAdapter,
                            AppVersionIntegrationService appVersionIntegrationService,
                            UserAuthService userAuthService,
                            BizLogIntegrationService bizLogIntegrationService,
                            UserLoginHistoryService userLoginHistoryService,
                            UserAccountService userAccountService,
                            CashFlowService cashFlowService,
                            UserEquipmentService userEquipmentService,
                            ChannelService channelService,
                            BizIntegrationService bizIntegrationService,
                            UserParamCheckService userParamCheckService,
                            UserEquipmentMapper userEquipmentMapper,
                            UserRegistrationService userRegistrationService,
                            UserAuthCodeService userAuthCodeService,
                            ScheduleService scheduleService,
                            InviteProcessService inviteProcessService,
                            UserVipService userVipService,
                            UserWarmLevelService userWarmLevelService,
                            WarmHandlerProxy warmHandlerProxy) {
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
        this.inviteProcessService = inviteProcessService;
        this.userVipService = userVipService;
        this.userWarmLevelService = userWarmLevelService;
        this.warmHandlerProxy = warmHandlerProxy;
    }
}
