/*
 * Declares three versioned listings that return a NativeDTO for a user from the request
 * parameters, of which the first two are deprecated. It also declares a variant for an outer forum
 * that needs only the basic parameters, and a lookup of a user's generation string.
 */
package com.zennerix.localnews.user.support;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.dto.NativeDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.param.NativeParam;

public interface NativeUserService {

    @Deprecated
    NativeDTO listNative(Long userId, NativeParam param, BasicParam basicParam); 

    @Deprecated
    NativeDTO listNativeForV2(Long userId, NativeParam param, BasicParam basicParam); 

    /**
     * 获取用户本地
     * @param userId
     * @param param
     * @param basicParam
     * @return
     */
    NativeDTO listNativeForV3(Long userId, NativeParam param, BasicParam basicParam); 

    /**
     * 获取用户世代
     * @param user
     * @return
     */
    String getGeneration(UserInfoDTO user);

    /**
     * 用于外部论坛
     * @param basicParam
     * @return
     */
    NativeDTO listNativeForOuterForum(BasicParam basicParam);
}
