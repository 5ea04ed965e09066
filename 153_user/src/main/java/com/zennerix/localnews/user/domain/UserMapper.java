package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserMapper {
    Integer updateByPrimaryKeySelective(com.zennerix.localnews.user.vo.User user);

    com.zennerix.localnews.user.vo.User selectByPrimaryKey(Long id);

    List<Long> getLikeUserIdListByArea(String areaCode);

    List<com.zennerix.localnews.user.vo.User> selectAllUsers();

    Integer updateLikeNumByUserId(Long userId);

    List<Long> selectUserGreaterThanUserId(Long userId);

    int addAttentionNum(@Param("userId") Long userId, @Param("num") Integer num);

    int addFanNum(@Param("userId") Long userId, @Param("num") Integer num);

    int updateUserReceiveRedPacket(Long userId);

    int addPostNum(Long userId);

    int minusPostNum(Long userId);

    int addReplyNum(Long userId);

    int minusReplyNum(Long userId);

    int savePushInfo(com.zennerix.localnews.user.vo.PushInfo pushInfo);

    com.zennerix.localnews.user.vo.User findByPhone(String phone);

    com.zennerix.localnews.user.vo.User getUserByRefreshToken(@Param("userId") Long userId, @Param("refreshToken") String refreshToken);

    com.zennerix.localnews.user.dto.LocationUserInfoDTO getLocationUserInfo(Long userId);

    Integer insertSelective(com.zennerix.localnews.user.vo.User user);

    com.zennerix.localnews.user.vo.User selectByUserId(Long userId);

    int updateUserToRisk(Long userId);

    com.zennerix.localnews.user.dto.UserTbkInfoBean selectUserByRelationId(String relationId);

    int updateTbkInfo(@Param("userId") Long userId, @Param("relationId") String relationId, @Param("specialId") String specialId);

    com.zennerix.localnews.user.dto.UserTbkInfoBean selectUserFromCacheByUserId(Long userId);

    List<com.zennerix.localnews.user.dto.UserBaseInfo> selectUserById(Long userId);

    List<com.zennerix.localnews.user.dto.UserBaseInfo> selectUserByName(String nickname);

    List<com.zennerix.localnews.user.dto.InteractRankInfo> selectInteractRankInfo(@Param("areaCode") String areaCode, @Param("limitNum") Integer limitNum, @Param("userIds") List<Long> userIds);

    Integer getReplyNumById(Long userId);

    List<com.zennerix.localnews.user.dto.UserPhoneDTO> selectUserBySensitivePhone(@Param("phonePrefix") String phonePrefix, @Param("phoneSuffix") String phoneSuffix);

    com.zennerix.localnews.user.dto.UserPhoneDTO selectUserByPhone(String phone);

    Long countByAreaCode(String areaCode);

    Integer countRegUser(@Param("beginDay") String beginDay, @Param("endDay") String endDay);

    List<com.zennerix.localnews.user.vo.User> getUserTalentInfoByAreaCode(String areaCode);

    com.zennerix.localnews.user.vo.User findByWeixin(String weixin);

    int updateUserPhone(@Param("userId") Object userId, @Param("phone") Object phone, @Param("p2") Object p2);

    com.zennerix.localnews.user.vo.User findByEquipment(String equipment);

    int updateUserLikeNumByUserId(com.zennerix.localnews.user.vo.UserLikeVo userLikeVo);

    com.zennerix.localnews.user.vo.User findByPushToken(Object pushToken);

    int clearPushInfo(Long userId);

    int addInviteNum(Long userId);

    List<Long> selectPushUserIds(@Param("userIds") Object userIds, @Param("areaCodes") Object areaCodes, @Param("status") Object status);

    /** Users whose id is the key word or whose nickname holds it (the console's real-user search). */
    List<com.zennerix.localnews.user.vo.User> getUserByKeyWord(@Param("keyWord") String keyWord);

}
