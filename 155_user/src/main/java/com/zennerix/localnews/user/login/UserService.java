/*
 * Declares the user-account contract used around login: creating normal, temporary and applet
 * users, and finding users by id, phone, unionId, nickname or commission relation id. A cached
 * copy of user info is read with cache priority and kept in line through the load, put, remove and
 * batch-delete calls. It also covers binding or changing phones, risk and normal-user checks,
 * judge markers, talent levels, following official accounts, interaction rankings and daily
 * registration counts.
 */
package com.zennerix.localnews.user.login;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.dto.BaseUserInfo;
import com.zennerix.localnews.user.dto.InteractRankInfo;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.dto.UserBaseInfo;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserLocationInfoDTO;
import com.zennerix.localnews.user.dto.UserPhoneDTO;
import com.zennerix.localnews.user.dto.UserRegisterInfoDTO;
import com.zennerix.localnews.user.dto.UserTbkInfo;
import com.zennerix.localnews.user.dto.officialAccount.OfficialAccountsUserInfoDTO;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.localnews.user.model.dto.RegisterUserCountDTO;
import com.zennerix.localnews.user.model.dto.UserTalentInfoDTO;
import com.zennerix.localnews.user.param.TempUserParam;
import com.zennerix.localnews.user.param.UserBindPhoneParam;
import com.zennerix.localnews.user.param.UserClipboardParam;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserBindPhoneVO;
import com.zennerix.newidea.component.vo.Message;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户系统相关操作service
 */
public interface UserService {

    /**
     * 创建用户
     *
     * @param user
     * @param basicParam
     * @return
     */
    int createUser(User user, BasicParam basicParam);

    /**
     * 根据用户ID获取用户缓存(优先级缓存，数据库)
     *
     * @param id
     * @return
     */
    UserInfoDTO getUserCache(Long id);

    /**
     * 移除本地缓存中的用户信息
     * 该方法，只支持清除关键信息缓存。
     * @param id
     */
    void removeUserCache(Long id);

    /**
     * 封装后返回
     *
     * @param one
     * @return
     */
    UserInfoDTO convertUserToDTO(User one);

    /**
     * 刷新token
     *
     * @param id
     * @param oldToken
     * @return
     */
    Json<UserInfoDTO> refreshToken(Long id, String oldToken);


    /**
     * 检查用户手机号是否存在
     *
     * @param phone
     * @param loginInfoType
     * @return
     */
    boolean checkUserExistByPhone(String phone, Integer loginInfoType);

    /**
     * Checks whether a phone number exists without a login type argument, unlike the overload
     * above that also takes loginInfoType.
     */
    boolean checkUserExistByPhone(String phone);

    /**
     * 根据用户ID 获取用户定位信息
     *
     * @param userId
     * @return
     */
    LocationUserInfoDTO getLocationUserInfo(Long userId);

    /**
     * 根据主键查询用户信息
     *
     * @param id
     * @return
     */
    User selectByPrimaryKey(Long id);

    /**
     * 检查UnionId是否为用户
     *
     * @param unionId
     * @return
     */
    Boolean checkUnionIdIsUser(String unionId);

    /**
     * 创建临时用户
     *
     * @param param
     * @return
     */
    Message createTempUser(TempUserParam param);

    /**
     * 修改临时用户
     * @param param
     * @return
     */
    Message updateTempUser(TempUserParam param);

    /**
     * 判断用户是否是临时用户
     *
     * @param userId
     * @return
     */
    Boolean isTempUser(Long userId);

    /**
     * 添加微商头用户
     *
     * @return
     */
    Long addWSTAppletUser();

    /**
     * 是否是非法用户
     *
     * @param userId
     * @return
     */
    Boolean isRiskUser(Long userId);

    /**
     * 是否是普通用户
     *
     * @param userId
     * @return
     */
    Boolean isNormalUser(Long userId);

    /**
     * 检查用户信息是否完整，缺失则发出通知
     *
     * @param user
     */
    void checkCompleteInfo(User user);
    /**
     * 获取微信用户，
     * 调用此接口的前置条件是拿到 openId和unionId
     * @param param 这里只需要传入openId，此接口会先使用openId在用户表中查询用户，然后使用unionId在用户表中查询用户
     *              unionId也可以不传值，如果传值则会缓存到redis中
     * @param request 从httpHeader获取渠道值
     * @return
     */
    Message getWxUserInfo(TempUserParam param, HttpServletRequest request);

    /**
     * 加载用户缓存
     * 注意临时用户也会在添加缓存
     *
     * @param userId
     * @return UserInfoDTO
     */
    UserInfoDTO loadUserToRedis(Long userId);

    /**
     * 更新用户缓存
     *
     * @param user
     */
    UserInfoDTO putUserToRedis(User user);

    /**
     * 获取用户的昵称、头像
     *
     * @param userId
     * @return
     */
    BaseUserInfo getNickNameAndHeadImg(Long userId);

    /**
     * 批量获取用户信息
     *
     * @param userIds 用户id列表
     * @return
     */
    List<UserInfoDTO> getBatchUserInfo(Collection<Long> userIds);

    /**
     * 是否是非法用户
     *
     * @param userId
     */
    void isRisk(Long userId, String event, BasicParam basicParam, String appKey, String channel);

    /**
     * 根据生日获取年代
     * @param birthday
     * @return
     */
    String getGeneration(LocalDate birthday);

    /**
     * 根据云资源点id查询用户信息 从缓存中
     * @param relationId
     * @return
     */
    UserTbkInfo selectUserFromCacheByRelationId(String relationId);
    /**
     * 跟新用户佣金接点 关系
     * @param userId
     * @param relationId
     * @param pid
     */
    void updateTbkInfo(Long userId, String relationId, String pid);

    /**
     * 在缓存中获取用户佣金信息
     * @param userId
     * @return
     */
    UserTbkInfo selectUserFromCacheByUserId(Long userId);

    /**
     * 在数据库中用户id或昵称匹配条件查询用户
     * 只支持模糊匹配一个条件。
     * 
     * @param userId
     * @param nickname
     * @return
     */
    List<UserBaseInfo> selectUserByIdName(Long userId, String nickname);

    /**
     * 检查用户及手机号是否存在
     * @param param
     * @return
     */
    UserBindPhoneVO checkUserAndPhoneExists(UserBindPhoneParam param);

    /**
     * 绑定手机号或更换手机号
     * @param param
     * @return
     */
    UserBindPhoneVO bindUserPhone(UserBindPhoneParam param);

    /**
     * 更新标记
     *
     * @param userId 用户id
     * @param judgeMarkerEnum 用户标记enum
     * @param userJudgeMarker 是否是标记用户
     */
    void updateUserJudgeMarker(Long userId, LocalNewsUserJudgeMarkerEnum judgeMarkerEnum, boolean userJudgeMarker);

    /**
     * 根据权重获取用户积分排行榜
     *
     * @param category 类型
     * @param length   长度
     * @param exclude  用户ID
     * @return
     */
    List<InteractRankInfo> getInteractRankInfo(String category, int length, List<Long> exclude);

    /**
     * 计算用户一天总回复数量
     * @param userId
     * @return
     */
    Integer replyNumForUser(Long userId);

    /**
     * H5剪切板参数
     * @param param
     * @return
     */
    Boolean clipboardUpload(UserClipboardParam param);

    /**
     * 通过手机号获取用户
     *
     * @param sensitivePhone
     * @return
     */
    List<UserPhoneDTO> getUserInfoBySensitivePhone(String sensitivePhone);

    /**
     * 查询用户地区编码
     *
     * @param userId
     * @return
     */
    UserLocationInfoDTO getUserLocationCodeById(Long userId);

    /**
     *  根据手机获取用户信息
     * @param phone 明文
     * @return
     */
    UserPhoneDTO getUserInfoByPhone(String phone);

    /**
     * 根据用户ID获取用户注册信息
     * @param userId
     * @return
     */
    UserRegisterInfoDTO userRegisterInfo(Long userId);

    /**
     * 批量删除用户信息缓存
     * @param userIdList
     * @return
     */
    Boolean delUserCacheBatch(List<Long> userIdList);

    /**
     * 获取当天注册用户165之外的用户
     * @param date
     * @return
     */
    RegisterUserCountDTO getRegisterUserCount(String date);

    /**
     * 更新用户达人 达人等级 审核通过才能修改 否则不能修改
     * @param userId
     * @param talentLevel
     */
    int updateTalentLevel(Long userId, Integer talentLevel);

    /**
     * 关注公众号
     * @param openId
     * @param appId
     * @param accountName
     * @param source 关注来源  如果关注公众号来自app 则 不需要获取到openid，否则需要获取到openid
     */
    Boolean focusOnOfficialAccount(String openId, String appId, String accountName, Integer source);


    /**
     * 获取公众号用户信息
     *
     * @param userId
     * @return
     */
    OfficialAccountsUserInfoDTO officialAccountsUserInfo(Long userId);

    /**
     * 获取名字和用户id对应的用户id列表
     *
     * @param nickname 名字
     * @return userId列表
     */
    List<UserTalentInfoDTO> getUserTalentInfoList(String nickname);
}
