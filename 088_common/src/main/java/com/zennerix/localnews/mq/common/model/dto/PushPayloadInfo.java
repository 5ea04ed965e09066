/*
 * The JSON payload carried with a push: a type code, a creation time, title, content, sound, an
 * open-link protocol, a message id and a free-form extend map. The build factories stamp
 * createTime with the current epoch milliseconds. PushMessage fills title, content and sound, and
 * toJsonString turns the whole object into the wire string through fastjson.
 */
package com.zennerix.localnews.mq.common.model.dto;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.newidea.component.vo.BaseBean;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * 推送载体信息
 *
 */
public class PushPayloadInfo extends BaseBean {

    /**
     * 消息类型
     */
    private int type;
    /**
     * 创建时间
     */
    private Long createTime;
    /**
     * 标题
     */
    private String title;
    /**
     * 消息正文
     */
    private String content;
    /**
     * 声音提示
     */
    private String sound;
    /**
     * 扩展信息
     */
    private Map<String, Object> extend;

    /**
     * 添加扩展项
     *
     * @param key   键
     * @param value 值
     * @return 当前对象
     */
    public PushPayloadInfo addExtend(String key, Object value) {
        // The map is created on the first addExtend call, so getExtend returns null until then;
        // adding a key that already exists replaces its earlier value.
        if (extend == null) {
            extend = Maps.newHashMap();
        }
        extend.put(key, value);
        return this;
    }

    /**
     * Leaves type at the int default of 0; use build(PushMessageEnum) to set a type code.
     */
    public static PushPayloadInfo build() {
        return new PushPayloadInfo().setCreateTime(System.currentTimeMillis());
    }

    /**
     * The numeric code comes from the enum's getType, and createTime is set to now, the same as in
     * build().
     */
    public static PushPayloadInfo build(PushMessageEnum type) {
        PushPayloadInfo payloadInfo = new PushPayloadInfo();
        payloadInfo.setType(type.getType());
        payloadInfo.setCreateTime(System.currentTimeMillis());
        return payloadInfo;
    }

    /**
     * fastjson serializes through the getters, so every getter-exposed field, including protocol
     * and msgId, becomes a JSON key.
     */
    public String toJsonString() {
        return JSONObject.toJSONString(this);
    }

    public Map<String, Object> getExtend() {
        return extend;
    }

    public void setExtend(Map<String, Object> extend) {
        this.extend = extend;
    }

    public int getType() {
        return type;
    }

    public PushPayloadInfo setType(int type) {
        this.type = type;
        return this;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public PushPayloadInfo setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PushPayloadInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public PushPayloadInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getSound() {
        return sound;
    }

    public PushPayloadInfo setSound(String sound) {
        this.sound = sound;
        return this;
    }

    /** Link the message opens (OPEN_URL messages); added for the user service. */
    private String protocol;

    public String getProtocol() {
        return protocol;
    }

    public PushPayloadInfo setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    // Id of the pushed message (added by the msg helper: group push and platforms read it).
    private Long msgId;

    public Long getMsgId() {
        return msgId;
    }

    public PushPayloadInfo setMsgId(Long msgId) {
        this.msgId = msgId;
        return this;
    }
}
