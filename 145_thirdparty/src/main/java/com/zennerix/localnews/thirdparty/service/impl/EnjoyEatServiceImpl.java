/*
 * Reads eat-and-play data from Redis strings: per-area lists under the THIRDPARTY_ENJOY_EAT prefix
 * plus the areaCode, and details under that prefix plus "detail" plus the id. Nothing here writes
 * these keys.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.thirdparty.dto.EnjoyBaseDTO;
import com.zennerix.localnews.thirdparty.dto.EnjoyDetailDTO;
import com.zennerix.localnews.thirdparty.service.EnjoyEatService;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.ArrayList;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 吃喝玩乐: 数据由三方提供方同步进缓存 (RedisConfig.THIRDPARTY_ENJOY_EAT), 这里按地区 / id 读取;
 * 没有数据时返回空列表, 客户端不显示该模块
 */
@Service
public class EnjoyEatServiceImpl implements EnjoyEatService {

    private final RedisStringAdapter redisStringAdapter;

    public EnjoyEatServiceImpl(RedisStringAdapter redisStringAdapter) {
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public EnjoyBaseDTO getEnjoyBaseDTOByCode(String areaCode) {
        EnjoyBaseDTO result = null;
        // A blank areaCode skips Redis and falls through to an empty result.
        if (StringUtils.isNotBlank(areaCode)) {
            result = redisStringAdapter.get(RedisConfig.THIRDPARTY_ENJOY_EAT.copy().appendKey(areaCode), EnjoyBaseDTO.class);
        }
        // Callers always get a non-null DTO whose two lists are non-null, even on a cache miss or
        // a partly filled cached value.
        if (Objects.isNull(result)) {
            result = new EnjoyBaseDTO();
        }
        if (Objects.isNull(result.getEnjoyList())) {
            result.setEnjoyList(new ArrayList<>());
        }
        if (Objects.isNull(result.getEatList())) {
            result.setEatList(new ArrayList<>());
        }
        return result;
    }

    @Override
    public EnjoyDetailDTO getEnjoyDetailDTO(Long id) {
        // Unlike the area lookup, a null id or a cache miss returns null here.
        if (Objects.isNull(id)) {
            return null;
        }
        return redisStringAdapter.get(RedisConfig.THIRDPARTY_ENJOY_EAT.copy().appendKey("detail").appendKey(id),
                EnjoyDetailDTO.class);
    }
}
