/*
 * Declares caching of BaseDTO lists by area code: lists are stored under a prefix and separate
 * code, read back as typed lists, and filtered against white and black lists of Long values.
 */
package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.BaseDTO;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public interface AreaWhiteBlackService {

    /**
     * 根据地区编码从缓存中获取内存
     * */
    <T extends BaseDTO> List<T> getCacheByAreaCode(String prefix, String separateCode, TypeReference<List<T>> typeReference);

    /**
     * 过滤列表
     * */
    <T extends BaseDTO> List<T> filterCacheByAreaCode(List<T> dataList, List<Long> whiteValueList, List<Long> blackValueList);

    /**
     * 缓存数据到Redis
     * */
    <T extends BaseDTO> void setCacheByAreaCode(String prefix, String separateCode, List<T> originList);
}
