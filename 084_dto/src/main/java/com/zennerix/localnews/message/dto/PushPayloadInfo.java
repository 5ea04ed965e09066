package com.zennerix.localnews.message.dto;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.message.constant.MessageEnum;
import com.zennerix.newidea.component.vo.BaseBean;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * 消息透传消息体信息
 */
public class PushPayloadInfo extends BaseBean {

    /** 消息类型 */
    private int type;
    /** 消息创建时间 */
    private Long createTime;
    /** 消息标题 */
    private String title;
    /** 消息内容 */
    private String content;
    /** 通知声音 */
    private String sound;
    /** 扩展信息 */
    private Map<String, Object> extend;

    /**
     * 透传消息构造器
     */
    public static PushPayloadInfo build() {
        // Type stays 0 here; use the MessageEnum overload when a type is needed.
        return new PushPayloadInfo().setCreateTime(System.currentTimeMillis());
    }

    /**
     * 透传消息构造器
     * @param type 消息类型
     */
    public static PushPayloadInfo build(MessageEnum type) {
        // Reads type.getType() directly, so a null MessageEnum throws a NullPointerException.
        PushPayloadInfo info = new PushPayloadInfo();
        info.setType(type.getType());
        info.setCreateTime(System.currentTimeMillis());
        return info;
    }

    /**
     * 添加扩展参数
     * @param key 属性名称
     * @param value 属性值
     * @return PushPayloadInfo
     */
    public PushPayloadInfo addExtend(String key, Object value) {
        // The map is created lazily, so getExtend returns null until the first addExtend or
        // setExtend call.
        if (extend == null) {
            extend = Maps.newHashMap();
        }
        // A repeated key overwrites the earlier value; a HashMap keeps no insertion order.
        extend.put(key, value);
        return this;
    }

    /**
     * 序列化字符串
     * @return jsonString
     */
    public String toJsonString() {
        // fastjson serializes through the getters, so null fields such as an unset extend are left
        // out of the JSON by default.
        return JSONObject.toJSONString(this);
    }

    /**
     * 获取扩展属性
     * @return Map
     */
    public Map<String, Object> getExtend() {
        return extend;
    }

    /**
     * 设置扩展信息
     * @param extend 扩展属性
     */
    public void setExtend(Map<String, Object> extend) {
        // The given map is stored as is, and later addExtend calls write into that same map.
        this.extend = extend;
    }

    /**
     * 获取通知消息类型
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * 设置通知消息类型
     * @param type 通知的消息类型
     * @return PushPayloadInfo
     */
    public PushPayloadInfo setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 获取消息创建时间
     * @return Long
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * 设置消息创建时间
     * @param createTime 消息创建时间
     * @return PushPayloadInfo
     */
    public PushPayloadInfo setCreateTime(Long createTime) {
        // Set to System.currentTimeMillis() by both build methods, which is milliseconds since the
        // epoch.
        this.createTime = createTime;
        return this;
    }

    /**
     * 获取消息标题
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置消息标题
     * @param title 标题
     * @return PushPayloadInfo
     */
    public PushPayloadInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 获取消息内容
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置消息内容
     * @param content 消息内容
     * @return PushPayloadInfo
     */
    public PushPayloadInfo setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 获取消息音乐
     * @return sound
     */
    public String getSound() {
        return sound;
    }

    /**
     * 设置消息播放声音
     * @param sound 播放声音信息
     * @return PushPayloadInfo
     */
    public PushPayloadInfo setSound(String sound) {
        this.sound = sound;
        return this;
    }
}
