/*
 * Manages user rows and their Redis copies for the user service: creating ordinary, temporary and
 * mini-program users, linking them to union-id and open-id auth rows, binding phones, flipping
 * judge-marker bits, flagging risk and answering a range of lookups. Reads of a user go through
 * getUserCache, which falls back to loadUserToRedis and putUserToRedis. Those rebuild a
 * UserInfoDTO from the database row plus location names, VIP state and warm-level equity. Several
 * methods that change a row then either rebuild that entry or evict it with removeUserCache.
 * Temporary users are filled by convertTempUser, inserted through createUser, given an auth row
 * and an account, cached and handed to invite binding; updateTempUser later upgrades or merges
 * them. Creation keyed by a union id is serialized with a one-second distributed lock on that id.
 */
package com.zennerix.localnews.user.login.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.constant.InfoCombineStateEnum;
import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.constant.TalentLevelEnum;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserAuthMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.domain.WxOfficialAccountMapper;
import com.zennerix.localnews.user.dto.BaseUserInfo;
import com.zennerix.localnews.user.dto.EquipmentDTO;
import com.zennerix.localnews.user.dto.InteractRankInfo;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.dto.UserAccountDTO;
import com.zennerix.localnews.user.dto.UserBaseInfo;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.dto.UserLocationInfoDTO;
import com.zennerix.localnews.user.dto.UserPhoneDTO;
import com.zennerix.localnews.user.dto.UserRegisterInfoDTO;
import com.zennerix.localnews.user.dto.UserTbkInfo;
import com.zennerix.localnews.user.dto.UserTbkInfoBean;
import com.zennerix.localnews.user.dto.WxUserInfo;
import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;
import com.zennerix.localnews.user.dto.officialAccount.OfficialAccountsUserInfoDTO;
import com.zennerix.localnews.user.dto.officialAccount.UserEarningsDTO;
import com.zennerix.localnews.user.dto.officialAccount.UserJumpLinkInfoDTO;
import com.zennerix.localnews.user.enums.GoldEnum;
import com.zennerix.localnews.user.enums.GoldFlowTypeEnum;
import com.zennerix.localnews.user.enums.InviteBindMethodEnum;
import com.zennerix.localnews.user.enums.LevelEnum;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.localnews.user.enums.TaskEnum;
import com.zennerix.localnews.user.enums.UserMedalCounterTypeEnum;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.integration.BizIntegrationService;
import com.zennerix.localnews.user.integration.LocationIntegrationService;
import com.zennerix.localnews.user.integration.MissionIntegrationService;
import com.zennerix.localnews.user.integration.PushMsgIntegrationService;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.localnews.user.invite.UserInviteService;
import com.zennerix.localnews.user.invite.bind.BindInviteManager;
import com.zennerix.localnews.user.login.UserAuthService;
import com.zennerix.localnews.user.login.UserLoginHistoryService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.login.protocal.ProtocalProcesser;
import com.zennerix.localnews.user.medal.UserMedalCounterService;
import com.zennerix.localnews.user.model.MerchantUserDTO;
import com.zennerix.localnews.user.model.dto.RegisterUserCountDTO;
import com.zennerix.localnews.user.model.dto.UserTalentInfoDTO;
import com.zennerix.localnews.user.param.AccountGoldParam;
import com.zennerix.localnews.user.param.RecordWechatParam;
import com.zennerix.localnews.user.param.RiskParam;
import com.zennerix.localnews.user.param.TempUserParam;
import com.zennerix.localnews.user.param.UserBindPhoneParam;
import com.zennerix.localnews.user.param.UserClipboardParam;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.localnews.user.properties.CommonProperties;
import com.zennerix.localnews.user.properties.HomePageConfigProperties;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.localnews.user.support.ChannelService;
import com.zennerix.localnews.user.support.ExtendedService;
import com.zennerix.localnews.user.support.impl.RiskRecordServiceImpl;
import com.zennerix.localnews.user.talent.UserTalentService;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vip.relation.MerchantRelationService;
import com.zennerix.localnews.user.vo.Channel;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAuth;
import com.zennerix.localnews.user.vo.UserBindPhoneVO;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.localnews.user.vo.UserLoginHistory;
import com.zennerix.localnews.user.vo.WxOfficialAccount;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;
import com.zennerix.localnews.user.warmlevel.impl.WarmHandlerProxy;
import com.zennerix.newidea.component.emoji.EmojiCodeParser;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.Validater;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>Title: UserServiceImpl</p>
 * <p>Description: 用户Service实现类 </p>
 **/
@Service("loginUserService")
@RefreshScope
public class UserServiceImpl extends BaseService implements UserService {

    private final static Logger log = LoggerFactory.getLogger(UserServiceImpl.class);
    @Resource
    private UserAuthService userAuthService;
    @Resource
    private UserAccountService userAccountService;
    @Resource
    private UserMapper userMapper;
    @Resource
    private UserVipService userVipService;
    @Resource
    private UserAuthMapper userAuthMapper;
    /**
     * Supplies the default head image URL used wherever a profile lacks one, and the new-user and
     * old-user gold amounts credited to inviters in addInviteGoldAndPushMsg.
     */
    @Resource(name = "userUserProperties")
    private UserProperties userProperties;
    /**
     * Holds the per-user UserInfoDTO cache; every get, set and remove in this class addresses it
     * through buildUserCacheKey.
     */
    @Resource
    private RedisStringAdapter redisStringAdapter;
    @Resource(name = "userLocationIntegrationService")
    private LocationIntegrationService locationIntegrationService;
    @Resource(name = "userMissionIntegrationService")
    private MissionIntegrationService missionIntegrationService;
    @Resource
    private InviteRecordService inviteRecordService;
    /**
     * Guards the create-by-union-id branches of createTempUser and updateTempUser; a failed
     * acquire becomes a retry-later failure message rather than a second insert for the same union
     * id.
     */
    @Resource
    private DistributedLock distributedLock;
    @Resource
    private UserInviteService userInviteService;
    @Resource(name = "userPushMsgIntegrationService")
    private PushMsgIntegrationService pushMsgIntegrationService;
    /**
     * Provides the placeholder personal profile text that putUserToRedis substitutes when the user
     * has written none.
     */
    @Resource
    private HomePageConfigProperties homePageConfigProperties;
    @Resource
    private ExtendedService extendedService;
    @Resource
    private RiskRecordServiceImpl riskRecordService;
    @Resource(name = "userBizIntegrationService")
    private BizIntegrationService bizIntegrationService;
    @Autowired
    private ProtocalProcesser protocalProcesser;
    @Autowired
    private MerchantRelationService merchantRelationService;
    @Autowired
    private BindInviteManager bindInviteManager;
    @Autowired
    private UserLoginHistoryService userLoginHistoryService;
    @Autowired
    private WxOfficialAccountMapper wxOfficialAccountMapper;
    @Autowired
    private UserTalentService userTalentService;
    @Autowired
    private DomainIntegrationService domainIntegrationService;
    /**
     * Source of the FAQ, novice-guide and VIP-opening link paths that setUserJumpLinkInfo picks
     * between.
     */
    @Autowired
    private CommonProperties commonProperties;
    @Resource
    private ChannelService channelService;

    @Resource
    private UserWarmLevelService userWarmLevelService;

    /**
     * Receives warm-rule actions; checkCompleteInfo sends it FINISH_ONESELF_DATA once the profile
     * is complete.
     */
    @Autowired
    private WarmHandlerProxy warmHandlerProxy;

    @Autowired
    private UserMedalCounterService userMedalCounterService;
    /**
     * 生成Redis缓存用户信息的Key
     *
     * @param userId
     * @return
     */
    private KeyGenerator buildUserCacheKey(Long userId) {
        // Each user gets its own key built from USER_CACHE_INFO plus the id, so the reader, the
        // two writers and both eviction paths must agree on this one method.
        return RedisConfig.USER_CACHE_INFO.copy().appendKey(userId);
    }

    /**
     * 方法描述：创建用户
     *
     * @param
     * @return
     */
    @Override
    public int createUser(User user, BasicParam basicParam) {
        // A caller-supplied marker is kept and only gains bits; a null marker starts from 0 so the
        // bit operations below never receive null.
        if (Objects.isNull(user.getJudgeMarker())) {
            user.setJudgeMarker(0L);
        }
        // Five version bits are set on every user created here, before the insert. basicParam is
        // never read, which is why saveWSTUser can pass null.
        user.setJudgeMarker(BitOperatorUtil.setBitToLong(user.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.VER_3_5_0.getIndex()));
        user.setJudgeMarker(BitOperatorUtil.setBitToLong(user.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.VER_3_6_0.getIndex()));
        user.setJudgeMarker(BitOperatorUtil.setBitToLong(user.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.VER_3_7_0.getIndex()));
        user.setJudgeMarker(BitOperatorUtil.setBitToLong(user.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.VER_3_9_0.getIndex()));
        user.setJudgeMarker(BitOperatorUtil.setBitToLong(user.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.VER_3_11_0.getIndex()));
        // Callers read user.getId() right after this returns, so the id they use is whatever the
        // insert leaves on the object.
        return userMapper.insertSelective(user);
    }

    /**
     * 方法描述：获取用户缓存信息
     *
     * @param userId
     * @return
     */
    @Override
    public UserInfoDTO getUserCache(Long userId) {
        // Cache-aside read: a miss, or an entry whose version field v is below 4, is rebuilt from
        // the database. Raising that threshold therefore forces every user's entry to be rebuilt
        // lazily on its next read.
        UserInfoDTO userDTO = redisStringAdapter.get(buildUserCacheKey(userId), UserInfoDTO.class);
        if (null == userDTO) {
            userDTO = loadUserToRedis(userId);
        } else if (4 > userDTO.getV()) {
            if (logger.isDebugEnabled()) {
                logger.debug("缓存对象是历史版本，加载新的用户缓存，用户ID：{},缓存中的版本:{},当前版本:{}", userId, userDTO.getV(), 4);
            }
            userDTO = loadUserToRedis(userId);
        }
        return userDTO;
    }

    /**
     * 方法描述：移除用户缓存
     *
     * @param userId
     * @return
     */
    @Override
    public void removeUserCache(Long userId) {
        redisStringAdapter.remove(buildUserCacheKey(userId));
    }

    /**
     * 方法描述：加载用户信息到Redis
     *
     * @param userId
     * @return
     */
    @Override
    public UserInfoDTO loadUserToRedis(Long userId) {
        // The database row is the source of truth; any existing cache entry is overwritten with a
        // freshly built DTO.
        User user = userMapper.selectByPrimaryKey(userId);
        // An unknown id is cached as a DTO carrying only the id, with an expiry of 60 * 60.
        // Repeated lookups of that id skip the database until the entry lapses, and callers
        // receive an object rather than null.
        if (null == user) {
            UserInfoDTO emptyUser = new UserInfoDTO();
            emptyUser.setId(userId);
            redisStringAdapter.set(buildUserCacheKey(userId), emptyUser, 60 * 60L);
            return emptyUser;
        }
        // The talent-level default below is applied after putUserToRedis has already written the
        // entry, so it is set on the returned object.
        UserInfoDTO targetUserInfo = putUserToRedis(user);
        if (Objects.isNull(targetUserInfo.getTalentLevel())){
            targetUserInfo.setTalentLevel(TalentLevelEnum.ORDINARY_USER.getCode());
        }
        return targetUserInfo;
    }

    /**
     * 方法描述：用户实体对象写入Redis
     *
     * @param user
     * @return
     */
    @Override
    public UserInfoDTO putUserToRedis(User user) {
        logger.debug("更新用户缓存：[{}]", JSONObject.toJSON(user));
        // 转换成用户缓存对象
        UserInfoDTO dto = convertUserToDTO(user);
        // Industry text is derived from company, job title and job category; see getIndustryInfo
        // for the cases.
        dto.setIndustry(getIndustryInfo(user));
        // A non-empty profile is kept as is. Otherwise the configured default text is shown and
        // isDefaultPersonalProfile marks it as substituted.
        if(StringUtils.isNotEmpty(user.getPersonalProfile())) {
            dto.setIsDefaultPersonalProfile(false);
        }else{
            dto.setIsDefaultPersonalProfile(true);
            dto.setPersonalProfile(homePageConfigProperties.getDefaultPersonalProfile());
        }
        // Hometown and location codes are resolved to full names through the location service; a
        // code that resolves to nothing leaves the corresponding name unset.
        if(null != user.getHometownCode()){
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(user.getHometownCode());
            if(null != locationByGeocode){
                dto.setHometownName(locationByGeocode.getFullName());
            }
        }
        if(null != user.getLocationCode()){
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(user.getLocationCode());
            if(null != locationByGeocode){
                dto.setLocationName(locationByGeocode.getFullName());
            }
        }
        // VIP state is stored as 1 or 0, and equity comes from the warm-level service's own cache,
        // so the DTO is a snapshot of both at write time.
        dto.setIsVip(userVipService.isVip(user.getId())?1:0);
        dto.setEquityDTO(userWarmLevelService.getUserWarmInfoCache(user.getId()).getEquityDTO());
        // Written without an expiry argument, unlike the missing-user placeholder; it stays until
        // evicted or overwritten.
        redisStringAdapter.set(buildUserCacheKey(user.getId()), dto);
        return dto;
    }

    /**
     * 用户所属行业信息组装
     *
     * @param user
     */
    private String getIndustryInfo(User user) {
        // Four exclusive cases over title, company and category. Title and company both set gives
        // company then title, e.g. company "C" and title "T" give "CT". Neither set but a category
        // gives the category. A title alone gives the title only if a category also exists. A
        // company alone gives the company.
        StringBuilder industryBuilder = new StringBuilder();
        if (StringUtils.isNotBlank(user.getJobTitle()) && StringUtils.isNotBlank(user.getCompany())) {
            industryBuilder.append(user.getCompany()).append(user.getJobTitle());
        }
        if (StringUtils.isBlank(user.getJobTitle()) && StringUtils.isBlank(user.getCompany())
                && StringUtils.isNotBlank(user.getJobCategoryName())) {
            industryBuilder.append(user.getJobCategoryName());
        }
        if (StringUtils.isNotBlank(user.getJobTitle()) && StringUtils.isBlank(user.getCompany())
                && StringUtils.isNotBlank(user.getJobCategoryName())) {
            industryBuilder.append(user.getJobTitle());
        }
        if (StringUtils.isBlank(user.getJobTitle()) && StringUtils.isNotBlank(user.getCompany())) {
            industryBuilder.append(user.getCompany());
        }

        // A title with no company and no category matches none of the cases and, like all-blank
        // input, yields null instead of an empty string.
        if (industryBuilder.length() > 0) {
            return industryBuilder.toString();
        }
        return null;
    }

    /**
     * With flag 1 the phone's user must also have an auth row of type 3; any other flag only needs
     * the phone to exist. flag is unboxed for the comparison, so it must not be null.
     */
    @Override
    public boolean checkUserExistByPhone(String phone, Integer flag) {
        User user = userMapper.findByPhone(phone);
        if (null == user) {
            return false;
        }
        if (flag == 1) {
            UserAuth userAuth = userAuthMapper.selectByUserId((byte) 3, user.getId());
            return userAuth != null;
        }
        return true;
    }

    @Override
    public boolean checkUserExistByPhone(String phone) {
        return Objects.nonNull(userMapper.findByPhone(phone));
    }

    /**
     * Shallow property copy followed by display fallbacks; it does not touch Redis, so
     * refreshToken and putUserToRedis can both reuse it.
     */
    @Override
    public UserInfoDTO convertUserToDTO(User user) {
        UserInfoDTO dto = new UserInfoDTO();
        // 属性copy
        BeanUtils.copyProperties(user, dto);
        // A blank nickname is replaced by the masked phone, and isTempNickName is set to 1 so the
        // substitution stays visible.
        if (StringUtils.isBlank(dto.getNickname())) {
            dto.setNickname(com.zennerix.newidea.component.tools.StringUtils.hideMobile(user.getPhone()));
            dto.setIsTempNickName((byte) 1);
        }
        // locationShortName is overwritten with the entity's locationName whenever that is
        // non-blank, regardless of what the copy put there.
        if (StringUtils.isNotBlank(user.getLocationName())) {
            dto.setLocationShortName(user.getLocationName());
        }
        if (StringUtils.isBlank(dto.getHeadImg())) {
            dto.setHeadImg(userProperties.getDefaultHeadImgUrl());
        }
        return dto;
    }

    /**
     * The row must match both userId and refreshToken. On a match a new access token and expiry
     * are written, while the refresh token itself is left unchanged.
     */
    @Override
    public Json<UserInfoDTO> refreshToken(Long userId, String refreshToken) {
        User user = userMapper.getUserByRefreshToken(userId, refreshToken);
        // No matching row, whether from a wrong id or a stale refresh token, yields UNAUTHORIZED.
        if (null == user) {
            return ResultUtil.genFailedResult(RespCode.UNAUTHORIZED, "登录失效");
        }
        user.setExpiretime(JwtTokenUtil.generateExpirationDate().getTime());
        user.setToken(JwtTokenUtil.generateToken(userId));
        // Only the database row is updated here; the Redis entry for this user is neither rebuilt
        // nor evicted.
        userMapper.updateByPrimaryKeySelective(user);
        UserInfoDTO dto = convertUserToDTO(user);
        return ResultUtil.genSuccessResult(dto);
    }

    /**
     * 判断用户是否完善资料，如果完善了，调用完成任务接口
     *
     * @param user
     */
    @Override
    public void checkCompleteInfo(User user) {
        // getInfoCompleteState is unboxed into a long, so the state must be set on the passed
        // user.
        long infoCompleteStatus = user.getInfoCompleteState();
        logger.debug("用户完善资料程度信息:[{}]", infoCompleteStatus);
        // 如果用户完善了资料，调用完成任务接口
        if (InfoCombineStateEnum.values().length == InfoCombineStateEnum.getInfoCompleteStatus(infoCompleteStatus)) {
            UserWarmActionParam warmActionParam = UserWarmActionParam.builder().build();
            warmActionParam.setUserId(user.getId());
            warmActionParam.setWarmRuleEnum(WarmRuleEnum.FINISH_ONESELF_DATA);
            warmHandlerProxy.handle(warmActionParam);
            //保存完成勋章信息
            UserMedalCounterDTO userMedalCounterDTO = new UserMedalCounterDTO();
            userMedalCounterDTO.setUserId(user.getId());
            userMedalCounterDTO.setOperatorType(UserMedalCounterTypeEnum.COMPLETE_USER_INFO.name());
            userMedalCounterService.handleMedalCounterData(userMedalCounterDTO);
            logger.debug("用户已完善资料，调用完成资料接口:[{}]", infoCompleteStatus);
            missionIntegrationService.completeTask(user.getId(), TaskEnum.TASK_IMPROVE_INFO, null);
        }
    }

    /**
     * 方法说明 : 获取微信用户信息
     *
     * @param tempUserParam
     * @param request
     * @return
     */
    @Override
    public Message getWxUserInfo(TempUserParam tempUserParam, HttpServletRequest request) {
        // 创建用户
        Message message = createTempUser(tempUserParam);
        // On success, the user id is read back from the userId param that createTempUser adds. The
        // rest of WxUserInfo is copied from the request, not from the stored user. On failure
        // createTempUser's message is returned unchanged.
        if (message.isSuccess()) {
            WxUserInfo wxUserInfo = new WxUserInfo();
            wxUserInfo.setUserId((Long) message.getParamMap().get("userId"));
            wxUserInfo.setHeadImg(tempUserParam.getHeadImg());
            wxUserInfo.setUnionId(tempUserParam.getUnionId());
            wxUserInfo.setNickname(tempUserParam.getNickName());
            logger.info("创建临时用户成功:[{}]", JSONObject.toJSON(wxUserInfo));
            return Message.build(true).addParam("wxUserInfo", wxUserInfo);
        }
        return message;
    }

    @Override
    public LocationUserInfoDTO getLocationUserInfo(Long userId) {
        return userMapper.getLocationUserInfo(userId);
    }

    /**
     * 方法说明 : 获取用户信息
     *
     * @param userId
     * @return
     */
    @Override
    public User selectByPrimaryKey(Long userId) {
        return userMapper.selectByPrimaryKey(userId);
    }

    /**
     * 方法说明 : 检测微信的unionId是否是真实的
     *
     * @param unionId
     * @return
     */
    @Override
    public Boolean checkUnionIdIsUser(String unionId) {
        // 查询unionId是否属于用户
        UserAuth userAuth = userAuthMapper.selectByUserAuth((byte) 3, unionId);
        // No type-3 auth row for this union id means false.
        if (userAuth == null) {
            return false;
        }
        // 查询用户状态
        User user = userMapper.selectByPrimaryKey(userAuth.getUserId());
        // If the auth row points at a missing user the result is true; otherwise the result is
        // true for every state except 2.
        return user == null || user.getState() != 2;
    }

    /**
     * 方法说明 : 检测用户是否是风险用户
     *
     * @param userId
     * @return
     */
    @Override
    public Boolean isRiskUser(Long userId) {
        User user = userMapper.selectByPrimaryKey(userId);
        // An unknown user yields null rather than false, so callers face three outcomes.
        if (user == null) {
            log.error("用户不存在 userId:{}", userId);
            return null;
        }
        // Only a risk value of exactly 1 counts as risky; risk is unboxed here, so a null value
        // throws.
        if (user.getRisk() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 方法说明 : 给完成微水通游戏的用户创建用户ID
     *
     * @return
     */
    @Override
    public Long addWSTAppletUser() {
        // 生成用户ID并保存
        User user = saveWSTUser();
        return user.getId();
    }

    /**
     * 方法说明 : 保存微水通用户
     *
     * @return
     */
    private User saveWSTUser() {
        // Builds a bare user with register client "5", state 2 and the initial level; no auth row
        // or account is created for it.
        User user = new User();
        user.setRegisterClient("5");
        user.setAge(0);
        user.setSex((byte) 0);        // 未知性别
        user.setState((byte) 2);
        user.setLevel(LevelEnum.INITIAL_USER.getType());
        user.setIsNew((byte) 0);
        user.setIsTempNickName((byte) 1);
        user.setIsTempHeadImg((byte) 1);
        user.setNewbieGuideFlag((byte) 0);
        // createUser never reads basicParam, so null is passed.
        int count = createUser(user, null);
        // Tokens are issued only when the insert reported a row. The update object carries just
        // the id and token fields, leaving the other columns as inserted; token and refresh token
        // are both generated from the same id.
        if (count > 0) {
            // 更新token
            User updateUser = new User();
            updateUser.setId(user.getId());
            updateUser.setToken(JwtTokenUtil.generateToken(user.getId()));
            updateUser.setRefreshtoken(JwtTokenUtil.generateToken(user.getId()));
            updateUser.setExpiretime(JwtTokenUtil.generateExpirationDate().getTime());
            userMapper.updateByPrimaryKeySelective(updateUser);
            // 加载用户缓存
            loadUserToRedis(user.getId());
        }
        // The user is returned even when the insert count was 0, in which case no tokens or cache
        // entry exist for it.
        return user;
    }

    /**
     * 方法说明 : 判断用户是否是临时用户
     *
     * @param userId
     * @return
     */
    @Override
    public Boolean isTempUser(Long userId) {
        User user = userMapper.selectByPrimaryKey(userId);
        // State 2 is the only value reported as true; the row is dereferenced without a null
        // check, so the id must exist.
        if (2 == user.getState()) {
            return true;
        }
        return false;
    }

    /**
     * 方法说明 : 判断用户是否是正常用户
     *
     * @param userId
     * @return
     */
    @Override
    public Boolean isNormalUser(Long userId) {
        User user = userMapper.selectByPrimaryKey(userId);
        // Missing users and every state other than 1 give false.
        if (null != user && 1 == user.getState()) {
            return true;
        }
        return false;
    }

    /**
     * 方法说明 : 生成一个微信临时用户的唯一标志，该标志可以用来更新临时用户的其他数据
     *
     * @param userParam
     * @return
     */
    @Override
    public Message createTempUser(TempUserParam userParam) {
        // At least one of unionId or userId is required; with neither, the method fails before
        // touching storage.
        if (StringUtils.isBlank(userParam.getUnionId()) && null == userParam.getUserId()) {
            logger.error("创建临时用户出现错误，参数非法:[{}]", JSONObject.toJSON(userParam));
            return Message.build(false, "参数为空");
        }
        // 获取用户ID，如果没有ID，则生成并保存
        logger.info("开始创建临时用户，参数:[{}]", JSON.toJSONString(userParam));
        User user = new User();
        // The new User is filled first, including the head image upload, channel, location and
        // invite level, before it is known whether a user already exists. It is inserted only in
        // the creation branch, but is passed to invite binding either way.
        convertTempUser(userParam, user);
        UserAuth unionUserAuth = null;
        if(StringUtils.isNotBlank(userParam.getUnionId())){
            unionUserAuth = userAuthMapper.selectByUserAuth((byte) 3, userParam.getUnionId());
        }
        //根据用户ID查询到对应用户信息
        User existedUser = null;
        Long userId = null;
        // An explicit userId takes precedence. The union id's type-3 auth is used to find the user
        // only when no userId was passed.
        if (null != userParam.getUserId()) {
            existedUser = userMapper.selectByPrimaryKey(userParam.getUserId());
        } else if (StringUtils.isNotBlank(userParam.getUnionId()) && null != unionUserAuth) {
            existedUser = userMapper.selectByPrimaryKey(unionUserAuth.getUserId());
        }
        if (null != existedUser) {
            userId = existedUser.getId();
        }
        //如果根据用户ID或者unionId，没有查询到用户信息，则创建新用户
        if (null == existedUser && StringUtils.isNotBlank(userParam.getUnionId())) {
            logger.debug("根据用户id或者unionId无法查询到用户，创建新用户");
            if (distributedLock.lock(userParam.getUnionId(), userParam.getUnionId(), 1L, TimeUnit.SECONDS)) {
                createUser(user, userParam);
                userId = user.getId();
                userAuthService.addUserAuth((byte) 3, userId, userParam.getUnionId(), null);
                userAccountService.createUserAccount(userId);
            } else {
                logger.warn("创建临时用户获取锁失败，unionId:[{}]", userParam.getUnionId());
                return Message.build(false, "用户创建中，请稍后重试");
            }
        }
        // The cache is rebuilt for whichever user was found or created, then open-id auth and
        // invite binding follow.
        loadUserToRedis(userId);
        afterProcessing(userParam, userId);
        //执行用户邀请绑定
        UserInviteBindDTO inviteBindDTO = convertUserToInviteBind(user);
        // For an existing user the filled User was never inserted and has no id, so the bind DTO's
        // userId falls back to the resolved id.
        if (null == inviteBindDTO.getUserId()) {
            inviteBindDTO.setUserId(userId);
        }
        bindInviteManager.bindInvite(inviteBindDTO);
        return Message.build(true).addParam("userId", userId);
    }

    /**
     * 如果传入了openId且尚未授权，为用户新增对应的小程序授权
     *
     * @param userParam
     * @param userId
     */
    private void afterProcessing(TempUserParam userParam, Long userId) {
        // Nothing happens without an openId. APPLETDRAW invites use auth type 7 and every other
        // invite type uses 5. A row is added only when none exists for the openId, or the existing
        // one has no user id, so an open id already linked to some user is left as is.
        if(null != userParam.getOpenId()){
            if(InviteTypeEnum.APPLETDRAW.getName().equals(userParam.getInviteType())){
                UserAuth appletUserAuth = userAuthMapper.selectByUserAuth((byte) 7, userParam.getOpenId());
                if (null == appletUserAuth || null == appletUserAuth.getUserId()) {
                    userAuthService.addUserAuth((byte) 7, userId, userParam.getOpenId(), null);
                }
            }else{
                UserAuth weixinUserAuth = userAuthMapper.selectByUserAuth((byte) 5, userParam.getOpenId());
                if (null == weixinUserAuth || null == weixinUserAuth.getUserId()) {
                    userAuthService.addUserAuth((byte) 5, userId, userParam.getOpenId(), null);
                }
            }
        }
    }

    /**
     * 用户转换为用户邀请绑定对象
     *
     * @param user
     * @return
     */
    private UserInviteBindDTO convertUserToInviteBind(User user) {
        // user.getId() is null when the User was not inserted, which createTempUser patches
        // afterwards; the bind method is always CREATE_TEMP_USER here.
        UserInviteBindDTO userInviteBindDTO = new UserInviteBindDTO();
        userInviteBindDTO.setUser(user);
        userInviteBindDTO.setUserId(user.getId());
        userInviteBindDTO.setInviteUserId(user.getInviteUserId());
        userInviteBindDTO.setRelationId(user.getRelationId());
        userInviteBindDTO.setInviteBindMethodEnum(InviteBindMethodEnum.CREATE_TEMP_USER);
        return userInviteBindDTO;
    }

    /**
     * 方法说明 : 更新用户
     *
     * @param userParam
     * @return
     */
    @Override
    public Message updateTempUser(TempUserParam userParam) {
        // A blank union id returns this freshly built message, without a userId param and without
        // changing any data.
        Message message = Message.build();
        // 参数校验
        if (StringUtils.isBlank(userParam.getUnionId())) {
            return message;
        }
        // 获取临时用户授权
        UserAuth openUserAuth = userAuthMapper.selectByUserAuth((byte) 8, userParam.getOpenId());
        // The open id must already have a type-8 auth row, which identifies the temp user to
        // upgrade; without it nothing is created.
        if (null == openUserAuth) {
            logger.warn("当前用户没有进行静默登陆，禁止创建用户");
            return message;
        }
        logger.info("开始更新【万事通小程序】临时用户：{}", JSON.toJSONString(userParam));
        //查询临时用户
        User user = userMapper.selectByUserId(openUserAuth.getUserId());
        Long userId = null;
        boolean isInsertInviteRecord = false;
        // 如果在APP里面，已经有了unionId账号，那么更新合并到APP用户里，绑定用户
        UserAuth unionUserAuth = userAuthMapper.selectByUserAuth((byte) 3, userParam.getUnionId());
        // Merge branch: the union id already belongs to a user, so the type-8 auth is moved to
        // that user and the temp row is left untouched. The inviter gets the old-user reward (type
        // 1) when an inviter id is given and the target row exists.
        if (null != unionUserAuth && null != unionUserAuth.getUserId()) {
            userId = unionUserAuth.getUserId();
            // 更新授权
            updateUserAuth(openUserAuth, userId);
            //处理旧用户邀请
            User existedUser = userMapper.selectByUserId(userId);
            if (userParam.getInviteUserId() != null && existedUser != null) {
                addInviteGoldAndPushMsg(userParam, 1);
            }
        } else {
            // Upgrade branch: under the union-id lock, the temp row itself becomes the real user.
            logger.info("当前用户未进入APP--------直接绑定用户, unionId: " + userParam.getUnionId());
            if (distributedLock.lock(userParam.getUnionId(), userParam.getUnionId(), 1L, TimeUnit.SECONDS)) {
                // convertTempUser resets state to 2, so state 1 must be set after it, not before.
                // The row's existing id is reused for the head image upload.
                convertTempUser(userParam, user);
                user.setState((byte) 1);
                userMapper.updateByPrimaryKeySelective(user);
                userId = user.getId();
                // 新增unionId授权
                userAuthService.addUserAuth((byte) 3, userId, userParam.getUnionId(), null);
                // 初始化用户账户信息
                userAccountService.createUserAccount(userId);
                //处理新用户获取奖励
                if (userParam.getInviteUserId() != null && userParam.getTaskInvited()) {
                    // The new-user reward goes to the inviter only when taskInvited is true; that
                    // flag is unboxed, so it must be non-null whenever an inviter id is given.
                    addInviteGoldAndPushMsg(userParam, 0);
                }
                // 用户首次登录任务
                missionIntegrationService.asyncCompleteTask(userId, TaskEnum.TASK_FIRST_LOGIN, String.valueOf(userId));
                // Only the upgrade branch records an invite; the merge branch never does.
                isInsertInviteRecord = true;
            } else {
                return Message.build(false, "请求处理中，请稍后重试");
            }
        }
        // The cache is rebuilt for the resulting user, whichever branch ran.
        loadUserToRedis(userId);
        logger.debug("小程序授权登陆移除用户[{}]在redis的缓存", userId);
        addInviteRecord(userParam, userId, isInsertInviteRecord);
        return message.addParam("userId", userId);
    }

    /**
     * 添加邀请金额，并推送微信消息
     *
     * @param userParam
     * @param userType
     */
    private void addInviteGoldAndPushMsg(TempUserParam userParam, Integer userType) {
        // userType 0 picks the new-user gold amount and 1 the old-user amount; any other value
        // returns without crediting or pushing.
        Integer userGold = null;
        if (0 == userType) {
            userGold = userProperties.getNewUserGold();
        } else if (1 == userType) {
            userGold = userProperties.getOldUserGold();
        } else {
            return;
        }
        // The inviter, not the invitee, is credited with usable gold under the invite-friend flow
        // type. The inviter is then notified with the invitee's head image, nickname and the same
        // amount.
        userAccountService.addGold(
                new AccountGoldParam(userParam.getInviteUserId(), GoldEnum.USABLE_GOLD.name(), true, userGold, null, GoldFlowTypeEnum.TASK_INVITE_FRIEND.name()));
        pushMsgIntegrationService.pushInviteMsg(userParam.getInviteUserId(), userParam.getHeadImg(),
                userParam.getNickName(), userGold, userType);
    }

    /**
     * 方法说明 : 根据userId更新用户授权信息
     */
    private void updateUserAuth(UserAuth openUserAuth, Long userId) {
        // 微信授权修改
        if (!userId.equals(openUserAuth.getUserId())) {
            // Runs only when the open-id auth belongs to another user. Type-8 rows of both the
            // target and the current owner are deleted first. The same auth object is then
            // re-inserted with a fresh id and the target user id, so the link is moved by delete
            // and insert rather than an update.
            userAuthMapper.removeAuth((byte) 8, userId);
            userAuthMapper.removeAuth((byte) 8, openUserAuth.getUserId());
            openUserAuth.setId(nextId());
            openUserAuth.setUserId(userId);
            userAuthMapper.insertSelective(openUserAuth);
        }
    }

    /**
     * 方法说明 : 新增邀请记录
     */
    private void addInviteRecord(TempUserParam userParam, Long userId, Boolean isInsertInviteRecord) {
        // Writes only when the caller flagged a newly upgraded user and the inviter is someone
        // other than that user.
        if (isInsertInviteRecord) {
            if (userParam.getInviteUserId() != null && !userParam.getInviteUserId().equals(userId)) {
                inviteRecordService.addInviteRecord(userParam.getInviteUserId(), userId, userParam.getInviteType());
                // 新增到VIP邀请记录表
                RecordWechatParam recordWechatParam = new RecordWechatParam();
                recordWechatParam.setUserId(userParam.getInviteUserId());
                recordWechatParam.setWechatUid(userParam.getUnionId());
                recordWechatParam.setWechatImg(userParam.getHeadImg());
                recordWechatParam.setWechatName(userParam.getNickName());
                logger.debug("添加VIP邀请记录: 邀请人：[{}], 受邀人：[{}]", userParam.getInviteUserId(), userParam.getUnionId());
            }
        }
    }

    /**
     * 方法说明 : 将请求参数的数据转换成用户对象
     */
    private void convertTempUser(TempUserParam tempUserParam, User user) {
        user.setWeixin(tempUserParam.getUnionId());
        user.setNickname(EmojiCodeParser.replaceSoftbankEmoji(tempUserParam.getNickName()));
        user.setHeadImg(tempUserParam.getHeadImg());
        // 头像处理
        Long userId;
        // The upload needs an id: an existing user's id is reused; otherwise a fresh nextId()
        // serves the upload only and is not stored on the user.
        if (user.getId() == null) {
            userId = nextId();
        } else {
            userId = user.getId();
        }
        String headImg = extendedService.uploadHeadImg(tempUserParam.getHeadImg(), userId);
        // The raw head image URL set above stays when the upload returns an empty result.
        if (StringUtils.isNotEmpty(headImg)) {
            user.setHeadImg(headImg);
        }
        user.setSex(tempUserParam.getSex());
        user.setRegIp(tempUserParam.getRegIp());
        // Objects.toString turns a null platform into the string "null" rather than leaving the
        // field null.
        user.setRegisterClient(Objects.toString(tempUserParam.getPlatform()));
        // 处理地区
        user.setRegisteredAddress(tempUserParam.getRegisteredAddress());
        user.setLocationCode(tempUserParam.getLocationCode());
        user.setLocationName(tempUserParam.getLocationName());
        // 处理注册渠道
        if (StringUtils.isNotBlank(tempUserParam.getChnl())) {
            Channel channel = channelService.getChannelByCode(tempUserParam.getChnl());
            user.setChannelId(channel.getId());
        }

        // Without a location code of its own, an invited user inherits the inviter's cached
        // location code, with the inviter's short name stored as locationName.
        if (StringUtils.isBlank(tempUserParam.getLocationCode()) && Objects.nonNull(tempUserParam.getInviteUserId())) {
            UserLocationInfoDTO infoDTO = getUserLocationCodeById(tempUserParam.getInviteUserId());
            if (Objects.nonNull(infoDTO)) {
                user.setLocationCode(infoDTO.getLocationCode());
                user.setLocationName(infoDTO.getLocationShortName());
            }
        }


        // 处理邀请信息
        user.setRelationId(tempUserParam.getRelationId());
        user.setInviteUserId(tempUserParam.getInviteUserId());
        user.setRegisterChannel(tempUserParam.getInviteType());
        // 查询用户邀请人
        User inviteUser = userMapper.selectByPrimaryKey(tempUserParam.getInviteUserId());
        if (null == inviteUser) {
            logger.info("受邀用户[{}]的邀请人不存在，请求参数:[{}]", user.getId(), tempUserParam);
            user.setInviteLevel(1);
        } else {
            logger.info("创建邀请用户[{}]的受邀用户", inviteUser.getId());
            user.setInviteLevel(inviteUser.getInviteLevel() + 1);
        }
        //处理临时用户状态
        user.setState((byte) 2);
        user.setLevel(LevelEnum.INITIAL_USER.getType());
        user.setIsNew((byte) 0);
        user.setIsTempNickName((byte) 1);
        user.setIsTempHeadImg((byte) 1);
        user.setNewbieGuideFlag((byte) 0);
    }

    /**
     * 获取用户昵称和头像
     *
     * @param userId
     * @return
     */
    @Override
    public BaseUserInfo getNickNameAndHeadImg(Long userId) {
        // Merchant status defaults to 0. When a relation merchant exists, its matching properties
        // are copied over the cached user's, so merchant values win for shared property names. The
        // default head image is applied last, so it covers both sources.
        BaseUserInfo baseUserInfo = new BaseUserInfo();
        UserInfoDTO user = getUserCache(userId);
        if (null != user) {
            BeanUtils.copyProperties(user, baseUserInfo);
        }
        baseUserInfo.setMerchantStatus(0);
        MerchantUserDTO merchantUserDTO = merchantRelationService.getRelationMerchant(userId);
        if (null != merchantUserDTO) {
            BeanUtils.copyProperties(merchantUserDTO, baseUserInfo);
        }
        if (StringUtils.isBlank(baseUserInfo.getHeadImg())) {
            baseUserInfo.setHeadImg(userProperties.getDefaultHeadImgUrl());
        }
        return baseUserInfo;
    }

    /**
     * 批量获取用户信息
     *
     * @param userIds 用户id合集
     * @return
     */
    @Override
    public List<UserInfoDTO> getBatchUserInfo(Collection<Long> userIds) {
        // Results follow the collection's iteration order, one entry per id. An id with no user
        // still contributes the id-only placeholder from loadUserToRedis, and a null or empty
        // collection returns an empty list.
        List<UserInfoDTO> userInfos = Lists.newArrayList();
        if (!CollectionUtils.isEmpty(userIds)) {
            userIds.forEach(userId -> {
                UserInfoDTO userInfoDTO = getUserCache(userId);
                if (null != userInfoDTO) {
                    userInfos.add(userInfoDTO);
                }
            });
        }
        return userInfos;
    }

    /**
     * 检测用户是否是风险用户，然后异步更新用户的风险标志
     *
     * @param userId
     * @param phone
     * @param basicParam
     * @param deviceToken
     * @param ip
     */
    @Override
    @Async
    public void isRisk(Long userId, String phone, BasicParam basicParam, String deviceToken, String ip) {
        // @Async runs this off the caller's thread when invoked through the Spring proxy, so
        // callers see no result. Numbers starting with 170 or 171 are marked risky outright
        // without calling checkRisk; all others go through checkRisk.
        boolean isRiskNum = StringUtils.isNotEmpty(phone) &&
                (phone.startsWith("170") || phone.startsWith("171"));
        if (isRiskNum) {
            userMapper.updateUserToRisk(userId);
        } else {
            if (checkRisk(phone, basicParam, deviceToken, ip)){
                userMapper.updateUserToRisk(userId);
            }
        }
    }

    /**
     * 方法说明 : 根据年龄获取世代
     * @param birthday
     * @return
     */
    @Override
    public String getGeneration(LocalDate birthday) {
        // Takes the last digit of the decade. 1995 gives decade 199, digit 9, result "90后"; 2003
        // gives 200, digit 0, result "00后". A null birthday returns null.
        String generationStr = null;
        if (null != birthday) {
            int year = birthday.getYear();
            int decade = year / 10;
            String s = String.valueOf(decade);
            generationStr = s.substring(s.length() - 1) + "0后";
        }
        return generationStr;
    }

    /**
     * 根据关系id查询用户信息
     * @param relationId
     * @return
     */
    @Override
    public UserTbkInfo selectUserFromCacheByRelationId(String relationId) {
        // Reads the user through the mapper, not Redis, then enriches it via build; an unmatched
        // relation id returns null.
        return build(userMapper.selectUserByRelationId(relationId));
    }

    @Override
    public void updateTbkInfo(Long userId, String relationId, String specialId) {
        userMapper.updateTbkInfo(userId,relationId,specialId);

    }

    /**
     * 根据用户id查询用户信息
     *
     * @param userId
     * @return
     */
    @Override
    public UserTbkInfo selectUserFromCacheByUserId(Long userId) {
        // Like the relation-id lookup, this queries the mapper directly and returns null when no
        // row matches.
        return build(userMapper.selectUserFromCacheByUserId(userId));
    }


    /**
     * 根据id和用户名称查询
     *
     * @param userId
     * @param userName
     * @return
     */
    @Override
    public List<UserBaseInfo> selectUserByIdName(Long userId, String userName) {
        // A user id takes precedence over a name; with neither, an empty list is returned.
        if (null != userId) {
            return userMapper.selectUserById(userId);
        }
        if (StringUtils.isNotEmpty(userName)) {
            return userMapper.selectUserByName(userName);
        }
        return new ArrayList<>();
    }

    /**
     * 将bean转换为传输bean
     *
     * @param infoBean
     * @return
     */
    private UserTbkInfo build(UserTbkInfoBean infoBean) {
        // A missing bean maps to null rather than an empty info object.
        if (Objects.isNull(infoBean)) {
            return null;
        }
        UserTbkInfo info = new UserTbkInfo();
        info.setId(infoBean.getId());
        info.setNickname(infoBean.getNickname());
        info.setIsVip(userVipService.isVip(infoBean.getId()));
        // A user counts as a novice while the HAS_ORDERED bit of judgeMarker is unset.
        info.setIsNovice(
                !BitOperatorUtil.getBitAsBoolean(infoBean.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.HAS_ORDERED.getIndex()));
        info.setJudgeMarker(infoBean.getJudgeMarker());
        info.setTbkSpecialId(infoBean.getTbkSpecialId());
        info.setTbkRelationId(infoBean.getTbkRelationId());
        info.setTalentLevel(infoBean.getTalentLevel());
        // 用户邀请记录
        UserInviteHistoryBean userInviteHistoryBean = userInviteService.selectByUserId(infoBean.getId());
        // Without an invite history, the four superior and top ids stay null.
        if (Objects.nonNull(userInviteHistoryBean)) {
            info.setSuperiorUserId(userInviteHistoryBean.getInviteUserId());
            info.setTopUserId(userInviteHistoryBean.getInviteSuperUserId());
            info.setContentSuperiorUserId(userInviteHistoryBean.getCreatedUserId());
            info.setContentTopUserId(userInviteHistoryBean.getInviteCreatedUserId());
        }
        return info;
    }

    private Boolean checkRisk(String phone, BasicParam basicParam, String deviceToken, String ip) {
        // operateSource is ANDROID for platform 1, IOS for 2 and empty otherwise; basicParam is
        // dereferenced, so it must be non-null.
        String operateSource = "";
        if (basicParam.getPlatform() == 1) {
            operateSource = "ANDROID";
        } else if (basicParam.getPlatform() == 2) {
            operateSource = "IOS";
        }
        RiskParam riskParam = new RiskParam();
        riskParam.setDeviceToken(deviceToken);
        riskParam.setIp(ip);
        riskParam.setOperateSource(operateSource);
        riskParam.setPhone(phone);
        EquipmentDTO equipmentDTO = bizIntegrationService.getDevice(basicParam.getDevcId());
        // Device id and phone model are added only when the device lookup returns one with a
        // non-empty id.
        if (null != equipmentDTO && StringUtils.isNoneEmpty(equipmentDTO.getId())) {
            riskParam.setEquiment(equipmentDTO.getId());
            riskParam.setOperateSystem(equipmentDTO.getPhoneModel());
        }
        return riskRecordService.checkRiskDevice(riskParam);
    }

    /**
     * 校验用户ID和手机号有没有存在
     *
     * @param phoneParam
     * @return
     */
    @Override
    public UserBindPhoneVO checkUserAndPhoneExists(UserBindPhoneParam phoneParam) {
        // Status codes set here: 0 neither given, 6 user missing, 5 user already has a phone, 4
        // bad phone format, 3 phone taken. User checks run before phone checks, so with both given
        // a user problem is reported first. When every check passes, the VO is returned without
        // setting a status.
        UserBindPhoneVO result = new UserBindPhoneVO();
        User user = null;
        if (null == phoneParam.getUserId() && StringUtils.isEmpty(phoneParam.getPhone())) {
            result.setStatus(0);
            result.setMsg("手机号和用户id必传一个");
            return result;
        }
        if (null != phoneParam.getUserId()) {
            user = userMapper.selectByPrimaryKey(phoneParam.getUserId());
            if (null == user) {
                result.setStatus(6);
                result.setMsg("用户不存在");
                return result;
            }
            if (StringUtils.isNotEmpty(user.getPhone())) {
                result.setStatus(5);
                result.setMsg("用户已经绑定手机号");
                return result;
            }
        }
        if (StringUtils.isNotEmpty(phoneParam.getPhone())) {
            if (!Validater.checkPhone(phoneParam.getPhone())) {
                result.setStatus(4);
                result.setMsg("手机号码格式错误");
                return result;
            }
            user = userMapper.findByPhone(phoneParam.getPhone());
            // A phone counts as taken only when the found user's phone field is itself non-empty.
            if (null != user && StringUtils.isNotEmpty(user.getPhone())) {
                result.setStatus(3);
                result.setMsg("手机号已被使用");
                return result;
            }
        }
        return result;
    }

    /**
     * 方法说明 : 绑定用户手机号
     *
     * @param phoneParam
     * @return
     */
    @Override
    public UserBindPhoneVO bindUserPhone(UserBindPhoneParam phoneParam) {
        UserBindPhoneVO result = new UserBindPhoneVO();
        // Both userId and phone are required; otherwise the result has status 0.
        if (null != phoneParam.getUserId() && !StringUtils.isEmpty(phoneParam.getPhone())) {
            result = checkUserAndPhoneExists(phoneParam);
            // Proceeds only when status is 1. The check never assigns 1 itself, so this relies on
            // the status a new UserBindPhoneVO starts with.
            if (result.getStatus() != 1) {
                return result;
            }
            // The user is re-read and its phone re-checked immediately before the update.
            User user = userMapper.selectByPrimaryKey(phoneParam.getUserId());
            if (StringUtils.isNotEmpty(user.getPhone())) {
                result.setStatus(5);
                result.setMsg("用户已绑定手机号");
                return result;
            }

            // After the column update, the in-memory user gets the phone and the cache is rebuilt
            // from it, so later getUserCache calls see the bound phone.
            userMapper.updateUserPhone(phoneParam.getUserId(), phoneParam.getPhone(), null);
            user.setPhone(phoneParam.getPhone());
            putUserToRedis(user);
            return result;
        }
        result.setStatus(0);
        result.setMsg("手机号和用户id必传");
        return result;
    }

    /**
     * 更新用户判定标志
     *
     * @param userId
     * @param judgeMarker
     * @param add
     */
    @Override
    public void updateUserJudgeMarker(Long userId, LocalNewsUserJudgeMarkerEnum judgeMarker, boolean add) {
        if (logger.isDebugEnabled()) {
            logger.debug("userId: {} {} 标志位judgeMarker: {} ", userId, add ? "新增" : "移除", judgeMarker);
        }
        User user = selectByPrimaryKey(userId);
        if (Objects.isNull(user)) {
            logger.warn("userId: {} 查找不到对应的用户 无法更新标志位judgeMarker: {}", userId, judgeMarker);
            return;
        }
        // No write happens when the bit already matches add, so repeating a call changes nothing.
        if (add == BitOperatorUtil.getBitAsBoolean(user.getJudgeMarker(), judgeMarker.getIndex())) {
            if (log.isDebugEnabled()) {
                log.debug("用户id: {} 跳过更新标志位: {} add: {}", userId, judgeMarker, add);
            }
            return;
        }

        // Partial update carrying only the id, update time and a marker recomputed from the value
        // read above.
        User update = new User();
        update.setId(userId);
        update.setUpdateTime(new Date());
        if (add) {
            update.setJudgeMarker(BitOperatorUtil.setBitToLong(user.getJudgeMarker(), judgeMarker.getIndex()));
        } else {
            update.setJudgeMarker(BitOperatorUtil.clearBit(user.getJudgeMarker(), judgeMarker.getIndex()));
        }
        userMapper.updateByPrimaryKeySelective(update);
        // The entry is evicted rather than rebuilt; the next getUserCache reloads it from the
        // database.
        this.removeUserCache(userId);
    }

    /**
     * 获取互动榜用户信息
     *
     * @param areaCode
     * @param limitNum
     * @param userIds
     * @return
     */
    @Override
    public List<InteractRankInfo> getInteractRankInfo(String areaCode, int limitNum, List<Long> userIds) {
        return userMapper.selectInteractRankInfo(areaCode, limitNum, userIds);
    }

    /**
     * 获取用户回复数量
     *
     * @param userId
     * @return
     */
    @Override
    public Integer replyNumForUser(Long userId) {
        return userMapper.getReplyNumById(userId);
    }

    /**
     * 剪切板上传消息
     *
     * @param param
     * @return
     */
    @Override
    public Boolean clipboardUpload(UserClipboardParam param) {
        // Returns true once execProtocal returns; the processor's outcome is not reflected in the
        // result.
        protocalProcesser.execProtocal(param);
        return true;
    }

    /**
     * 根据敏感电话查找用户
     *
     * @param sensitivePhone
     * @return
     */
    @Override
    public List<UserPhoneDTO> getUserInfoBySensitivePhone(String sensitivePhone) {
        // Only 11-character inputs are searched; null or any other length gives an empty list.
        final int phoneLength = 11;
        if (sensitivePhone == null || sensitivePhone.length() != phoneLength) {
            return Collections.emptyList();
        }
        // The first 3 and last 4 characters are kept and the middle four ignored, e.g.
        // "138****1234" searches prefix "138" and suffix "1234".
        String phonePrefix = StringUtils.substring(sensitivePhone, 0, 3);
        String phoneSuffix = StringUtils.substring(sensitivePhone, 7);
        return userMapper.selectUserBySensitivePhone(phonePrefix, phoneSuffix);
    }

    /**
     * 根据id获取用户位置信息
     *
     * @param userId
     * @return
     */
    @Override
    public UserLocationInfoDTO getUserLocationCodeById(Long userId) {
        // Reads through getUserCache, so an unknown id yields a DTO with only the id set rather
        // than null.
        UserInfoDTO userCache = getUserCache(userId);
        return Objects.isNull(userCache) ? null : convert(userCache);
    }

    /**
     * 方法描述：根据手机号获取用户信息
     *
     * @param phone
     */
    @Override
    public UserPhoneDTO getUserInfoByPhone(String phone) {
        return userMapper.selectUserByPhone(phone);
    }

    /**
     * 获取用户注册信息
     *
     * @param userId
     * @return
     */
    @Override
    public UserRegisterInfoDTO userRegisterInfo(Long userId) {
        // Uses loadUserToRedis rather than getUserCache, so every call rebuilds the cache entry
        // from the database; an unknown id still yields a DTO.
        UserInfoDTO userInfoDTO = loadUserToRedis(userId);
        if (Objects.isNull(userInfoDTO)) {
            return null;
        }
        UserRegisterInfoDTO registerInfoDTO = new UserRegisterInfoDTO();
        BeanUtils.copyProperties(userInfoDTO, registerInfoDTO);
        registerInfoDTO.setUserId(userId);
        // 入驻app天数
        UserLoginHistory userLoginHistory = userLoginHistoryService.selectFirst(userId);
        // The first login record's lastLoginTime is taken as the first-login time, and days in the
        // app add 1 to the day difference, so a difference of 0 gives 1. Without a record, both
        // fields stay unset.
        if (Objects.nonNull(userLoginHistory)) {
            registerInfoDTO.setFirstLoginTime(userLoginHistory.getLastLoginTime());
            registerInfoDTO.setIntoAppDays(DateUtils.getDiffDays(userLoginHistory.getLastLoginTime(), new Date(), true) + 1);
        }
        return registerInfoDTO;
    }

    /**
     * 删除用户缓存
     *
     * @param userIds
     * @return
     */
    @Override
    public Boolean delUserCacheBatch(List<Long> userIds) {
        // Null or empty input deletes nothing; true is returned in every case.
        if (Objects.equals(CollectionUtils.isEmpty(userIds), Boolean.FALSE)) {
            for (Long userId : userIds) {
                redisStringAdapter.remove(buildUserCacheKey(userId));
            }
        }
        return true;
    }

    /**
     * 将用户缓存数据转换为返回对象
     *
     * @param userInfoDTO
     * @return
     */
    private UserLocationInfoDTO convert(UserInfoDTO userInfoDTO) {
        UserLocationInfoDTO locationInfoDTO = new UserLocationInfoDTO();
        locationInfoDTO.setId(userInfoDTO.getId());
        locationInfoDTO.setLocationCode(userInfoDTO.getLocationCode());
        locationInfoDTO.setLocationName(userInfoDTO.getLocationName());
        locationInfoDTO.setLocationShortName(userInfoDTO.getLocationShortName());
        return locationInfoDTO;
    }

    /**
     * 获取注册用户数量
     *
     * @param areaCode
     * @return
     */
    @Override
    public RegisterUserCountDTO getRegisterUserCount(String areaCode) {
        Long areaCount;
        // A blank area code short-circuits to 0 without a query, and a null count from the mapper
        // also becomes 0.
        if (StringUtils.isBlank(areaCode)) {
            areaCount = 0L;
        } else {
            areaCount = userMapper.countByAreaCode(areaCode);
        }
        RegisterUserCountDTO userCountDTO = new RegisterUserCountDTO();
        userCountDTO.setUserCount(Objects.isNull(areaCount) ? 0L : areaCount);
        return userCountDTO;
    }

    /**
     * Upsert keyed by openId; the insert path stores status, appId, openId, uid, a new id and the
     * create time.
     */
    @Override
    public Boolean focusOnOfficialAccount(String openId, String uid, String appId, Integer status) {
        WxOfficialAccount wxOfficialAccount = wxOfficialAccountMapper.selectByOpenId(openId);
        WxOfficialAccount wxOfficialAccountEntity = WxOfficialAccount.builder().build();
        try {
            if (Objects.isNull(wxOfficialAccount)) {
                //新建状态
                wxOfficialAccountEntity.setFocusStatus(status);
                wxOfficialAccountEntity.setOfficialAccountNumber(appId);
                wxOfficialAccountEntity.setWxOid(openId);
                wxOfficialAccountEntity.setWxUid(uid);
                wxOfficialAccountEntity.setId(nextId());
                wxOfficialAccountEntity.setCreateTime(new Date());
                wxOfficialAccountMapper.insertSelective(wxOfficialAccountEntity);
            } else {
                //更新状态
                if (Objects.nonNull(uid)) {
                    wxOfficialAccountEntity.setWxUid(uid);
                }
                wxOfficialAccountEntity.setFocusStatus(status);

                // The update path changes only the focus status, modify time and, when given, uid;
                // appId is not rewritten for an existing row.
                wxOfficialAccountEntity.setId(wxOfficialAccount.getId());
                wxOfficialAccountEntity.setModifyTime(new Date());
                wxOfficialAccountMapper.updateByPrimaryKeySelective(wxOfficialAccountEntity);
            }
        } catch (Exception e) {
            // Any exception from either write is logged and reported as FALSE instead of
            // propagating.
            log.error("用户关注公众号信息保存或更新失败openId：{} ,uid:{},appId:{},status:{}", openId, uid, appId, status, e);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * 修改用户达人等级
     * @param userId
     * @param talentLevel
     */
    @Override
    public int updateTalentLevel(Long userId, Integer talentLevel) {
        // The cache entry is removed and then the partial update runs; the mapper's row count is
        // returned.
        User updateUser = new User();
        updateUser.setId(userId);
        updateUser.setTalentLevel(talentLevel);
        removeUserCache(userId);
        return userMapper.updateByPrimaryKeySelective(updateUser);
    }

    /**
     * 公众号用户信息
     * @param userId
     * @return
     */
    @Override
    public OfficialAccountsUserInfoDTO officialAccountsUserInfo(Long userId) {
        // Built from the cached DTO, with nickname and head image defaulted the same way
        // convertUserToDTO does.
        UserInfoDTO user = getUserCache(userId);
        if (null == user) {
            return null;
        }
        OfficialAccountsUserInfoDTO accountsUserInfoDTO = new OfficialAccountsUserInfoDTO();
        //用户基本信息
        com.zennerix.localnews.user.dto.officialAccount.UserInfoDTO userInfoDTO = new com.zennerix.localnews.user.dto.officialAccount.UserInfoDTO();
        userInfoDTO.setNickname(StringUtils.isBlank(user.getNickname()) ? com.zennerix.newidea.component.tools.StringUtils.hideMobile(user.getPhone()) : user.getNickname());
        userInfoDTO.setHeadImg(StringUtils.isBlank(user.getHeadImg()) ? userProperties.getDefaultHeadImgUrl() : user.getHeadImg());
        userInfoDTO.setLocationCode(user.getLocationCode());
        userInfoDTO.setLocationName(user.getLocationName());
        userInfoDTO.setIsVip(user.getIsVip());
        accountsUserInfoDTO.setUserInfo(userInfoDTO);
        //用户达人等级
        accountsUserInfoDTO.setTalentLevel(user.getTalentLevel());
        //跳转链接
        setUserJumpLinkInfo(accountsUserInfoDTO, user.getTalentLevel());
        //团队粉丝信息
        accountsUserInfoDTO.setTeamInfo(userTalentService.getGroupInfo(userId));
        //达人收益信息
        UserEarningsDTO userEarningsDTO = new UserEarningsDTO();
        // userAccount is dereferenced, so an account must exist for the user.
        UserAccountDTO userAccount = userAccountService.getUserAccount(userId);
        BeanUtils.copyProperties(userAccount, userEarningsDTO);
        // Set explicitly because the account getter getDrawablelCash and the setter
        // setDrawableCash have different property names, so copyProperties does not pair them.
        userEarningsDTO.setDrawableCash(userAccount.getDrawablelCash());
        accountsUserInfoDTO.setEarningsInfo(userEarningsDTO);
        return accountsUserInfoDTO;
    }

    private void setUserJumpLinkInfo(OfficialAccountsUserInfoDTO accountsUserInfoDTO, Integer talentLevel) {
        UserJumpLinkInfoDTO userJumpLinkInfoDTO = new UserJumpLinkInfoDTO();
        // Objects.equals treats a null talent level as not ordinary, so null takes the talent
        // links. The VIP link is the promotion-view base URL with the configured path appended,
        // whatever the level.
        if (!Objects.equals(talentLevel, TalentLevelEnum.ORDINARY_USER.getCode())) {
            //常见问题（达人）
            userJumpLinkInfoDTO.setFaqUrl(commonProperties.getOfficialAccountsFaqTalentJumpUrl());
            //新手引导（达人）
            userJumpLinkInfoDTO.setNoviceGuideUrl(commonProperties.getNoviceGuideUrlTalentJumpUrl());
        } else {
            //常见问题（非达人）
            userJumpLinkInfoDTO.setFaqUrl(commonProperties.getOfficialAccountsFaqNoTalentJumpUrl());
            //新手引导（非达人）
            userJumpLinkInfoDTO.setNoviceGuideUrl(commonProperties.getNoviceGuideUrlNoTalentJumpUrl());
        }
        //开通VIP
        userJumpLinkInfoDTO.setOpeningVipJumpUrl(domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.PROMOTION_VIEW) + commonProperties.getOpeningVipJumpUrl());
        accountsUserInfoDTO.setUserJumpLinkInfo(userJumpLinkInfoDTO);
    }


    /**
     * 获取用户达人信息
     * @param areaCode
     * @return
     */
    @Override
    public List<UserTalentInfoDTO> getUserTalentInfoList(String areaCode) {
        // Projects each user row for the area to an id and talent level pair, keeping the mapper's
        // order.
        List<User> userList = userMapper.getUserTalentInfoByAreaCode(areaCode);
        return userList.stream().map(user -> new UserTalentInfoDTO(user.getId(), user.getTalentLevel())).collect(Collectors.toList());
    }
}
