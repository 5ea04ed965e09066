/*
 * Registers users and returns their login data. register maps the client device to an equipment
 * record and looks up a user bound to that equipment. If there is none, it creates one through
 * addUser and builds the default channel list, then caches the user in Redis. addUser holds a
 * distributed lock named after the login identity while saveUser inserts the row and issues JWT
 * tokens. For a non-zero userType it also saves auth, account and novice-task records, and
 * schedules follow-up work three seconds later on the shared executor. A clash on the lock
 * surfaces as UserRepeatCreateException, which register turns into a RetryException so the whole
 * call is repeated.
 */
package com.zennerix.localnews.user.login.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.attribute.NoviceTaskRecordService;
import com.zennerix.localnews.user.attribute.UserPersonalInfoService;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.EquipmentDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.LevelEnum;
import com.zennerix.localnews.user.enums.TaskEnum;
import com.zennerix.localnews.user.exception.UserRepeatCreateException;
import com.zennerix.localnews.user.integration.AdvertIntegrationService;
import com.zennerix.localnews.user.integration.BizIntegrationService;
import com.zennerix.localnews.user.integration.BizLogIntegrationService;
import com.zennerix.localnews.user.integration.MissionIntegrationService;
import com.zennerix.localnews.user.integration.UserNewsIntegrationService;
import com.zennerix.localnews.user.login.UserAuthService;
import com.zennerix.localnews.user.login.UserRegistrationService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.support.ChannelService;
import com.zennerix.localnews.user.support.ExtendedService;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.LoginMeta;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.emoji.EmojiCodeParser;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.log.LogMarker;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.service.BaseService;

import java.util.Date;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
    private ChannelService channelService;
    @Resource(name = "userMissionIntegrationService")
    private MissionIntegrationService missionIntegrationService;
    @Resource(name = "userBizLogIntegrationService")
    private BizLogIntegrationService bizLogIntegrationService;
    @Resource(name = "userUserNewsIntegrationService")
    private UserNewsIntegrationService userNewsIntegrationService;
    @Resource(name = "userAdvertIntegrationService")
    private AdvertIntegrationService advertIntegrationService;

    @Resource(name = "loginUserService")
    private UserService userService;
    @Resource
    private ExtendedService extendedService;
    @Resource
    private UserPersonalInfoService userPersonalInfoService;
    @Resource
    private DistributedLock distributedLock;
    @Resource(name = "userBizIntegrationService")
    private BizIntegrationService bizIntegrationService;

    @Resource
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;


    @Override
    @Retryable(value = RetryException.class, backoff = @Backoff(300))
    public Json<LoginMeta> register(LoginInfo loginInfo, BasicParam basicParam, String firstOpenType) {
        EquipmentDTO equipmentDTO = bizIntegrationService.getDevice(basicParam.getDevcId());

        // Without a resolved equipment record no user is looked up or created; the caller gets a
        // failed result instead.
        if (null == equipmentDTO || null == equipmentDTO.getId()) {
            return ResultUtil.genFailedResult("无法获取设备号，请重试");
        }

        // From here on the equipment id replaces the client device id, so saveUser stores it as
        // the user's equipment and later findByEquipment calls match it.
        basicParam.setDevcId(equipmentDTO.getId());

        // A user already bound to this equipment skips creation and the default channel setup;
        // only the cache step below runs for it.
        User user = userMapper.findByEquipment(equipmentDTO.getId());
        if (null == user) {
            try{
                // With userType 0, saveUser sets no login name, info-complete state or register
                // time, and addUser skips auth, account, novice tasks and the scheduled
                // follow-ups.
                user = addUser(loginInfo, basicParam, (byte) 0);
            } catch (UserRepeatCreateException e) {
                logger.warn("重复创建用户，进行重试，请求参数：{}",loginInfo);
                // On the repeated attempt findByEquipment may return the row that the competing
                // call created, so no second insert is tried.
                throw new RetryException("用户重复创建，重新请求一次");
            }

            logger.debug(LogMarker.BIZ,"用户静默注册生成默认频道列表，loginInfo:[{}]", loginInfo);
            userNewsIntegrationService.initUserNewsImage(user.getId(), null);
        }

        // Null sex is stored as 0 for both new and existing users before caching.
        user.setSex(user.getSex()==null? 0:user.getSex());

        UserInfoDTO dto=userService.putUserToRedis(user);
        return ResultUtil.genSuccessResult(
            new LoginMeta(dto));
    }


    @Override
    public User addUser(LoginInfo loginInfo, BasicParam basicParam, Byte userType) throws UserRepeatCreateException {
        logger.info("添加新用户信息:[{}]", JSON.toJSONString(loginInfo));

        // A fresh sequence value per call; the same value is handed to unlock in the finally
        // block.
        String lockKey = nextSequence().toString();
        String lockResource = buildLockResource(loginInfo);

        // The lock is released when the locked block ends, whether it returns or throws; while it
        // is held, other calls for the same login end in UserRepeatCreateException.
        if(distributedLock.lock(lockResource,lockKey)){
            try {
                User user = saveUser(loginInfo, basicParam, userType);

                // userType 0 is the silent path from register; any other value is treated as a
                // full registration.
                if (0 != userType) {
                    userAuthService.saveAuth(user.getId(), loginInfo);
                    userAccountService.createUserAccount(user.getId());
                    // 初始化新手任务标
                    noviceTaskRecordService.batchAdd(user.getId());

                    // The task runs on the executor thread after addUser has returned and the lock
                    // is released. Exceptions thrown inside it are kept in the discarded future
                    // and never reach the caller.
                    scheduledThreadPoolExecutor.schedule(() -> {
                        missionIntegrationService.asyncCompleteTask(user.getId(), TaskEnum.TASK_FIRST_LOGIN,
                                String.valueOf(user.getId()));
                        saveRegSourceInfo(loginInfo, user, basicParam.getChnl());

                        // 激活安卓id设备号
                        advertIntegrationService.triggerAndroidId(loginInfo, basicParam);

                        // 记录用户创建的业务日志
                        bizLogIntegrationService.createUser(user, basicParam, null);

                    }, 3, TimeUnit.SECONDS);
                }

                logger.debug("添加用户成功：[{}]", JSON.toJSONString(user));

                return user;
            } finally {
                distributedLock.unlock(lockResource,lockKey);
            }
        }
        throw new UserRepeatCreateException();
    }

    /**
     * Picks the lock name from the login identity: the phone for type 1 and the login name for
     * every other type. A null loginInfo or type yields a new nextId value on each call, so such
     * calls never contend with each other.
     */
    private String buildLockResource(LoginInfo loginInfo) {
        if(null == loginInfo || null == loginInfo.getType()){
            return String.valueOf(nextId());
        }

        if(3 == loginInfo.getType()){
            return loginInfo.getLoginName();
        }else if(1 == loginInfo.getType()){
            return loginInfo.getPhone();
        }else{
            return loginInfo.getLoginName();
        }
    }

    /**
     * Fills a new User with defaults and the request fields, then inserts it through
     * userService.createUser. The id used for the tokens is read from user after that call
     * returns. The token and refresh token both come from generateToken on the same id.
     */
    private User saveUser(LoginInfo loginInfo, BasicParam basicParam, Byte userType) {
        User user = new User();
        // The platform is kept as text; saveRegSourceInfo parses it back with Integer.valueOf.
        user.setRegisterClient(String.valueOf(basicParam.getPlatform()));

        user.setAge(0);

        user.setSex(loginInfo.getSex()==null? 0:loginInfo.getSex());
        user.setEquipment(basicParam.getDevcId());
        user.setPhone(loginInfo.getPhone());
        user.setRegisteredAddress(loginInfo.getRegisteredaddress());
        user.setState(userType);
        user.setLevel(LevelEnum.INITIAL_USER.getType());
        user.setIsNew((byte) 0);
        user.setIsTempNickName((byte) 1);
        user.setIsTempHeadImg((byte) 1);
        user.setChannelId(channelService.getChannelId(basicParam.getChnl()));
        user.setRegIp(loginInfo.getRegIp());
        user.setLastLoginIp(loginInfo.getLastLoginIp());

        user.setNewbieGuideFlag((byte) 0);

        user.setCreateTime(new Date());

        //用户第一次注册时，置入注册时间
        if(0 != userType) {
            // This must come before initUserInfoCompleteStatus so that the status sees the
            // login-name fields, nickname and head image.
            setLoginName(user, loginInfo);
            user.setInfoCompleteState(userPersonalInfoService.initUserInfoCompleteStatus(user));

            user.setRegisterTime(new Date());
        }

        int count = userService.createUser(user, basicParam);
        // When count is 0, the user is returned without token, refresh token or expiry.
        if (count > 0) {
            User loginUser = new User();
            loginUser.setId(user.getId());
            loginUser.setToken(JwtTokenUtil.generateToken(user.getId()));
            loginUser.setRefreshtoken(JwtTokenUtil.generateToken(user.getId()));
            loginUser.setExpiretime(JwtTokenUtil.generateExpirationDate().getTime());

            // 增加token返回值
            user.setToken(loginUser.getToken());
            user.setRefreshtoken(loginUser.getRefreshtoken());
            user.setExpiretime(loginUser.getExpiretime());

            // loginUser carries only the id and the token fields, so this selective update writes
            // just those columns.
            userMapper.updateByPrimaryKeySelective(loginUser);
        }
        return user;
    }

    /**
     * Copies the location code and name from the stored user whose id is loginInfo.getId(). The
     * target user is left unchanged when there is no id, no such row, or either location field is
     * null.
     */
    private void changeUserLocation(LoginInfo loginInfo, User user, UserMapper userMapper) {
        if (null == loginInfo.getId()) {
            return;
        }

        User originalUser = userMapper.selectByPrimaryKey(loginInfo.getId());
        if (null == originalUser) {
            return;
        }

        if (null == originalUser.getLocationCode() || null == originalUser.getLocationName()) {
            return;
        }

        user.setLocationCode(originalUser.getLocationCode());
        user.setLocationName(originalUser.getLocationName());
    }

    // 登录类型：1 手机，2 QQ，3 微信，4 微博
    private void setLoginName(User user, LoginInfo loginInfo) {
        // Type 1 overwrites the phone set earlier in saveUser with the login name. Any type
        // outside 1 to 4 throws before the insert, and the lock is still released by addUser's
        // finally block.
        if (1 == loginInfo.getType()) {
            user.setPhone(loginInfo.getLoginName());
        } else if (2 == loginInfo.getType()) {
            user.setQq(loginInfo.getLoginName());
        } else if (4 == loginInfo.getType()) {
            user.setWeibo(loginInfo.getLoginName());
        } else if (3 == loginInfo.getType()) {
            user.setWeixin(loginInfo.getLoginName());
            user.setNickname(null == user.getNickname() ? EmojiCodeParser.replaceSoftbankEmoji(loginInfo.getNickname()) : user.getNickname());
            user.setHeadImg(null == user.getHeadImg() ?
                    extendedService.uploadHeadImg(loginInfo.getHeadImg(), user.getId()) : user.getHeadImg());
        } else {
            throw new RuntimeException("参数错误");
        }
    }

    /**
     * Does nothing without an invite code. Otherwise it records the invitation with the new user's
     * platform as an integer, and completes TASK_INVITED_FRIEND, passing the invite code where the
     * first-login call passes a user id. chnl is only logged.
     */
    private void saveRegSourceInfo(LoginInfo loginInfo, User user, String chnl) {
        Long inviteCode = loginInfo.getInviteCode();
        if (null == inviteCode) {
            return;
        }

        logger.debug(LogMarker.BIZ,"用户邀请记录,loginInfo:[{}],user:[{}],chnl:[{}]", loginInfo, user, chnl);

        bizLogIntegrationService.inviteSuccessed(inviteCode, user.getId(), null == user.getRegisterClient() ?
                null : Integer.valueOf(user.getRegisterClient()));

        // 发送邀请任务完成，异步
        missionIntegrationService.asyncCompleteTask(inviteCode, TaskEnum.TASK_INVITED_FRIEND, user.getId().toString());
    }

}
