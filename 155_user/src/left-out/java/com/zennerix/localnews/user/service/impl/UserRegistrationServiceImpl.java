/*
 * Registers users and returns their login data. register looks up a user by equipment and, if none
 * exists, calls addUser for a silent registration (user type 0). It then seeds the new user's
 * default news data, caches the user in Redis and wraps the cached DTO in a success result.
 * addUser holds a distributed lock keyed on the login identity while saveUser inserts the row and
 * writes JWT tokens back. For any non-zero user type, addUser then creates auth, account, novice
 * tasks, the first-login task, invite records, and advert and biz-log entries. A failed lock
 * surfaces as UserRepeatCreateException, which register turns into RetryException so Spring Retry
 * calls it again after a 300 ms backoff.
 */
package com.zennerix.localnews.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.LevelEnum;
import com.zennerix.localnews.user.enums.TaskEnum;
import com.zennerix.localnews.user.exception.UserRepeatCreateException;
import com.zennerix.localnews.user.integration.AdvertIntegrationService;
import com.zennerix.localnews.user.integration.BizLogIntegrationService;
import com.zennerix.localnews.user.integration.MissionIntegrationService;
import com.zennerix.localnews.user.integration.UserNewsIntegrationService;
import com.zennerix.localnews.user.properties.BizConfigProperties;
import com.zennerix.localnews.user.service.ChannelService;
import com.zennerix.localnews.user.service.NoviceTaskRecordService;
import com.zennerix.localnews.user.service.UserAccountService;
import com.zennerix.localnews.user.service.UserAuthService;
import com.zennerix.localnews.user.service.UserPersonalInfoService;
import com.zennerix.localnews.user.service.UserRegistrationService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.utils.ExtendedService;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.LoginMeta;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.emoji.EmojiCodeParser;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.log.LogMarker;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.service.BaseService;

import javax.annotation.Resource;

import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;

@Service
public class UserRegistrationServiceImpl extends BaseService implements UserRegistrationService {

    @Resource
    private UserAuthService userAuthService;

    @Resource
    private NoviceTaskRecordService noviceTaskRecordService;

    @Resource
    private UserAccountService userAccountService;

    @Resource
    private UserMapper userMapper;

    @Resource
    private BizConfigProperties bizConfigProperties;

    @Resource
    private ChannelService channelService;

    @Resource
    private MissionIntegrationService missionIntegrationService;

    @Resource
    private BizLogIntegrationService bizLogIntegrationService;

    @Resource
    private UserNewsIntegrationService userNewsIntegrationService;

    @Resource
    private AdvertIntegrationService advertIntegrationService;

    @Resource
    private UserService userService;

    @Resource
    private ExtendedService extendedService;

    @Resource
    private UserPersonalInfoService userPersonalInfoService;

    @Resource
    private DistributedLock distributedLock;

    /**
     * Only RetryException triggers a retry, with a 300 ms delay and Spring Retry's default attempt
     * limit. The equipment lookup runs again on each attempt, so if the request that held the lock
     * has inserted the user by then, creation is skipped.
     */
    @Retryable(value = RetryException.class, backoff = @Backoff(300L))
    @Override
    public Json<LoginMeta> register(LoginInfo loginInfo, BasicParam basicParam, String firstOpenType) {
        // An existing user for this equipment skips all creation and only gets its sex normalized
        // and its cache refreshed.
        User user = userMapper.findByEquipment(loginInfo.getEquipment());
        if (null == user) {
            try {
                // Silent registration: type 0 makes addUser store only the base row and tokens,
                // leaving auth, account and task setup to the login flow.
                user = this.addUser(loginInfo, basicParam, (byte) 0);
            } catch (UserRepeatCreateException e) {
                logger.warn("重复创建用户，进行重试，请求参数：{}", loginInfo);
                // @Retryable matches only RetryException, so this conversion is what lets the
                // whole method run again.
                throw new RetryException("用户重复创建，重新请求一次");
            }
            logger.debug(LogMarker.BIZ, "用户静默注册生成默认频道列表，loginInfo:[{}]", loginInfo);
            // Runs only for newly created users, after addUser has already released its lock.
            userNewsIntegrationService.initUserNewsImage(user.getId(), null);
        }
        //目前因为性别字段允许为空，转成请求所以需要转成0、1
        user.setSex(user.getSex() == null ? (byte) 0 : user.getSex().byteValue());
        //添加用户信息缓存
        UserInfoDTO dto = userService.putUserToRedis(user);
        // The DTO returned by putUserToRedis, not the User entity, becomes the LoginMeta payload.
        return ResultUtil.genSuccessResult(new LoginMeta(dto));
    }

    @Override
    public User addUser(LoginInfo loginInfo, BasicParam basicParam, Byte userType) throws UserRepeatCreateException {
        logger.info("添加新用户信息:[{}]", JSON.toJSONString(loginInfo));
        // A fresh sequence number is used as the lock value for each call, and the same value is
        // handed to unlock in the finally block.
        String lockKey = nextSequence().toString();
        // Concurrent registrations with the same identity map to the same resource, so only one of
        // them can insert at a time.
        String lockResource = buildLockResource(loginInfo);
        // There is no waiting here: if the lock is already held, the else branch throws at once.
        if (distributedLock.lock(lockResource, lockKey)) {
            try {
                // Any exception from saveUser or the steps below still reaches the finally block,
                // so the lock is released and the exception propagates.
                User user = saveUser(loginInfo, basicParam, userType);
                //不是静默注册的需要走完整的注册流程，至于静默注册流程不走，在用户登录的时候进性默认的流程。
                if (0 != userType) {
                    // These steps depend on the id assigned during saveUser's insert.
                    userAuthService.saveAuth(user.getId(), loginInfo);
                    userAccountService.createUserAccount(user.getId());
                    noviceTaskRecordService.batchAdd(user.getId());
                    /*
                        用户注册成功后 首次登录任务异步
                     */
                    missionIntegrationService.asyncCompleteTask(user.getId(), TaskEnum.TASK_FIRST_LOGIN, String.valueOf(user.getId()));
                    //看用户是否是邀请来的,是的话需要将与邀请相关的信息进行存储
                    saveRegSourceInfo(loginInfo, user, basicParam.getChnl());
                    //这个是需要android头天注册集成的服务
                    advertIntegrationService.triggerAndroidId(loginInfo, basicParam);
                    bizLogIntegrationService.createUser(user,basicParam,null);
                }
                logger.debug("添加用户成功：[{}]", JSON.toJSONString(user));
                return user;
            } finally {
                // Unlock runs on both the success path and the exception path.
                distributedLock.unlock(lockResource, lockKey);
            }
        } else {
            // register catches this and turns it into a RetryException.
            throw new UserRepeatCreateException();
        }
    }

    /**
     * 构建分布式锁资源
     *
     * @param loginInfo
     * @return
     */
    private String buildLockResource(LoginInfo loginInfo) {
        //微信注册登录加锁使用微信号
        if (3 == loginInfo.getType()) {
            return loginInfo.getLoginName();
            //用户手机号加锁
        } else if (1 == loginInfo.getType()) {
            // Type 1 locks on the phone field, which setLoginName later overwrites with the login
            // name for this type. Type 3 and every other type lock on the login name.
            return loginInfo.getPhone();
        }
        //其他注册方式使用登录名加锁
        return loginInfo.getLoginName();
    }

    /**
     * 保存用户信息
     *
     * @param loginInfo
     * @param basicParam
     * @param userType
     * @return
     */
    private User saveUser(LoginInfo loginInfo, BasicParam basicParam, Byte userType) {
        // The fields set here form the base row for every user type; silent registrations get
        // nothing beyond this, the location and the tokens.
        User user = new User();
        // The platform is stored as text, and saveRegSourceInfo parses it back to an Integer.
        user.setRegisterClient(String.valueOf(basicParam.getPlatform()));
        user.setAge(0);
        //如果不传性别，默认为0
        user.setSex(loginInfo.getSex() == null ? (byte) 0 : loginInfo.getSex());
        user.setEquipment(basicParam.getDevcId());
        user.setPhone(loginInfo.getPhone());
        user.setRegisteredAddress(loginInfo.getRegisteredaddress());
        // The user type is stored as the state, so 0 marks a silently registered user.
        user.setState(userType);
        user.setLevel(LevelEnum.INITIAL_USER.getType());
        user.setIsNew((byte) 0);
        //默认用户头像为微信 QQ 微博注册需要置空
        user.setIsTempNickName((byte) 1);
        user.setIsTempHeadImg((byte) 1);
        user.setChannelId(channelService.getChannelId(basicParam.getChnl()));
        user.setRegIp(loginInfo.getRegIp());
        user.setLastLoginIp(loginInfo.getLastLoginIp());
        // The configured location is the default; changeUserLocation may replace it with the
        // location from an existing record.
        user.setLocationCode(this.bizConfigProperties.getLocationCode());
        user.setLocationName(this.bizConfigProperties.getLocationName());
        //普通注册和第三方登陆 将切换的地区改为切换后地区
        this.changeUserLocation(loginInfo, user, this.userMapper);

        //不为静默注册才可以编辑注册手机号等信息【静默登录无法传递此部分信息】
        if (0 != userType) {
            //商城登录与普通登录一致，都需要填写loginName
            this.setLoginName(user, loginInfo);
            //设置完善用户信息状态
            user.setInfoCompleteState(userPersonalInfoService.initUserInfoCompleteStatus(user));
        }
        // The insert comes first because each token below is built from user.getId(), which is
        // read after the insert.
        int count = this.userMapper.insertSelective(user);
        if (count > 0) {
            // This object carries only the id and token fields, so the selective update below
            // writes just those columns and leaves the rest of the inserted row alone.
            User loginUser = new User();
            loginUser.setId(user.getId());
            // The token and the refresh token come from the same generator called with the same
            // id.
            loginUser.setToken(JwtTokenUtil.generateToken(user.getId()));
            loginUser.setRefreshtoken(JwtTokenUtil.generateToken(user.getId()));
            //Jwt token过期时间
            loginUser.setExpiretime(JwtTokenUtil.generateExpirationDate().getTime());
            // The tokens are copied onto the returned user so callers have them without rereading
            // the row.
            user.setToken(loginUser.getToken());
            user.setRefreshtoken(loginUser.getRefreshtoken());
            user.setExpiretime(loginUser.getExpiretime());
            userMapper.updateByPrimaryKeySelective(loginUser);
        }
        // If the insert reports zero rows, the user is returned without tokens.
        return user;
    }

    /**
     * 更改用户注册城市以及城市编码
     *
     * @param loginInfo    登录信息
     * @param user         要注册的用户信息
     * @param userMapper   用户DB操作
     */
    private void changeUserLocation(LoginInfo loginInfo, User user, UserMapper userMapper) {
        //loginInfo 的id可能为空，在此检测此属性，并填充
        if (null != loginInfo.getId()) {
            // loginInfo.getId() points at an existing user row whose location is carried over to
            // the new user.
            User originalUser = userMapper.selectByPrimaryKey(loginInfo.getId());
            // Both code and name must be non-null. For example, a record with a code but a null
            // name leaves the configured defaults in place.
            boolean checkUser = null != originalUser && null != originalUser.getLocationCode() && null != originalUser.getLocationName();
            if (checkUser) {
                user.setLocationCode(originalUser.getLocationCode());
                user.setLocationName(originalUser.getLocationName());
            }
        }
    }

    /**
     * 设置登录名字，同时可以关联性的信息不为空情况下关联修改其他信息
     *
     * @param user
     * @param loginInfo
     */
    private void setLoginName(User user, LoginInfo loginInfo) {
        // The login name goes to the field that matches the type: 1 phone, 2 qq, 3 weixin, 4
        // weibo.
        if (1 == loginInfo.getType()) {
            user.setPhone(loginInfo.getLoginName());
        } else if (2 == loginInfo.getType()) {
            user.setQq(loginInfo.getLoginName());
        } else if (4 == loginInfo.getType()) {
            user.setWeibo(loginInfo.getLoginName());
        } else if (3 == loginInfo.getType()) {
            user.setWeixin(loginInfo.getLoginName());
            // saveUser never sets a nickname or head image before this call, so both come from the
            // login info. The nickname first passes through EmojiCodeParser.replaceSoftbankEmoji.
            user.setNickname(null == user.getNickname() ? EmojiCodeParser.replaceSoftbankEmoji(loginInfo.getNickname()) : user.getNickname());
            user.setHeadImg(null == user.getHeadImg() ? extendedService.uploadHeadImg(loginInfo.getHeadImg(), user.getId()) : user.getHeadImg());
        } else {
            // Any other type throws before the insert, so no row is written, and addUser still
            // releases its lock.
            throw new RuntimeException("参数错误");
        }
    }

    /**
     * 保存注册来源信息，比如是否是邀请过来的
     *
     * @param loginInfo
     * @param user
     * @param chnl
     */
    private void saveRegSourceInfo(LoginInfo loginInfo, User user, String chnl) {
        // The invite code is used as the inviter's user id for the invite task below.
        Long inviteCode = loginInfo.getInviteCode();
        if (null == inviteCode) {
            //不是邀请用户走的流程
            return;
        }
        logger.debug(LogMarker.BIZ, "用户邀请记录,loginInfo:[{}],user:[{}],chnl:[{}]", loginInfo, user, chnl);
        //biz日志信息
        bizLogIntegrationService.inviteSuccessed(inviteCode, user.getId(),
                null == user.getRegisterClient() ? null : Integer.valueOf(user.getRegisterClient()));
        // Completes the invited-friend task for the inviter, passing the new user's id as the task
        // reference.
        missionIntegrationService.asyncCompleteTask(inviteCode, TaskEnum.TASK_INVITED_FRIEND, user.getId().toString());
    }
}
