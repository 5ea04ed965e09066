/*
 * Records users' merchant favorites in the database and keeps each user's converted favorite list
 * as one JSON string in Redis. collectMerchant inserts or updates the favorite row for a
 * merchant/user pair and then asks the MerchantRedisRefresh bean to refresh that user's cached
 * list. getCollectList reads the cached list, falls back to loadInfoFromDb when the cache is
 * blank, and cuts one page out of the whole list in memory. loadInfoFromDb writes the cache key
 * when rows exist and deletes it when none do.
 */
package com.zennerix.localnews.merchant.service.work.impl;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantCollectMapper;
import com.zennerix.localnews.merchant.dto.MerchantCollectInfoDetailDTO;
import com.zennerix.localnews.merchant.param.CollectMerchantParam;
import com.zennerix.localnews.merchant.param.MerchantCollectListParam;
import com.zennerix.localnews.merchants.cache.MerchantRedisRefresh;
import com.zennerix.localnews.merchant.service.work.MerchantCollectService;
import com.zennerix.localnews.merchant.vo.MerchantCollectListVo;
import com.zennerix.localnews.merchant.vo.MerchantFavoriteVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 收藏商家信息
 */
@Service
public class MerchantCollectServiceImpl implements MerchantCollectService {


    private static final Logger log = LogManager.getLogger(MerchantCollectServiceImpl.class);
    private final MerchantCollectMapper merchantCollectMapper;
    private final RedisStringAdapter redisStringAdapter;


    @Autowired
    public MerchantCollectServiceImpl(MerchantCollectMapper merchantCollectMapper, RedisStringAdapter redisStringAdapter) {
        this.merchantCollectMapper = merchantCollectMapper;
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public boolean collectMerchant(CollectMerchantParam collectMerchantParam) {
        log.debug("userId : {},merchantId : {},type : {}", collectMerchantParam.getUserId(), collectMerchantParam.getMerchantId(), collectMerchantParam.getType());
        // Any missing merchant id, user id or type ends the call with false before the database or
        // cache is touched.
        if (Objects.isNull(collectMerchantParam.getMerchantId()) || Objects.isNull(collectMerchantParam.getUserId()) || Objects.isNull(collectMerchantParam.getType())) {
            return false;
        }
        // One row per merchant/user pair: a second call updates the existing row with the new type
        // instead of inserting a duplicate.
        MerchantFavoriteVo merchantFavoriteVo = merchantCollectMapper.getFavoriteInfo(collectMerchantParam.getMerchantId(), collectMerchantParam.getUserId());
        if (Objects.isNull(merchantFavoriteVo)) {
            merchantCollectMapper.save(collectMerchantParam.getMerchantId(), collectMerchantParam.getUserId(), collectMerchantParam.getType());
        } else {
            merchantCollectMapper.updateCollectInfo(collectMerchantParam.getMerchantId(), collectMerchantParam.getUserId(), collectMerchantParam.getType());
        }

        //刷新redis信息
        SpringContextHolder.getBean(MerchantRedisRefresh.class).refreshMerchantCollect(collectMerchantParam.getUserId());
        return true;
    }

    @Override
    public PageWarper<MerchantCollectInfoDetailDTO> getCollectList(MerchantCollectListParam merchantCollectListParam) {
        log.debug("userId : {}", merchantCollectListParam.getUserId());
        List<MerchantCollectInfoDetailDTO> list = loadListInfo(merchantCollectListParam.getUserId());
        // An empty favorite list returns a PageWarper built with no Page, so no total or page
        // numbers are set.
        if (list.size() <= 0) {
            return new PageWarper<>();
        }
        // Only the items of the requested page are added, while the total counts the full list.
        Page page = new Page(merchantCollectListParam.getPageNum(), merchantCollectListParam.getPageSize());
        page.setTotal(list.size());
        // Example: pageNum 2, pageSize 10, 15 favorites gives startRow 10 and endRow 20; toIndex
        // is clipped to 15, so the page holds items 10 to 14. A page past the end clips both
        // indexes to 15 and yields an empty page instead of an exception.
        int fromIndex = Math.min((int) page.getStartRow(), list.size());
        int toIndex = Math.min((int) page.getEndRow(), list.size());
        page.addAll(list.subList(fromIndex, toIndex));
        return new PageWarper<>(page);
    }

    /**
     * 加载列表信息
     *
     * @param userId userId
     * @return list
     */
    private List<MerchantCollectInfoDetailDTO> loadListInfo(Long userId) {
        // Any non-blank cached string is parsed and returned as is; a blank or absent value falls
        // through to the database.
        String collectListStr = redisStringAdapter.getString(buildKey(userId));
        if (StringUtils.isNotBlank(collectListStr)) {
            //从 redis 中获取
            return JSONArray.parseArray(collectListStr, MerchantCollectInfoDetailDTO.class);
        }
        return loadInfoFromDb(userId);
    }

    /**
     * 生成 key
     *
     * @param userId userId
     * @return key
     */
    private KeyGenerator buildKey(Long userId) {
        // The key is the collect-list prefix with the user id appended; appending happens on a
        // copy, so each call builds its own key.
        return RedisConfig.MERCHANT_COLLECT_LIST_KEY.copy().appendKey(userId);
    }


    @Override
    public List<MerchantCollectInfoDetailDTO> loadInfoFromDb(Long userId) {
        List<MerchantCollectListVo> list = merchantCollectMapper.getCollectList(userId);
        KeyGenerator key = buildKey(userId);
        // With no rows, any old cached list is deleted so it cannot be served again; nothing is
        // cached for the empty case, so every later read for such a user goes to the database.
        if (list.size() <= 0) {
            redisStringAdapter.remove(key);
            return new ArrayList<>();
        }
        List<MerchantCollectInfoDetailDTO> result = list.stream().map(item -> {
            MerchantCollectInfoDetailDTO merchantCollectInfoDetailDTO = new MerchantCollectInfoDetailDTO();
            merchantCollectInfoDetailDTO.setMerchantId(item.getMerchantId());
            merchantCollectInfoDetailDTO.setMerchantName(item.getMerchantName());
            merchantCollectInfoDetailDTO.setShortDesc(item.getDes());
            // An isShelf value of 1 maps to status 1; every other value maps to 0.
            merchantCollectInfoDetailDTO.setStatus(item.getIsShelf() == 1 ? 1 : 0);
            // Only the first comma-separated head picture is kept, e.g. "a.jpg,b.jpg" gives
            // "a.jpg"; blank headPics give "".
            merchantCollectInfoDetailDTO.setImgUrl(StringUtils.isNotBlank(item.getHeadPics()) ? Arrays.asList(item.getHeadPics().split(",")).get(0) : "");
            merchantCollectInfoDetailDTO.setCollectTime(item.getCreateTime() != null? DateUtils.timeConvertString(item.getCreateTime()) : null);
            return merchantCollectInfoDetailDTO;
        }).collect(Collectors.toList());
        // The converted list is stored whole, so the next loadListInfo call can return it without
        // a database query.
        redisStringAdapter.set(key, JSONArray.toJSONString(result));
        return result;
    }
}
