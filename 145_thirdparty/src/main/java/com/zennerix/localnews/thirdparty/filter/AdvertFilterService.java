package com.zennerix.localnews.thirdparty.filter;

import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.List;

/**
 * 广告服务后置过滤服务
 */
public interface AdvertFilterService {

    /**
     * 过滤广告
     *
     * @param advertVOS 广告列表
     * @param param     过滤参数
     */
    void filter(List<AdvertVO> advertVOS, AdvertisementParam param);
}
