/*
 * Lets an account holder switch its session into a linked secondary account, list the accounts
 * linked to an admin account, and link a new one. virtualToLogin checks through adminVirtualMapper
 * that the caller and the target are both bound to the same admin under the APP type. login then
 * refreshes and saves the target user, reloads it into the Redis user cache, adds auth codes,
 * issues a JWT kept in the Redis token hash, adds VIP and warm-level data, and writes a login
 * history row. The list and add methods each replace a missing or zero admin id with the caller's
 * own id before querying, and the list methods page their results through PageHelper.
 */
package com.zennerix.localnews.user.account.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.auth.constant.AuthRedisKey;
import com.zennerix.localnews.auth.enums.AuthCodeEnum;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.common.rediskey.UserRedisKey;
import com.zennerix.localnews.user.account.VirtualService;
import com.zennerix.localnews.user.attribute.UserPersonalInfoService;
import com.zennerix.localnews.user.auth.UserAuthCodeService;
import com.zennerix.localnews.user.domain.AdminVirtualMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.domain.UserVirtualLoginHistoryMapper;
import com.zennerix.localnews.user.domain.VirtualUserMapper;
import com.zennerix.localnews.user.domain.auth.UserAuthCodeMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserVirtualAdminDTO;
import com.zennerix.localnews.user.dto.UserVirtualDTO;
import com.zennerix.localnews.user.dto.UserVirtualLoginMetaDTO;
import com.zennerix.localnews.user.enums.ActivationVipStatusEnum;
import com.zennerix.localnews.user.enums.AdminVirtualTypeEnum;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO;
import com.zennerix.localnews.user.model.vo.AdminVirtual;
import com.zennerix.localnews.user.param.UserVirtualAddParam;
import com.zennerix.localnews.user.param.UserVirtualAdminParam;
import com.zennerix.localnews.user.param.UserVirtualLoginParam;
import com.zennerix.localnews.user.param.UserVirtualParam;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.localnews.user.support.ChannelService;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserVip;
import com.zennerix.localnews.user.vo.UserVirtualLoginHistory;
import com.zennerix.localnews.user.vo.auth.UserAuthCodeBean;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 马甲号实现相关业务的服务实现类
 */
@Service
@AllArgsConstructor
public class VirtualServiceImpl implements VirtualService {

    private static final Logger log = LoggerFactory.getLogger(VirtualServiceImpl.class);

    private final AdminVirtualMapper adminVirtualMapper;

    private final UserService userService;

    private final UserAuthCodeService userAuthCodeService;

    private final ChannelService channelService;

    private final VirtualUserMapper virtualUserMapper;

    private final SequenceCreater sequenceCreater;

    private final UserMapper userMapper;

    private final UserVipService userVipService;

    private final UserVirtualLoginHistoryMapper userVirtualLoginHistoryMapper;

    private final RedisHashMapAdapter redisHashMapAdapter;

    private final UserProperties userProperties;

    private final UserAuthCodeMapper userAuthCodeMapper;

    private final UserWarmLevelService userWarmLevelService;

    @Override
    public Message virtualToLogin(UserVirtualLoginParam userVisitParam) {
        // Switching into the account that is already in use is rejected before any binding checks
        // run.
        if(Objects.equals(userVisitParam.getCurrentUserId(), userVisitParam.getTargetUserId())){
            return Message.build(false, "当前用户已登录");
        }

        // isVirtualUser is set from the admin id as sent, before the defaulting below can change
        // it. With admin 10 and target 10 it is false, so the target is treated as the admin's own
        // account; with admin 10 and target 20 it is true.
        boolean isVirtualUser = true;
        if(Objects.equals(userVisitParam.getTargetUserId(), userVisitParam.getVirtualAdminId())) {
            isVirtualUser = false;
        }

        // A null or zero admin id means the caller is acting as the admin itself.
        if(userVisitParam.getVirtualAdminId()==null || userVisitParam.getVirtualAdminId() == 0){
            userVisitParam.setVirtualAdminId(userVisitParam.getCurrentUserId());
        }

        // When the caller is not the admin (it has already switched into a secondary account), the
        // caller must itself be bound to the admin. A null result from the mapper counts as not
        // bound.
        if(!Objects.equals(userVisitParam.getVirtualAdminId(), userVisitParam.getCurrentUserId())) {
            Boolean bound = adminVirtualMapper.existInfoByAdminAndType(userVisitParam.getVirtualAdminId(), AdminVirtualTypeEnum.APP.getType(), userVisitParam.getCurrentUserId());
            if (bound == null || !bound) {
                return Message.build(false, "请切换正确的账号");
            }
        }

        // The target must also be bound to the admin unless it is the admin itself. This lets a
        // secondary account switch back: with admin 10, current 20 and target 10, the check is
        // skipped.
        if(!Objects.equals(userVisitParam.getVirtualAdminId(), userVisitParam.getTargetUserId())) {
            Boolean exist = adminVirtualMapper.existInfoByAdminAndType(userVisitParam.getVirtualAdminId(), AdminVirtualTypeEnum.APP.getType(), userVisitParam.getTargetUserId());
            if (exist == null || !exist) {
                return Message.build(false, "请切换正确的账号");
            }
        }

        UserVirtualLoginMetaDTO login = login(userVisitParam,isVirtualUser);

        return Message.build(true).addParam("meta", login);
    }


    /**
     * Builds the response for the target account. The steps run in order: the user row is updated
     * and reloaded into the cache, a token is issued, VIP and warm-level data are added, and
     * finally the history row is written using the admin id as resolved in virtualToLogin.
     */
    private UserVirtualLoginMetaDTO login(UserVirtualLoginParam userVirtualLoginParam, Boolean isVirtualUser) {

        User user = userMapper.selectByPrimaryKey(userVirtualLoginParam.getTargetUserId());

        UserInfoDTO dto = virtualLogin(userVirtualLoginParam, user,isVirtualUser);
        // Null is passed, so a fresh token is always generated and replaces whatever token the
        // Redis hash held for this user id.
        dto.setToken(generateToken(user.getId(), null));
        if (isVirtualUser) {
            // Secondary accounts report the phone set in UserProperties instead of their own.
            dto.setPhone(userProperties.getVirtualUserPhone());
        }
        UserVip userVip = userVipService.getUserVipByUid(userVirtualLoginParam.getTargetUserId());
        // isVip is 1 only when the VIP status equals USEFUL; in that case the remaining activation
        // count is copied, and otherwise it is 0.
        dto.setIsVip(Objects.equals(userVip.getStatus(), ActivationVipStatusEnum.USEFUL.getStatus()) ? 1 : 0);
        if (Objects.equals(userVip.getStatus(), ActivationVipStatusEnum.USEFUL.getStatus())) {
            dto.setLeftActiveNum(userVip.getLeftOpenNum());
        } else {
            dto.setLeftActiveNum(0);
        }

        UserWarmLevelInfoDTO userWarmValueInfo = userWarmLevelService.getUserWarmInfoCache(user.getId());
        dto.setEquityDTO(userWarmValueInfo.getEquityDTO());
        UserVirtualLoginMetaDTO meta = new UserVirtualLoginMetaDTO(dto);
        meta.setVirtualAdminId(userVirtualLoginParam.getVirtualAdminId());
        meta.setIsVirtualUser(isVirtualUser);
        saveVirtualLoginLog(userVirtualLoginParam);
        return meta;
    }

    /**
     * Generates a JWT only when none is passed in, then stores it in the user-token hash keyed by
     * user id, so the hash holds the latest token issued per user.
     */
    private String generateToken(Long userId, String token) {
        if (null == token) {
            token = JwtTokenUtil.generateToken(userId);
        }
        redisHashMapAdapter.put(UserRedisKey.HASH_USER_TOKEN, String.valueOf(userId), token);
        return token;
    }

    @Async
    public void saveVirtualLoginLog(UserVirtualLoginParam virtualLoginParam) {
        // Android and iOS codes map to their enum names, which serve as both phone model and
        // operating system; any other platform leaves both null.
        String  phoneType = null;
        if(PlatformEnum.ANDROID.getCode() == virtualLoginParam.getPlatform()){
            phoneType = PlatformEnum.ANDROID.name();
        }
        if(PlatformEnum.IOS.getCode() == virtualLoginParam.getPlatform()){
            phoneType = PlatformEnum.IOS.name();
        }
        UserVirtualLoginHistory loginHistory = new UserVirtualLoginHistory();
        // Each call inserts one new history row with a fresh sequence id rather than updating an
        // earlier row.
        loginHistory.setId(sequenceCreater.nextLongId());
        loginHistory.setLastLoginIp(virtualLoginParam.getIp());
        loginHistory.setVirtualId(virtualLoginParam.getTargetUserId());
        loginHistory.setVirtualAdminId(virtualLoginParam.getVirtualAdminId());
        loginHistory.setLastLoginTime(new Date());
        loginHistory.setPhoneModel(phoneType);
        loginHistory.setClientVersion(virtualLoginParam.getCurVer());
        loginHistory.setServerVersion(virtualLoginParam.getVersion());
        loginHistory.setOperatingSystem(phoneType);
        loginHistory.setCreateTime(new Date());
        loginHistory.setUpdateTime(new Date());
        userVirtualLoginHistoryMapper.insertSelective(loginHistory);
    }


    /**
     * Sets login fields on the loaded user, saves them, reloads the full user info through
     * loadUserToRedis, and then adds auth info to the returned DTO.
     */
    private UserInfoDTO virtualLogin(UserVirtualLoginParam userVirtualLoginParam, User user, Boolean isVirtualUser) {
        user.setRefreshtoken(JwtTokenUtil.generateToken(user.getId()));
        user.setLastLoginIp(userVirtualLoginParam.getIp());
        user.setLastLoginTime(new Date());
        // A channel id of 0 means none is assigned, so it is looked up from the request's channel
        // code; a non-zero channel id is kept.
        user.setChannelId(user.getChannelId() == 0 ? channelService.getChannelByCode(userVirtualLoginParam.getChnl()).getId() : user.getChannelId());
        //设置用户资料信息填写状态
        UserPersonalInfoService personalInfoService = SpringContextHolder.getBean(UserPersonalInfoService.class);
        // The personal-info service is taken from the Spring context instead of being injected;
        // the completeness state it returns is computed from the user as modified so far.
        user.setInfoCompleteState(personalInfoService.initUserInfoCompleteStatus(user));
        // The register client is overwritten with the platform code converted to text on every
        // switch.
        user.setRegisterClient(userVirtualLoginParam.getPlatform() + "");

        if (log.isDebugEnabled()) {
            log.debug("用户[{}]对应的状态：[{}]", user.getId(), user.getState());
        }
        // The selective update writes only the fields that are non-null on this object.
        userMapper.updateByPrimaryKeySelective(user);
        UserInfoDTO userInfoDetail = userService.loadUserToRedis(user.getId());
        addAuthInfo(userInfoDetail, isVirtualUser);
        return userInfoDetail;
    }

    /**
     * For a secondary account, first makes sure a combined auth code exists in the Redis hash. The
     * cached value is used if present; otherwise the stored row's code; otherwise a default. Both
     * branches then read the code and resources through userAuthCodeService.
     */
    private void addAuthInfo(UserInfoDTO userInfo, Boolean isVirtualUser) {
        if (isVirtualUser) {
            String combineCode = redisHashMapAdapter.get(AuthRedisKey.USER_AUTH_CODE, userInfo.getId().toString(), String.class);
            if (combineCode == null) {
                UserAuthCodeBean userAuthCodeBean = userAuthCodeMapper.selectByPrimaryKey(userInfo.getId());
                String authCombineCode;
                if (userAuthCodeBean == null) {
                    // The default starts from a one-element array holding 0 and sets only the
                    // VIRTUAL_ADMIN_MANAGE bit, then joins the array with commas.
                    Long[] authCodeArray = BitOperatorUtil.setBitToArray(new Long[]{0L}, AuthCodeEnum.VIRTUAL_ADMIN_MANAGE.index, true);
                    authCombineCode = StringUtils.join(authCodeArray, ",");
                } else {
                    authCombineCode = userAuthCodeBean.getAuthCombineCode();
                }
                // Written back under the same hash and user-id key it was read from, so the lookup
                // at the top finds it on the next switch.
                redisHashMapAdapter.put(AuthRedisKey.USER_AUTH_CODE,userInfo.getId().toString(), authCombineCode);
            }
            userInfo.setCombineAuthCode(userAuthCodeService.getAuthCombineCode(userInfo.getId()));
            userInfo.setAuthResources(userAuthCodeService.getAuthResources(userInfo.getId()));
        } else {
            userInfo.setCombineAuthCode(userAuthCodeService.getAuthCombineCode(userInfo.getId()));
            userInfo.setAuthResources(userAuthCodeService.getAuthResources(userInfo.getId()));
        }
    }


    @Override
    public List<UserVirtualAdminDTO> getAdminVirtualList(UserVirtualAdminParam userVisitParam) {

        // A missing or zero admin id falls back to the caller's own id.
        if(userVisitParam.getVirtualAdminId() == null || userVisitParam.getVirtualAdminId() == 0){
            userVisitParam.setVirtualAdminId(userVisitParam.getUserId());
        }

        // An admin id with no user record yields an empty list rather than an error.
        User user = userService.selectByPrimaryKey(userVisitParam.getVirtualAdminId() );
        if(user == null ){
            return Collections.emptyList();
        }
        UserVirtualAdminDTO userVirtualAdminDTO = new UserVirtualAdminDTO();
        userVirtualAdminDTO.setVirtualHeadImg(user.getHeadImg());
        userVirtualAdminDTO.setVirtualNickName(user.getNickname());
        userVirtualAdminDTO.setVirtualId(user.getId());
        // isLogin marks the entry that matches the caller's current account; here that is the
        // admin entry when the caller is the admin.
        if(userVisitParam.getUserId().equals(userVisitParam.getVirtualAdminId())){
            userVirtualAdminDTO.setIsLogin(true);
        }else{
            userVirtualAdminDTO.setIsLogin(false);
        }
        List<UserVirtualAdminDTO> adminVirtualList = new ArrayList<>();
        // The admin entry is added only on page 1, so it appears once across pages and page 1
        // returns one item more than the page size.
        if(userVisitParam.getPageNum() != null && userVisitParam.getPageNum() ==1 ){
            adminVirtualList.add(userVirtualAdminDTO);
        }

        // startPage pages only the single mapper query run inside doSelectPage.
        List<UserVirtualAdminDTO> userVirtualList = PageHelper.startPage(userVisitParam).doSelectPage(() -> adminVirtualMapper.getAdminVirtualList(userVisitParam));
        Iterator<UserVirtualAdminDTO> adminDTOIterator = userVirtualList.iterator();
        // Moves the caller's entry ahead of the other rows on this page. With caller 20 and rows
        // [30, 20, 40], page 1 becomes [admin, 20, 30, 40].
        while(adminDTOIterator.hasNext()) {
            UserVirtualAdminDTO item = adminDTOIterator.next();
            if(userVisitParam.getUserId().equals( item.getVirtualId() )){
                item.setIsLogin(true);
                adminVirtualList.add( item );
                adminDTOIterator.remove();
            }else{
                item.setIsLogin(false);
            }
        }
        adminVirtualList.addAll( userVirtualList );
        return adminVirtualList;
    }


    @Override
    public List<UserVirtualDTO> getVirtualList(UserVirtualParam userVisitParam) {
        // Same admin-id default as the other methods; the paged mapper rows are returned
        // unchanged.
        if(userVisitParam.getVirtualAdminId()==null || userVisitParam.getVirtualAdminId() == 0){
            userVisitParam.setVirtualAdminId(userVisitParam.getUserId());
        }
        return PageHelper.startPage(userVisitParam).doSelectPage(() -> adminVirtualMapper.getVirtualList(userVisitParam));
    }

    @Override
    public Boolean addVirtualToAdminAccount(UserVirtualAddParam userVisitParam) {

        if(userVisitParam.getVirtualAdminId()==null || userVisitParam.getVirtualAdminId() == 0){
            userVisitParam.setVirtualAdminId(userVisitParam.getUserId());
        }

        // Linking fails with FALSE, and an error log, when the virtual id is not a known secondary
        // account.
        boolean existVirtualUser = virtualUserMapper.existVirtualUser(userVisitParam.getVirtualId());
        if(!existVirtualUser){
            log.error("马甲号信息不存在 id：{}", userVisitParam.getVirtualId());
            return Boolean.FALSE;
        }

        UserInfoDTO userCache = userService.getUserCache(userVisitParam.getVirtualAdminId());
        // A missing cache entry and a cached state of 3 are both rejected in the same way.
        if(userCache == null || userCache.getState().equals( (byte) 3 )){
            log.error("马甲号管理员信息不存在 id：{}", userVisitParam.getVirtualAdminId());
            return Boolean.FALSE;
        }

        // The admin is recorded as both the admin and the operator, and its cached nickname fills
        // both account fields.
        AdminVirtual adminVirtual = new AdminVirtual();
        adminVirtual.setAddTime(new Date());
        adminVirtual.setAdminType(AdminVirtualTypeEnum.APP.getType());
        adminVirtual.setAdminUserId(userVisitParam.getVirtualAdminId());
        adminVirtual.setVirtualUserId(userVisitParam.getVirtualId());
        adminVirtual.setId(sequenceCreater.nextLongId());
        adminVirtual.setOperateUserId(userVisitParam.getVirtualAdminId());
        adminVirtual.setOperateUserAccount( userCache.getNickname() );
        adminVirtual.setAdminUserAccount( userCache.getNickname() );
        int result = 0;
        // Any exception from the insert is logged with the request as JSON and leaves result at 0,
        // so the caller gets FALSE instead of an exception.
        try{
            result = adminVirtualMapper.insertSelective(adminVirtual);
        }catch (Exception e){
            log.error("管理员添加马甲号失败 请求json：{}", JSON.toJSONString(userVisitParam),e);
        }
        if(result > 0){
            return Boolean.TRUE;
        }else{
            return Boolean.FALSE;
        }
    }
}
