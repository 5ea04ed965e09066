package com.zennerix.localnews.user.login;

import com.zennerix.localnews.user.param.ChuangLanLoginParam;

/**
 * <p>Description: 闪验服务</p>
 */
public interface ChuanglanFlashService {

    /**
     * 认证手机号
     *
     * @param chuangLanLoginParam
     * @return
     */
    String getPhone(ChuangLanLoginParam chuangLanLoginParam);

}
