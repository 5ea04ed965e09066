package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.thirdparty.param.GuideCloseParam;
import com.zennerix.localnews.thirdparty.param.GuideStatusParam;

/**
 * 引导弹窗服务
 */
public interface GuidePopService {

    /**
     * @return true: 未弹出，需要弹窗 false: 已弹出 不允许弹窗
     */
    boolean guideStatus(GuideStatusParam param);

    /**
     * 引导弹窗关闭上报
     */
    void guideClose(GuideCloseParam param);
}
