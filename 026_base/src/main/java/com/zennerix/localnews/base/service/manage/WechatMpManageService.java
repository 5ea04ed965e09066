/*
 * Declares a lookup that returns the WeChat MP account details currently in the enabled state.
 */
package com.zennerix.localnews.base.service.manage;

import com.zennerix.localnews.common.vo.WechatMpInfoVO;

import java.util.List;

public interface WechatMpManageService {



    /***
     * 查询所有可用中的MP信息
     * @return List<WechatMpInfoVO>
     */
    List<WechatMpInfoVO> listAllEnable();

}
