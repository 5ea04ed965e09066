package com.zennerix.localnews.thirdparty.service.pop.popinstance;

import com.google.common.collect.Maps;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Map;

/**
 * @Desc: 弹窗缓存：用于存储弹窗相关数据
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PopCache {

    /**
     * 弹窗标识
     */
    private boolean popUp;

    /**
     * 参数集合
     */
    private Map<String, Object> paramMap = Maps.newHashMap();

    /**
     * 添加参数
     *
     * @param key    参数key
     * @param object 参数对象
     * @return this
     */
    public PopCache addParam(String key, Object object) {
        // Put overwrites any earlier value under the same key, so the last caller wins.
        paramMap.put(key, object);
        return this;
    }

    /**
     * 获取参数
     *
     * @param key 参数key
     * @return 参数
     */
    @SuppressWarnings({"unchecked"})
    public <T> T getParam(String key) {
        // The cast is unchecked; a wrong type T only fails with ClassCastException where the
        // caller assigns the result. A missing key gives null.
        return (T) paramMap.get(key);
    }
}
