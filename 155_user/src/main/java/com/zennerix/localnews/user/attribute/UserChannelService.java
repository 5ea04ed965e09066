/*
 * Declares a user's channel operations, each driven by one UserChannelParam: fetching every
 * channel as a single UserAllChannelDTO, fetching a list of UserChannelDTO, and updating the
 * followed channels with a Boolean result.
 */
package com.zennerix.localnews.user.attribute;

import com.zennerix.localnews.user.dto.UserAllChannelDTO;
import com.zennerix.localnews.user.dto.UserChannelDTO;
import com.zennerix.localnews.user.param.UserChannelParam;

import java.util.List;

public interface UserChannelService  {
    /**
     * 根据用户ID获取用户所有频道列表
     *
     * @return
     */
    UserAllChannelDTO getAllUserChannel(UserChannelParam userChannelParam);

    /**
     * 根据用户频道id，区域编码获取用户频道
     *
     * @return 频道ID列表
     */
    List<UserChannelDTO> getUserChannel(UserChannelParam userChannelParam);

    /**
     * 修改用户关注频道
     *
     * @param userChannelParam 频道ID列表
     * @return 是否修改成功
     */
    Boolean updateUserChannel(UserChannelParam userChannelParam);
}
