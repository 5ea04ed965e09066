package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserMapper {
    Integer updateByPrimaryKeySelective(com.zennerix.localnews.user.vo.User p0);

    com.zennerix.localnews.user.vo.User selectByPrimaryKey(Long p0);

    List<Long> getLikeUserIdListByArea(String p0);

    List<com.zennerix.localnews.user.vo.User> selectAllUsers();

    Integer updateLikeNumByUserId(Long p0);

    List<Long> selectUserGreaterThanUserId(Long p0);

    int addAttentionNum(@Param("p0") Long p0, @Param("p1") Integer p1);

    int addFanNum(@Param("p0") Long p0, @Param("p1") Integer p1);

    int updateUserReceiveRedPacket(Long p0);

    int addPostNum(Long p0);

    int minusPostNum(Long p0);

    int addReplyNum(Long p0);

    int minusReplyNum(Long p0);

    int savePushInfo(com.zennerix.localnews.user.vo.PushInfo p0);

    com.zennerix.localnews.user.vo.User findByPhone(String p0);

    com.zennerix.localnews.user.vo.User getUserByRefreshToken(@Param("p0") Long p0, @Param("p1") String p1);

    com.zennerix.localnews.user.dto.LocationUserInfoDTO getLocationUserInfo(Long p0);

    Integer insertSelective(com.zennerix.localnews.user.vo.User p0);

    com.zennerix.localnews.user.vo.User selectByUserId(Long p0);

    int updateUserToRisk(Long p0);

    com.zennerix.localnews.user.dto.UserTbkInfoBean selectUserByRelationId(String p0);

    int updateTbkInfo(@Param("p0") Long p0, @Param("p1") String p1, @Param("p2") String p2);

    com.zennerix.localnews.user.dto.UserTbkInfoBean selectUserFromCacheByUserId(Long p0);

    List<com.zennerix.localnews.user.dto.UserBaseInfo> selectUserById(Long p0);

    List<com.zennerix.localnews.user.dto.UserBaseInfo> selectUserByName(String p0);

    List<com.zennerix.localnews.user.dto.InteractRankInfo> selectInteractRankInfo(@Param("p0") String p0, @Param("p1") Integer p1, @Param("p2") List<Long> p2);

    Integer getReplyNumById(Long p0);

    List<com.zennerix.localnews.user.dto.UserPhoneDTO> selectUserBySensitivePhone(@Param("p0") String p0, @Param("p1") String p1);

    com.zennerix.localnews.user.dto.UserPhoneDTO selectUserByPhone(String p0);

    Long countByAreaCode(String p0);

    Integer countRegUser(@Param("beginDay") String beginDay, @Param("endDay") String endDay);

    List<com.zennerix.localnews.user.vo.User> getUserTalentInfoByAreaCode(String p0);

    com.zennerix.localnews.user.vo.User findByWeixin(String p0);

    int updateUserPhone(@Param("p0") Object p0, @Param("p1") Object p1, @Param("p2") Object p2);

    com.zennerix.localnews.user.vo.User findByEquipment(String p0);

    int updateUserLikeNumByUserId(com.zennerix.localnews.user.vo.UserLikeVo p0);

    com.zennerix.localnews.user.vo.User findByPushToken(Object p0);

    int clearPushInfo(Long p0);

    int addInviteNum(Long p0);

    List<Long> selectPushUserIds(@Param("userIds") Object userIds, @Param("areaCodes") Object areaCodes, @Param("status") Object status);

    /** Users whose id is the key word or whose nickname holds it (the console's real-user search). */
    List<com.zennerix.localnews.user.vo.User> getUserByKeyWord(@Param("keyWord") String keyWord);

}
