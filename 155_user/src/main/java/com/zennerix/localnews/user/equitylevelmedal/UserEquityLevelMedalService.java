package com.zennerix.localnews.user.equitylevelmedal;

import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelInfoDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelMedalInfoDTO;

import java.util.List;

/**
 * Contract for per-user equity level and medal lookups; the list methods take a batch of user IDs
 * so callers avoid one lookup per user.
 */
public interface UserEquityLevelMedalService {


    /**
     * 获取用户特权等级、勋章列表
     * @param userIds 用户ID列表
     * @return
     */
    List<UserEquityLevelMedalInfoDTO> getEquityLevelMedalList(List<Long> userIds);

    /**
     * 根据用户特权等级ID获取勋章信息
     * @param equityLevelId
     * @return
     */
    UserEquityLevelMedalInfoDTO getEquityLevelMedalInfo(Long equityLevelId);

    /**
     * 获取用户特权等级信息列表
     * @param userIds 用户ID列表
     * @param obtainRedis 是否获取redis
     * @return
     */
    List<UserEquityLevelInfoDTO> getEquityLevelInfoList(List<Long> userIds, Boolean obtainRedis);
}
