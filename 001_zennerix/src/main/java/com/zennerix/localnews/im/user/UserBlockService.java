package com.zennerix.localnews.im.user;

import com.zennerix.localnews.im.vo.UserBlockBean;
import com.zennerix.newidea.component.bo.Message;

import java.util.Date;
import java.util.List;

/**
 * Blacklist relations between users, plus service-wide chat bans.
 */
public interface UserBlockService {

    /**
     * 新增拉黑关系
     *
     * @param fromUserId
     * @param targetUserId
     * @return
     */
    Message add(Long fromUserId, Long targetUserId);

    /**
     * 取消拉黑关系
     *
     * @param fromUserId
     * @param targetUserId
     * @return
     */
    Message cancel(Long fromUserId, Long targetUserId);

    /**
     * 封禁用户
     */
    Message block(Long userId, int minutes);

    /**
     * 解封用户
     * @param userId
     * @return
     */
    Message unblock(Long userId);

    /**
     * 获取过期的用户列表
     * @return
     */
    List<UserBlockBean> getExpiredBlockList(Date date);


}
