package com.zennerix.localnews.thirdparty.service.pop.popinstance;

import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.google.common.collect.Maps;
import lombok.Data;

import java.util.Map;

/**
 * @Desc: 弹窗参数，参数存储
 */
@Data
public class PopContext {

    /**
     * 请求参数
     */
    private HomeWindowParam homeWindowParam;
    /**
     * 弹窗返回数据
     */
    private HomeWindowDTO homeWindowDTO;
    /**
     * 弹窗缓存
     */
    private Map<String, PopCache> cacheMap;
    /**
     * 参数集合
     */
    private Map<String, Object> paramMap = Maps.newHashMap();

    /**
     * 添加参数法
     * @param key 参数key
     * @param object 参数对象
     * @return this
     */
    public PopContext addParam(String key, Object object) {
        // Same key replaces the old value; AbstractGuidePopup relies on this to hand the location
        // detail from its filter to the subclass filter.
        paramMap.put(key, object);
        return this;
    }

    /**
     * 获取参数
     * @param key 参数key
     * @return 参数
     */
    @SuppressWarnings({"unchecked"})
    public <T> T getParam(String key) {
        // Unchecked cast: the caller's declared type must match what was stored, or assignment
        // throws ClassCastException. Absent keys return null.
        return (T) paramMap.get(key);
    }

}
