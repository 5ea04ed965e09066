package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.mq.common.model.dto.UserTokenParam;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;

import java.util.List;

/**
 * UserTokenService
 *
 */
public interface UserTokenService {

    /**
     * 加载用户相关信息
     *
     * @param userId
     * @return
     */
    List<MsgUserTokenBean> loadToken(Long userId);

    /**
     * 移除无用的token
     *
     * @param token
     */
    void removeToken(MsgUserTokenBean token);

    /**
     * 添加Token，如果是已经存在的token，如果信息不同，更新
     * 如果找不到用户信息，一律不进行推送
     *
     * @param param
     */
    void addToken(UserTokenParam param);

}
