/*
 * MyBatis mapper over a user's VIP row. It creates, renews, reads by user, and changes the card
 * number. A list by status and expiry date pairs with a batch status change by user ids.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserVip;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserVipMapper {
    Integer insert(UserVip userVip);

    Integer vipRenew(UserVip userVip);

    UserVip selectByUserId(Long userId);

    /**
     * Rows come back filtered by status and by expiredDate. Their ids can then feed
     * updateBatchStatusByUid.
     */
    List<UserVip> getUserVipList(@Param("status") Integer status, @Param("expiredDate") Date expiredDate);

    /**
     * A single statement sets the same status on every user in the list.
     */
    Integer updateBatchStatusByUid(@Param("status") Integer status, @Param("userIds") List<Long> userIds);

    int updateCardNo(@Param("userId") Object userId, @Param("cardNo") String cardNo);

}
