package com.zennerix.localnews.user.account;

import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.param.TransformParam;

import java.util.List;

/**
 * 类描述：
 * 处理器执行逻辑
 *
 */
public interface ProcessorService {

    /**
     * 处理送小红花逻辑
     * @param userId
     * @param targetUserId
     */
    void doFlowerPresentConsume(Long userId, Long targetUserId);

    /**
     * 扣减用户小红花数量
     * @param transformParamList
     * @param user
     * @return
     */
    List<TransformParam> calculateFlowerNum(List<TransformParam> transformParamList, UserInfoDTO user, UserInfoDTO targetUser);


}
