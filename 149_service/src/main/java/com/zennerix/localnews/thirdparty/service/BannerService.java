/*
 * Banner operations: client lookup by bannerType, paged admin listing from a search map, create
 * and update tagged with a function id, single and batch status changes, and fetch by id.
 */
package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.thirdparty.vo.Banner;

import java.util.List;
import java.util.Map;

/**
 * banner 服务
 */
public interface BannerService {

    List<Banner> queryBannerList(Byte bannerType);

    List<Banner> listBanner(Map<String, Object> searchMap, int current, int pageSize);

    Json insertSelective(Banner banner, Integer functionId);

    Json updateBySelective(Banner banner, Integer functionId);

    Json changeState(Long bannerId, String status);

    Banner getBanner(Integer bannerId);

    int updateBannerStatusByIds(Long[] ids, Byte status);
}
