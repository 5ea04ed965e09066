/*
 * Carries one home window request: the input parameters, the window DTO that a matching pop
 * writes, per-key cache entries, and a string-keyed map that pops fill before calling their
 * strategy.
 */
package com.zennerix.localnews.thirdparty.service.popinstance;

import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.google.common.collect.Maps;
import lombok.Data;

import java.util.Map;

/**
 * 上下文对象
 *
 */
@Data
public class PopContext {
    private HomeWindowParam homeWindowParam;
    private HomeWindowDTO homeWindowDTO;
    private Map<String, PopCache> cacheMap;
    /**
     * Entries stay until they are overwritten, so if several pops share one context, a pop that
     * sets only "key" still sees an earlier "num".
     */
    private Map<String, Object> paramMap = Maps.newHashMap();

    /**
     * 追加参数信息
     *
     * @param key
     * @param value
     * @return
     */
    public PopContext addParam(String key, Object value) {
        paramMap.put(key, value);
        return this;
    }

    /**
     * 获取上下参数数据
     *
     * @param key
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) paramMap.get(key);
    }
}
