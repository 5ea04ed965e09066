package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.user.vo.ApprenticeInfoVo;
import com.zennerix.localnews.user.vo.ShareMessageVo;
import com.zennerix.localnews.common.vo.Json;

/**
 * Contract for recording and reading invite (inviter to apprentice) relations. Each method takes
 * the acting user's id; the Json-returning methods wrap their result in the common response type
 * rather than returning raw values.
 */
public interface InviteRelationService {
    /**
     * 录入邀请关系
     * @param userId
     * @param inviterId
     * @return
     */
    int addInviteRelation(Long userId, Long inviterId);

    /**
     * 唤醒所有师徒
     * @param userId 用户id
     * @param content 文案
     * @return Json
     */
    Json awakeAllPrentices(Long userId,String content);

    /**
     * 更新用户状态
     * @param userId
     * @return
     */
    int updateUserAwakenState(Long userId);

    /**
     * 获取分享文案
     * @param userId
     * @param shareType 分享源类型
     * @return
     */
    Json<ShareMessageVo> getShareMessage(Long userId, Byte shareType);

    /**
     * 获取徒弟信息
     * @param userId
     * @param shareType
     * @return
     */
    Json<ApprenticeInfoVo> getApprenticeInfo(Long userId, Byte shareType);
}
