package com.zennerix.localnews.user.tbk;

import com.zennerix.localnews.user.dto.RelationInfoRspDTO;

/**
 * 淘宝联盟绑定接口
 */
public interface UserTbkBindService {
    /**
     * 绑定用户信息
     * @param userId 用户ID
     * @param code 淘宝回调code
     * @return 是否绑定成功结果
     */
    RelationInfoRspDTO relateUserInfo(Long userId, String code);

    /**
     * 查询用户是否已绑定淘宝联盟信息
     * @param userId 用户ID
     * @return 绑定状态及relation id
     */
    RelationInfoRspDTO checkRelation(Long userId);
}
