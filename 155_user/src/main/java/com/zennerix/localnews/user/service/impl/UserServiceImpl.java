/*
 * Keeps user profiles in a Redis hash cache that is filled from the database, refreshes tokens,
 * creates and upgrades temporary users from unionId/openId sign-ins, pays invite rewards and marks
 * users as risky. Reads go through getUserFromRedisDB or getBatchUserInfo. When the cache has no
 * usable entry, both fall back to loadUserToRedis and putUserToRedis, and every write path ends by
 * rebuilding the cache entry for the affected user. createTempUser and updateTempUser share
 * convertTempUser, updateUserInvitation and addInviteRecord. Each works out whether an invite
 * record is owed and writes it only after the user row and its auth entries exist. New users are
 * inserted only while holding a distributed lock keyed by the unionId.
 */
package com.zennerix.localnews.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserAuthMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.BaseUserInfo;
import com.zennerix.localnews.user.dto.EquipmentDTO;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.WxUserInfo;
import com.zennerix.localnews.user.enums.GoldFlowTypeEnum;
import com.zennerix.localnews.user.enums.LevelEnum;
import com.zennerix.localnews.user.enums.TaskEnum;
import com.zennerix.localnews.user.integration.BizIntegrationService;
import com.zennerix.localnews.user.integration.LocationIntegrationService;
import com.zennerix.localnews.user.integration.MissionIntegrationService;
import com.zennerix.localnews.user.integration.PushMsgIntegrationService;
import com.zennerix.localnews.user.integration.VipIntegrationService;
import com.zennerix.localnews.user.param.AccountGoldParam;
import com.zennerix.localnews.user.param.RecordWechatParam;
import com.zennerix.localnews.user.param.RiskParam;
import com.zennerix.localnews.user.param.TempUserParam;
import com.zennerix.localnews.user.properties.HomePageConfigProperties;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.login.UserAuthService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.support.impl.RiskRecordServiceImpl;
import com.zennerix.localnews.user.utils.ExtendedService;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAuth;
import com.zennerix.newidea.component.emoji.EmojiCodeParser;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service("userService")
@RefreshScope
public class UserServiceImpl extends BaseService implements UserService {

    @Resource
    private UserAuthService userAuthService;
    @Resource
    private UserAccountService userAccountService;
    @Resource
    private UserMapper userMapper;
    @Resource
    private UserAuthMapper userAuthMapper;
    /**
     * Supplies the default head image URL and the gold amounts paid to inviters of new and old
     * users.
     */
    @Resource(name = "userUserProperties")
    private UserProperties userProperties;
    /**
     * The RedisConfig.USER_INFO hash maps a user id string to that user's UserInfoDTO as JSON, or
     * to an empty value for an id with no row.
     */
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;

    @Resource(name = "userLocationIntegrationService")
    private LocationIntegrationService locationIntegrationService;
    @Resource(name = "userMissionIntegrationService")
    private MissionIntegrationService missionIntegrationService;
    @Resource
    private InviteRecordService inviteRecordService;
    /**
     * Used by createTempUser and updateTempUser with the unionId as key, so that only a request
     * holding the lock inserts or binds a user for that unionId.
     */
    @Resource
    private DistributedLock distributedLock;
    @Resource(name = "userPartVipIntegrationService")
    private VipIntegrationService vipIntegrationService;
    @Resource(name = "userPushMsgIntegrationService")
    private PushMsgIntegrationService pushMsgIntegrationService;

    /**
     * Supplies the default personal profile text used when a user has none.
     */
    @Resource
    private HomePageConfigProperties homePageConfigProperties;

    @Resource
    private ExtendedService extendedService;

    @Resource
    private RiskRecordServiceImpl riskRecordService;

    /**
     * Looks up device details for checkRisk.
     */
    @Resource(name = "userBizIntegrationService")
    private BizIntegrationService bizIntegrationService;

    /**
     * Reads the cache first. It reloads from the database when nothing usable is cached, or when
     * the cached nickname or head image is empty. Returns null when the id has no user row.
     */
    @Override
    public UserInfoDTO getUserFromRedisDB(Long userId) {
        String userStr = redisHashMapAdapter.get(RedisConfig.USER_INFO, String.valueOf(userId), String.class);
        UserInfoDTO dto = JSON.parseObject(userStr, UserInfoDTO.class);
        if (null == dto) {
            dto = loadUserToRedis(userId);
            logger.info("用户[{}]为null，重新加载用户在数据库的数据:[{}]",userId,JSONObject.toJSON(dto));
        } else if (StringUtils.isEmpty(dto.getNickname()) || StringUtils.isEmpty(dto.getHeadImg())) {
            // The entry is rebuilt through convertUserToDTO, which substitutes defaults for a
            // blank nickname and a blank head image, so the reloaded entry carries them.
            dto = loadUserToRedis(userId);
            logger.info("用户[{}]从redis获取到的头像或者昵称为空，重新加载用户在数据库的数据:[{}]",userId,JSONObject.toJSON(dto));
        }
        logger.debug("获取用户[{}]详细信息[{}]", userId, JSON.toJSONString(dto));
        return dto;
    }

    /**
     * Reads the row by primary key. A missing row is recorded in the cache as an empty value and
     * null is returned. Otherwise the row is converted and cached by putUserToRedis.
     */
    @Override
    public UserInfoDTO loadUserToRedis(Long userId) {
        User user = userMapper.selectByPrimaryKey(userId);
        if (null == user) {
            redisHashMapAdapter.put(RedisConfig.USER_INFO, String.valueOf(userId), "");
            return null;
        }
        return putUserToRedis(user);
    }

    /**
     * Builds the display DTO from a User and overwrites that user's cache entry. createTempUser,
     * saveWSTUser and the other writers rely on this to publish their changes. user.getId() must
     * be set, because it is the hash key.
     */
    @Override
    public UserInfoDTO putUserToRedis(User user){
        logger.debug("更新用户缓存：[{}]",JSONObject.toJSON(user));
        UserInfoDTO dto = this.convertUserToDTO(user);
        // Industry is derived from several fields rather than copied; see getIndustryInfo.
        dto.setIndustry(getIndustryInfo(user));
        // isDefaultPersonalProfile tells clients whether the profile text is the user's own or the
        // configured default.
        if(StringUtils.isNotEmpty(user.getPersonalProfile())){
            dto.setIsDefaultPersonalProfile(false);
        }else {
            dto.setIsDefaultPersonalProfile(true);
            dto.setPersonalProfile(homePageConfigProperties.getDefaultPersonalProfile());
        }
        // Hometown and location codes are turned into full place names through the location
        // service. When a lookup returns null, the name stays as copied from the user.
        if(null != user.getHometownCode()) {
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(user.getHometownCode());
            if (null != locationByGeocode) {
                dto.setHometownName(locationByGeocode.getFullName());
            }
        }
        if(null != user.getLocationCode()) {
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(user.getLocationCode());
            if (null != locationByGeocode) {
                dto.setLocationName(locationByGeocode.getFullName());
            }
        }
        redisHashMapAdapter.put(RedisConfig.USER_INFO, String.valueOf(user.getId()), JSON.toJSONString(dto));
        return dto;
    }

    /**
     * Combines company and job title into one label. When both are set, the company comes first
     * with no separator: company C and title T give CT. When neither is set, the result is the job
     * category name. With a title only, the result is the title, but only if a category name is
     * also present. With a company only, the result is the company. Any other case returns null
     * rather than an empty string.
     */
    private String getIndustryInfo(User user) {
        StringBuilder industryBuilder = new StringBuilder();
        if(StringUtils.isNotBlank(user.getJobTitle()) && StringUtils.isNotBlank(user.getCompany())){
            industryBuilder.append(user.getCompany()).append(user.getJobTitle());
        }
        if(StringUtils.isBlank(user.getJobTitle()) && StringUtils.isBlank(user.getCompany()) && StringUtils.isNotBlank(user.getJobCategoryName())){
            industryBuilder.append(user.getJobCategoryName());
        }
        if(StringUtils.isNotBlank(user.getJobTitle()) && StringUtils.isBlank(user.getCompany()) && StringUtils.isNotBlank(user.getJobCategoryName())){
            industryBuilder.append(user.getJobTitle());
        }
        if(StringUtils.isBlank(user.getJobTitle()) && StringUtils.isNotBlank(user.getCompany())){
            industryBuilder.append(user.getCompany());
        }
        if (industryBuilder.length() > 0) {
            return industryBuilder.toString();
        }
        return null;
    }

    /**
     * Returns false when no user has this phone. With flag 1, the user must also have an auth
     * entry of type 3. Any other flag only requires the user to exist.
     */
    @Override
    public boolean checkUserExistByPhone(String phone,Integer flag) {
        User user = userMapper.findByPhone(phone);
        if(null == user){
            return false;
        }
        UserAuth userAuth = userAuthMapper.selectByUserId((byte) 3,user.getId());
        if(flag == 1){
            return userAuth != null;
        }else {
            return true;
        }
    }


    /**
     * Copies matching properties, then substitutes display defaults. A blank nickname becomes
     * StringUtils.hideMobile of the phone and marks the nickname temporary (1). A blank head image
     * becomes the configured default URL.
     */
    @Override
    public UserInfoDTO convertUserToDTO(User user) {
        UserInfoDTO dto = new UserInfoDTO();
        BeanUtils.copyProperties(user, dto);
        if (StringUtils.isBlank(dto.getNickname())) {
            dto.setNickname(StringUtils.hideMobile(user.getPhone()));
            dto.setIsTempNickName((byte) 1);
        }
        if (StringUtils.isBlank(dto.getHeadImg())) {
            dto.setHeadImg(userProperties.getDefaultHeadImgUrl());
        }
        return dto;
    }

    /**
     * Succeeds only when the refresh token matches the one stored for this user id. It issues a
     * new access token and expiry, leaves the refresh token unchanged, persists both and returns
     * the DTO. The Redis entry is not rewritten here.
     */
    @Override
    public Json<UserInfoDTO> refreshToken(Long userId, String refreshToken) {
        User user = userMapper.getUserByRefreshToken(userId, refreshToken);
        if (null == user) {
            return ResultUtil.genFailedResult(RespCode.UNAUTHORIZED, "登录失效");
        }
        user.setExpiretime(JwtTokenUtil.generateExpirationDate().getTime());
        user.setToken(JwtTokenUtil.generateToken(userId));
        userMapper.updateByPrimaryKeySelective(user);
        UserInfoDTO dto = this.convertUserToDTO(user);
        return ResultUtil.genSuccessResult(dto);
    }

    /**
     * Triggers the improve-info task through asyncCompleteTask only when infoCompleteState equals
     * exactly 1023. Any other value does nothing.
     */
    @Override
    public void checkCompleteInfo(User user) {
        //判断完善资料奖励
        long infoCompleteStatus = user.getInfoCompleteState();
        logger.debug("用户完善资料程度信息:[{}]", infoCompleteStatus);
        if (1023L == infoCompleteStatus) {
            logger.debug("用户已完善资料，调用完成资料接口:[{}]", infoCompleteStatus);
            missionIntegrationService.asyncCompleteTask(user.getId(), TaskEnum.TASK_IMPROVE_INFO, null);
        }
    }

    /**
     * Delegates to createTempUser. On success it returns a WxUserInfo with the found or created
     * user id, plus the head image, unionId and nickname exactly as sent in the parameter, not the
     * uploaded image URL. A failed message is returned unchanged.
     */
    @Override
    public Message getWxUserInfo(TempUserParam tempUserParam, HttpServletRequest request) {
        Message message = createTempUser(tempUserParam);
        if (message.isSuccess()) {
            WxUserInfo wxUserInfo = new WxUserInfo();
            wxUserInfo.setUserId((Long) message.getParamMap().get("userId"));
            wxUserInfo.setHeadImg(tempUserParam.getHeadImg());
            wxUserInfo.setUnionId(tempUserParam.getUnionId());
            wxUserInfo.setNickname(tempUserParam.getNickName());
            logger.debug("创建临时用户成功:[{}]",JSONObject.toJSON(wxUserInfo));
            return Message.build(true).addParam("wxUserInfo", wxUserInfo);
        } else {
            return message;
        }
    }

    @Override
    public LocationUserInfoDTO getLocationUserInfo(Long userId) {
        return userMapper.getLocationUserInfo(userId);
    }

    @Override
    public User selectByPrimaryKey(Long userId){
        return userMapper.selectByPrimaryKey(userId);
    }

    /**
     * Returns false when no type-3 auth exists for the unionId. It returns true when the auth's
     * user is not in state 2, and also when the auth's user row is missing.
     */
    @Override
    public Boolean checkUnionIdIsUser(String unionId) {
        UserAuth userAuth = userAuthMapper.selectByUserAuth((byte) 3,unionId);
        if(userAuth == null){
            return false;
        }
        User user = userMapper.selectByPrimaryKey(userAuth.getUserId());
        return user != null ? user.getState() != 2 : true;
    }

    @Override
    public Boolean isRiskUser(Long userId) {
        User user = userMapper.selectByPrimaryKey(userId);
        return user.getRisk() == 1;
    }

    /**
     * 添加微视通用户
     */
    @Override
    public Long addWSTAppletUser() {
        User user = saveWSTUser();
        return user.getId();
    }

    /**
     * Inserts a bare temporary user (state 2) with register client 5. Only when the insert reports
     * a row does it store tokens and cache the user. The id is read back from the inserted object,
     * so the insert must fill it in. Both the token and the refresh token come from generateToken
     * with that id.
     */
    private User saveWSTUser() {
        User user = new User();
        // 注册渠道：5 微视通
        user.setRegisterClient("5");
        user.setAge(0);
        user.setSex((byte) 0);
        user.setState((byte) 2);
        user.setLevel(LevelEnum.INITIAL_USER.getType());
        user.setIsNew((byte) 0);
        user.setIsTempNickName((byte) 1);
        user.setIsTempHeadImg((byte) 1);

        int count = userMapper.insertSelective(user);
        if (count > 0) {
            User updateUser = new User();
            updateUser.setId(user.getId());
            updateUser.setToken(JwtTokenUtil.generateToken(user.getId()));
            updateUser.setRefreshtoken(JwtTokenUtil.generateToken(user.getId()));
            updateUser.setExpiretime(JwtTokenUtil.generateExpirationDate().getTime());

            userMapper.updateByPrimaryKeySelective(updateUser);

            loadUserToRedis(user.getId());
        }
        return user;
    }

    /**
     * State 2 marks a temporary user throughout this class; convertTempUser and saveWSTUser both
     * set it.
     */
    @Override
    public Boolean isTempUser(Long userId){
        User user = userMapper.selectByPrimaryKey(userId);
        return 2 == user.getState();
    }

    /**
     * A normal user has state 1, the value updateTempUser sets when it binds a unionId. A missing
     * user gives false.
     */
    @Override
    public Boolean isNormalUser(Long userId){
        User user = userMapper.selectByPrimaryKey(userId);
        return null == user ? false : 1 == user.getState();
    }

    /**
     * Requires a unionId or a userId. An existing temporary user may only gain an inviter. When no
     * user exists but a unionId is given, a user is inserted together with its auth and account.
     * An existing non-temporary user, or no user and no unionId, writes nothing here. Both of
     * those cases still go through the cache reload and the openId auth step, using whatever
     * userId was found.
     */
    @Override
    public Message createTempUser(TempUserParam userParam) {
        if(StringUtils.isBlank(userParam.getUnionId()) && null == userParam.getUserId()){
            logger.error("创建临时用户出现错误，参数非法:[{}]",JSONObject.toJSON(userParam));
            return Message.build(false,"参数为空");
        }
        logger.debug("开始创建临时用户，参数:[{}]",JSON.toJSONString(userParam));
        User user = new User();
        // The candidate is built even when an existing user will be found, because
        // updateUserInvitation writes this candidate onto the existing row. Building it also
        // uploads the head image.
        convertTempUser(userParam,user);
        //如果unionId不为空查询是否存在该用户
        UserAuth unionUserAuth = null;
        if(StringUtils.isNotBlank(userParam.getUnionId())) {
             unionUserAuth = userAuthMapper.selectByUserAuth((byte) 3, userParam.getUnionId());
        }
        User existedUser = null;
        Long userId = null;
        // A userId takes precedence over a unionId when both are given.
        if(null != userParam.getUserId()){
            existedUser = userMapper.selectByPrimaryKey(userParam.getUserId());
        }else  if(StringUtils.isNotBlank(userParam.getUnionId()) && null != unionUserAuth){
            existedUser = userMapper.selectByPrimaryKey(unionUserAuth.getUserId());
        }
        boolean isInsertInviteRecord = false;
        if(null != existedUser){
            userId = existedUser.getId();
        }
        //如果查询到的用户是临时用户，则更新当前会话的用户的邀请关系
        if(null != existedUser && 2 == existedUser.getState()){
            logger.debug("根据用户id或者unionId能找到已存在的用户，更新邀请关系");
            isInsertInviteRecord = updateUserInvitation(user,existedUser);
        }else if(null == existedUser && StringUtils.isNotBlank(userParam.getUnionId())){
            logger.debug("根据用户id或者unionId无法查询到用户，创建新用户");
            //如果没有查询到用户的话创建一个用户(加锁防止并发下unionId重复)
            if(distributedLock.lock(userParam.getUnionId(), userParam.getUnionId(),1L, TimeUnit.SECONDS)) {
                // The insert must come first so that user.getId() is available for the type-3 auth
                // and the account created next.
                userMapper.insertSelective(user);
                userId = user.getId();
                userAuthService.addUserAuth((byte) 3, userId, userParam.getUnionId(), null);
                userAccountService.createUserAccount(userId);
                isInsertInviteRecord = true;
            } else {
                return Message.build(false,"请求处理中，请稍后重试");
            }
        }
        // Rebuilds the cache for whichever user the request ended up on, so later reads see the
        // new or updated row.
        loadUserToRedis(userId);

        //添加openId授权信息
        afterProcessing(userParam, userId);

        //记录邀请关系
        addInviteRecord(userParam, userId, isInsertInviteRecord);

        return Message.build(true).addParam("userId",userId);
    }

    /**
     * Binds the openId to the user: auth type 7 when the invite type is APPLETDRAW, type 5
     * otherwise. An auth is added only when none exists for that openId or the existing one has no
     * user. An openId already bound to another user therefore stays with that user.
     */
    private void afterProcessing(TempUserParam userParam, Long userId) {
        if(null != userParam.getOpenId()){
            if(InviteTypeEnum.APPLETDRAW.getName().equals(userParam.getInviteType())){
                UserAuth appletUserAuth = userAuthMapper.selectByUserAuth((byte) 7, userParam.getOpenId());
                if(null == appletUserAuth || null == appletUserAuth.getUserId()){
                    userAuthService.addUserAuth((byte) 7, userId,userParam.getOpenId(),null);
                }
            }else {
                UserAuth weixinUserAuth = userAuthMapper.selectByUserAuth((byte) 5, userParam.getOpenId());
                if(null == weixinUserAuth || null == weixinUserAuth.getUserId()){
                    userAuthService.addUserAuth((byte) 5, userId, userParam.getOpenId(), null);
                }
            }
        }
    }

    /**
     * Upgrades a user that first arrived through an openId auth of type 8, once a unionId is
     * known. Without a unionId, or without that type-8 auth, it returns the bare Message.build()
     * result with no userId.
     */
    @Override
    public Message updateTempUser(TempUserParam userParam) {
        Message message = Message.build();
        if(StringUtils.isBlank(userParam.getUnionId())){
            return message;
        }

        UserAuth openUserAuth = userAuthMapper.selectByUserAuth((byte) 8, userParam.getOpenId());
        if (null == openUserAuth) {
            logger.warn("当前用户没有进行静默登陆，禁止创建用户");
            return message;
        }

        logger.debug("开始更新【万事通小程序】临时用户：{}",JSON.toJSONString(userParam));
        //查询静默登录对应的用户
        User user = userMapper.selectByUserId(openUserAuth.getUserId());

        Long userId = null;
        //如果unionId不为空查询是否存在该用户
        boolean isInsertInviteRecord = false;
        UserAuth unionUserAuth = userAuthMapper.selectByUserAuth((byte) 3, userParam.getUnionId());
        // Covers the case where the unionId already belongs to a user. The type-8 auth moves onto
        // that user, and the type-8 user's data may supply an inviter via updateUserInvitation.
        // The old-user reward (type 1) is paid whenever an inviter is named and the user row
        // exists, whether or not updateUserInvitation wrote anything.
        if (null != unionUserAuth && null != unionUserAuth.getUserId()) {
            //APP用户采用unionId
            userId = unionUserAuth.getUserId();
            updateUserAuth(openUserAuth, userId);
            User existedUser = userMapper.selectByUserId(userId);
            isInsertInviteRecord = updateUserInvitation(user, existedUser);

            if (userParam.getInviteUserId() != null && existedUser != null){
                addInviteGoldAndPushMsg(userParam, 1);
            }
        } else {
            logger.info("当前用户未进入APP--------直接绑定用户, unionId: " + userParam.getUnionId());
            //如果当前用户尚未进入APP，则将unionid更新至openId对应的用户
            //加锁 防止unionId重复   添加完用户授权信息释放锁
            if (distributedLock.lock(userParam.getUnionId(), userParam.getUnionId(), 1L, TimeUnit.SECONDS)) {
                this.convertTempUser(userParam, user);
                //将用户状态改为注册状态
                user.setState((byte) 1);
                userMapper.updateByPrimaryKeySelective(user);
                userId = user.getId();
                userAuthService.addUserAuth((byte) 3, userId, userParam.getUnionId(), null);
                userAccountService.createUserAccount(userId);

                // The new-user reward (type 0) also requires taskInvited to be true.
                if (userParam.getInviteUserId() != null && userParam.getTaskInvited()){
                    addInviteGoldAndPushMsg(userParam, 0);
                }
                missionIntegrationService.asyncCompleteTask(userId, TaskEnum.TASK_FIRST_LOGIN, String.valueOf(userId));
                isInsertInviteRecord = true;
            } else {
                return Message.build(false,"请求处理中，请稍后重试");
            }
        }
        // Rebuilds this user's cache entry from the database.
        this.loadUserToRedis(userId);
        logger.debug("小程序授权登陆移除用户[{}]在redis的缓存",userId);

        addInviteRecord(userParam, userId, isInsertInviteRecord);
        return message.addParam("userId",userId);
    }

    /**
     * userType 0 pays the configured new-user gold and 1 pays the old-user gold. Any other value
     * returns without paying or pushing. The gold goes to the inviter as USABLE_GOLD with the
     * invite-friend flow type. The inviter is then notified with the invitee's head image,
     * nickname, the amount and the type.
     */
    private void addInviteGoldAndPushMsg(TempUserParam userParam, Integer userType) {
        // 用户邀请好友，添加积分
        Integer userGold;
        if (0 == userType){
            userGold = userProperties.getNewUserGold();
        } else if (1 == userType){
            userGold = userProperties.getOldUserGold();
        } else {
            return;
        }
        userAccountService.addGold(new AccountGoldParam(userParam.getInviteUserId(), "USABLE_GOLD", true, userGold, null, GoldFlowTypeEnum.TASK_INVITE_FRIEND.name()));
        pushMsgIntegrationService.pushInviteMsg(userParam.getInviteUserId(), userParam.getHeadImg(), userParam.getNickName(), userGold, userType);
    }

    /**
     * 更新或建立用户授权信息
     *
     */
    private void updateUserAuth(UserAuth openUserAuth, Long userId) {
        // Nothing changes when the type-8 auth already belongs to userId. Otherwise both users'
        // type-8 auths are removed first, and the record is reinserted under a new id for userId.
        // Inserting before the removals would let removeAuth for userId delete the new record too.
        if (!userId.equals(openUserAuth.getUserId())) {
            // 清除 APP 的老静默用户登陆数据
            userAuthMapper.removeAuth((byte) 8, userId);
            // 防止数据重复，清除原 静默数据
            userAuthMapper.removeAuth((byte) 8, openUserAuth.getUserId());
            openUserAuth.setId(nextId());
            openUserAuth.setUserId(userId);
            userAuthMapper.insertSelective(openUserAuth);
        }
    }

    /**
     * Records an invitation only when the caller flagged one, an inviter is given and the inviter
     * is not the user itself. A VIP temp-view record is then stored for the inviter, carrying the
     * invitee's unionId, head image and nickname from the parameter.
     */
    private void addInviteRecord(TempUserParam userParam, Long userId, Boolean isInsertInviteRecord) {
        if(isInsertInviteRecord && userParam.getInviteUserId() != null && !userParam.getInviteUserId().equals(userId)){
            inviteRecordService.addInviteRecord(userParam.getInviteUserId(),userId,userParam.getInviteType());
            RecordWechatParam recordWechatParam = new RecordWechatParam();
            recordWechatParam.setUserId(userParam.getInviteUserId());
            recordWechatParam.setWechatUid(userParam.getUnionId());
            recordWechatParam.setWechatImg(userParam.getHeadImg());
            recordWechatParam.setWechatName(userParam.getNickName());
            logger.debug("添加VIP邀请记录: 邀请人：[{}], 受邀人：[{}]",userParam.getInviteUserId(),userParam.getUnionId());
            vipIntegrationService.saveTempViewRecord(recordWechatParam);
        }
    }

    /**
     * Fills a User from the parameter as a temporary account: state 2, initial level, isNew 0 and
     * both temp flags set to 1. The nickname passes through replaceSoftbankEmoji. The head image
     * is uploaded under the user's id, or under a freshly generated id when the user has none;
     * that generated id is used only for the upload and is not stored on the user. A non-empty
     * upload result replaces the raw URL.
     */
    private void convertTempUser(TempUserParam tempUserParam, User user) {
        user.setWeixin(tempUserParam.getUnionId());
        user.setNickname(EmojiCodeParser.replaceSoftbankEmoji(tempUserParam.getNickName()));
        user.setHeadImg(tempUserParam.getHeadImg());
        Long userId;
        if (user.getId() == null) {
            userId = nextId();
        } else {
            userId = user.getId();
        }
        String headImg = extendedService.uploadHeadImg(tempUserParam.getHeadImg(), userId);
        if (StringUtils.isNotEmpty(headImg)) {
            user.setHeadImg(headImg);
        }
        //设置用户的性别
        user.setSex(tempUserParam.getSex());
        user.setRegIp(tempUserParam.getRegIp());
        user.setRegisterClient(String.valueOf(tempUserParam.getPlatform()));
        user.setRegisteredAddress(tempUserParam.getRegisteredAddress());

        user.setRelationId(tempUserParam.getRelationId());
        user.setLocationCode(tempUserParam.getLocationCode());
        user.setLocationName(tempUserParam.getLocationName());
        user.setInviteUserId(tempUserParam.getInviteUserId());
        // The invite level is one deeper than the inviter's. No inviter row gives 1; an inviter at
        // level 2 gives 3.
        User inviteUser = userMapper.selectByPrimaryKey(tempUserParam.getInviteUserId());
        //设置用户的层级
        if(inviteUser == null){
            logger.info("受邀用户[{}]的邀请人不存在，请求参数:[{}]",user.getId(),tempUserParam);
            user.setInviteLevel(1);
        }else {
            logger.info("创建邀请用户[{}]的受邀用户",inviteUser.getId());
            user.setInviteLevel(inviteUser.getInviteLevel() + 1);
        }
        user.setRegisterChannel(tempUserParam.getInviteType());
        //设置为临时用户
        user.setState((byte) 2);
        user.setLevel(LevelEnum.INITIAL_USER.getType());
        user.setIsNew((byte) 0);
        user.setIsTempNickName((byte) 1);
        user.setIsTempHeadImg((byte) 1);
    }

    /**
     * Adopts an inviter for an existing temporary user that has none. The candidate takes over the
     * existing id and state and is written to that row, so its other fields are written there too,
     * not just the inviter. Returns true only when that write happens, and this flag drives
     * addInviteRecord.
     */
    private boolean updateUserInvitation(User user, User existedUser) {
        if(null != existedUser){
            if(existedUser.getState() == 2 && null == existedUser.getInviteUserId() && null != user.getInviteUserId()){
                user.setId(existedUser.getId());
                user.setState(existedUser.getState());
                userMapper.updateByPrimaryKeySelective(user);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns only the fields BaseUserInfo shares with the cached DTO, or null when the user does
     * not exist.
     */
    @Override
    public BaseUserInfo getNickNameAndHeadImg(Long userId) {
        UserInfoDTO user = getUserFromRedisDB(userId);
        BaseUserInfo baseUserInfo = null;
        if (null != user) {
            baseUserInfo = new BaseUserInfo();
            BeanUtils.copyProperties(user, baseUserInfo);
        }
        return baseUserInfo;
    }
    /**
     * Reads many users in one cache call. Every id found in the cache is dropped from the to-load
     * list, and the rest are loaded one by one through loadUserToRedis. The result lists cached
     * users first, then loaded ones, and leaves out ids with no row, so its order and size need
     * not match the input.
     */
    @Override
    public List<UserInfoDTO> getBatchUserInfo(Collection<Long> userIds) {
        List<String> paramList = userIds.stream().map(String::valueOf).collect(Collectors.toList());
        List<String> userCaches = redisHashMapAdapter.multiGet(RedisConfig.USER_INFO, paramList, String.class);
        List<UserInfoDTO> userInfos = Lists.newArrayList();
        userCaches.forEach(e->{
            UserInfoDTO userInfoDTO = JSON.parseObject(e, UserInfoDTO.class);
            if(null != userInfoDTO){
                paramList.remove(userInfoDTO.getId().toString());
                userInfos.add(userInfoDTO);
            }
        });
        if(!CollectionUtils.isEmpty(paramList)){
            paramList.forEach(e->{
                UserInfoDTO userInfoDTO = loadUserToRedis(Long.valueOf(e));
                if(null != userInfoDTO){
                    userInfos.add(userInfoDTO);
                }
            });
        }
        return userInfos;
    }

    @Async
    @Override
    public void isRisk(Long userId, String phone,BasicParam basicParam,String deviceToken,String ip) {
        // 判断是否是风险号
        boolean isRiskNum = StringUtils.isNotEmpty(phone) && (phone.startsWith("170") || phone.startsWith("171"));
        if (isRiskNum) {
            userMapper.updateUserToRisk(userId);
        } else {
            //判断是否是风险设备
            if(checkRisk(phone,basicParam,deviceToken,ip)){
                userMapper.updateUserToRisk(userId);
            }
        }
    }

    /**
     * Labels a birth year by the five-year band of its last two digits. 1994 gives 94, and 94/5*5
     * = 90, so the label is 90后. 2007 gives 07, and 7/5*5 = 5, which is padded to 05后. A null
     * birthday yields null.
     */
    @Override
    public String getGeneration(LocalDate birthday) {
        String generationStr = null;
        if (null != birthday) {
            String year = String.valueOf(birthday.getYear());
            String yearGeneration = year.substring(2, 4);
            int generation = Integer.parseInt(yearGeneration) / 5 * 5;
            if (generation < 10) {
                generationStr = "0" + generation + "后";
            } else {
                generationStr = generation + "后";
            }
        }
        return generationStr;
    }

    /**
     * Builds the risk query. Platform 1 maps to ANDROID, 2 to IOS, and anything else to an empty
     * source. The device looked up by devcId adds the equipment id and phone model only when its
     * id is non-empty. The verdict itself comes from checkRiskDevice.
     */
    private Boolean checkRisk(String phone,BasicParam basicParam,String deviceToken,String ip){
        String operateSource = "";
        if(basicParam.getPlatform() == 1){
            operateSource = "ANDROID";
        }else if(basicParam.getPlatform() == 2){
            operateSource = "IOS";
        }
        RiskParam riskParam = new RiskParam();
        riskParam.setDeviceToken(deviceToken);
        riskParam.setIp(ip);
        riskParam.setOperateSource(operateSource);
        riskParam.setPhone(phone);
        EquipmentDTO equipmentDTO = bizIntegrationService.getDevice(basicParam.getDevcId());
        if(null != equipmentDTO && StringUtils.isNoneEmpty(equipmentDTO.getId())){
            riskParam.setEquiment(equipmentDTO.getId());
            riskParam.setOperateSystem(equipmentDTO.getPhoneModel());
        }
        return riskRecordService.checkRiskDevice(riskParam);
    }

}
