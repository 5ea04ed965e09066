/*
 * MyBatis mapper over the user table and its counters. It finds a user by id, phone, push token,
 * equipment, refresh token or the weixin field. It also returns slimmer DTOs for search, rankings,
 * location, phone and Tbk links. Writes update fields selectively, raise or lower counters such as
 * attention, fan, post, reply and invite counts, and store or clear push info.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.dto.InteractRankInfo;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.dto.UserBaseInfo;
import com.zennerix.localnews.user.dto.UserPhoneDTO;
import com.zennerix.localnews.user.dto.UserTbkInfoBean;
import com.zennerix.localnews.user.vo.PushInfo;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserLikeVo;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserMapper {
    /**
     * This is a selective update by primary key. The Integer result is the row count MyBatis
     * reports.
     */
    Integer updateByPrimaryKeySelective(User user);

    User selectByPrimaryKey(Long id);

    List<Long> getLikeUserIdListByArea(String areaCode);

    List<User> selectAllUsers();

    Integer updateLikeNumByUserId(Long userId);

    List<Long> selectUserGreaterThanUserId(Long userId);

    int addAttentionNum(@Param("userId") Long userId, @Param("num") Integer num);

    int addFanNum(@Param("userId") Long userId, @Param("num") Integer num);

    int updateUserReceiveRedPacket(Long userId);

    /**
     * The paired add and minus methods take only a user id. With no amount passed, the size of the
     * step is set inside each statement.
     */
    int addPostNum(Long userId);

    int minusPostNum(Long userId);

    int addReplyNum(Long userId);

    int minusReplyNum(Long userId);

    int savePushInfo(PushInfo pushInfo);

    User findByPhone(String phone);

    /**
     * Both the user id and the refresh token are bound, so the lookup needs the pair rather than
     * the id alone.
     */
    User getUserByRefreshToken(@Param("userId") Long userId, @Param("refreshToken") String refreshToken);

    LocationUserInfoDTO getLocationUserInfo(Long userId);

    Integer insertSelective(User user);

    User selectByUserId(Long userId);

    int updateUserToRisk(Long userId);

    UserTbkInfoBean selectUserByRelationId(String relationId);

    /**
     * relationId and specialId are written together for one user. selectUserByRelationId reads the
     * same link back from the relationId side.
     */
    int updateTbkInfo(@Param("userId") Long userId, @Param("relationId") String relationId, @Param("specialId") String specialId);

    UserTbkInfoBean selectUserFromCacheByUserId(Long userId);

    List<UserBaseInfo> selectUserById(Long userId);

    List<UserBaseInfo> selectUserByName(String nickname);

    /**
     * areaCode picks the area, limitNum caps how many rows come back, and userIds is a named list
     * the SQL can iterate.
     */
    List<InteractRankInfo> selectInteractRankInfo(@Param("areaCode") String areaCode, @Param("limitNum") Integer limitNum, @Param("userIds") List<Long> userIds);

    Integer getReplyNumById(Long userId);

    /**
     * Only a prefix and a suffix of the phone are passed, so a number whose middle part is masked
     * can still be matched. Several users may match.
     */
    List<UserPhoneDTO> selectUserBySensitivePhone(@Param("phonePrefix") String phonePrefix, @Param("phoneSuffix") String phoneSuffix);

    UserPhoneDTO selectUserByPhone(String phone);

    Long countByAreaCode(String areaCode);

    /**
     * beginDay and endDay are Strings, so their format must match whatever the SQL compares them
     * against.
     */
    Integer countRegUser(@Param("beginDay") String beginDay, @Param("endDay") String endDay);

    List<User> getUserTalentInfoByAreaCode(String areaCode);

    User findByWeixin(String weixin);

    /**
     * Every parameter here is Object, so the compiler checks none of the three values passed.
     */
    int updateUserPhone(@Param("userId") Object userId, @Param("phone") Object phone, @Param("p2") Object p2);

    User findByEquipment(String equipment);

    int updateUserLikeNumByUserId(UserLikeVo userLikeVo);

    User findByPushToken(Object pushToken);

    int clearPushInfo(Long userId);

    int addInviteNum(Long userId);

    /**
     * All three filters are Object and are bound by name. What they match is left to the SQL.
     */
    List<Long> selectPushUserIds(@Param("userIds") Object userIds, @Param("areaCodes") Object areaCodes, @Param("status") Object status);

    /** Users whose id is the key word or whose nickname holds it (the console's real-user search). */
    List<User> getUserByKeyWord(@Param("keyWord") String keyWord);

}
