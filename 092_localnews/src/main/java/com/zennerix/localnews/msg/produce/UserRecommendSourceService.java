package com.zennerix.localnews.msg.produce;

import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;

/**
 * Description : 用户推荐源.
 */
public interface UserRecommendSourceService {

    /**
     * 发送信息
     *
     * @param dto 参数
     */
    public void pushUserRecommendInfo(UserRecommendDTO dto);

}
