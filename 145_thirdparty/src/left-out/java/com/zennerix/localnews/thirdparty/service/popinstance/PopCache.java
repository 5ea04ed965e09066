package com.zennerix.localnews.thirdparty.service.popinstance;

import com.google.common.collect.Maps;
import lombok.Data;

import java.util.Map;

/**
 * 配置开关类
 *
 */
@Data
public class PopCache {
    /**
     * The strategy reads this flag and the added params after a pop's filter runs to decide what
     * to record.
     */
    private boolean popUp;
    private Map<String, Object> paramMap = Maps.newHashMap();

    /**
     * 追加参数信息
     *
     * @param key
     * @param value
     * @return
     */
    public PopCache addParam(String key, Object value) {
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
        // The cast is unchecked. A wrong T fails with ClassCastException at the caller, not here.
        return (T) paramMap.get(key);
    }
}
