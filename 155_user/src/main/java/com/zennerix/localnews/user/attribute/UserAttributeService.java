/*
 * Declares updates to per-user counters and flags: like, follow, reply and invite counts, saving
 * push parameters, the red packet receive flag, and a nickname emoji cleanup across all users.
 */
package com.zennerix.localnews.user.attribute;

import com.zennerix.localnews.user.param.PushParam;

public interface UserAttributeService {

    /**
     * 刷新用户累计获赞数量
     *
     * @param userId
     */
    Boolean updateUserLikeNum(Long userId);

    void addUserFollowCount(Long followingUserId, Long followerUserId, boolean create);

   Boolean updateUserLikeNumByUserId(Long id);
   Boolean addPostReplyNum(Long userId,Integer type);

   Boolean updateUserReceiveRedPacket(Long userId);

   void savePush(PushParam pushParam);

   void addInviteNum(Long userId);

   /**
    * Replaces softbank emoji codes in all users' nicknames.
    */
   Boolean replaceSoftbankEmoji();
}
