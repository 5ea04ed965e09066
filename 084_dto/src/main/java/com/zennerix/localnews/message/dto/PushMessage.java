package com.zennerix.localnews.message.dto;

import com.zennerix.localnews.mq.common.constant.PushSoundEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.newidea.component.vo.BaseBean;

/**
 * 消息推送实体类
 */
public class PushMessage extends BaseBean {

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    /**
     * 消息接收用户ID
     * getAlias 和 userId 会一直指向同一个值
     */
    private String userId;

    /** 新消息是否需要静音 */
    private boolean mute = false;

    /** 推送声音 */
    private PushSoundEnum sound = PushSoundEnum.DEFAULT_SOUND;

    /** 消息类型 */
    private TemplateTypeEnum type = TemplateTypeEnum.TRANSMISSION;

    /** 消息体信息 */
    private PushPayloadInfo payloadInfo = PushPayloadInfo.build();

    /**
     * 供反序列化使用
     */
    private PushMessage() {
    }

    /**
     * 消息构造器
     * @param title 消息标题
     * @param content 消息内容
     */
    private PushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * 创建消息
     * @param title 消息标题
     * @param content 消息内容
     * @return PushMessage
     */
    public static PushMessage build(String title, String content) {
        return new PushMessage(title, content);
    }

    /**
     * 创建消息
     * @param title 消息标题
     * @param content 消息内容
     * @param userId 接收消息的用户ID
     * @return PushMessage
     */
    public static PushMessage build(String title, String content, Long userId) {
        // Goes through setUserId(Long), so a null userId is stored as "".
        return new PushMessage(title, content).setUserId(userId);
    }

    /**
     * 获取接收通知的声音
     * @return PushSoundEnum
     */
    public PushSoundEnum getSound() {
        return sound;
    }

    /**
     * 设置自定义通知声音
     * @param sound 消息声音
     * @return PushMessage
     */
    public PushMessage setSound(PushSoundEnum sound) {
        this.sound = sound;
        return this;
    }

    /**
     * 是否需要静音消息
     * @return boolean
     */
    public boolean isMute() {
        return mute;
    }

    /**
     * 设置新消息是否需要静音
     * @param mute true or false
     * @return PushMessage
     */
    public PushMessage setMute(boolean mute) {
        this.mute = mute;
        return this;
    }

    /**
     * 获取用户消息模板类型
     * @return TemplateTypeEnum
     */
    public TemplateTypeEnum getType() {
        return type;
    }

    /**
     * 设置消息类型
     * @param type 消息类型
     * @return PushMessage
     */
    @Deprecated
    public PushMessage setType(TemplateTypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * 获取接收消息的用户别名
     * 别名和用户ID相同
     * @return alias
     */
    public String getAlias() {
        // The alias is the same field as userId, so setting either overload of setUserId changes
        // both.
        return userId;
    }

    /**
     * 获取接收消息的用户ID
     * @return userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置接收消息的用户ID
     * @param userId 用户ID
     * @return PushMessage
     */
    public PushMessage setUserId(Long userId) {
        // A null Long becomes "" rather than null, so getAlias and getUserId return an empty
        // string for it; the String overload keeps null as given.
        this.userId = null == userId ? "" : userId.toString();
        return this;
    }

    /**
     * 设置接收消息的用户ID
     * @param userId 用户ID
     * @return PushMessage
     */
    public PushMessage setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 获取消息标题信息
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置消息标题信息
     * @param title 推送消息标题
     * @return PushMessage
     */
    public PushMessage setTitle(String title) {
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
     * @param content 消息内容信息
     * @return PushMessage
     */
    public PushMessage setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 获取消息体信息
     * @return PushPayloadInfo
     */
    public PushPayloadInfo getPayloadInfo() {
        // Guards against a null payload so callers can always add extend entries without a null
        // check.
        if (null == payloadInfo) {
            payloadInfo = PushPayloadInfo.build();
        }
        return payloadInfo;
    }

    /**
     * 设置消息体
     * @param payloadInfo 消息体信息
     * @return PushMessage
     */
    public PushMessage setPayloadInfo(PushPayloadInfo payloadInfo) {
        // A null payload is replaced by a fresh one, so payloadInfo is never left null by this
        // setter.
        if (null == payloadInfo) {
            this.payloadInfo = PushPayloadInfo.build();
        } else {
            this.payloadInfo = payloadInfo;
        }
        // Syncing here makes a newly attached payload reflect this message's title, content and
        // sound at once.
        syncPayloadInfo();
        return this;
    }

    /**
     * 同步消息体信息
     * title content mute(sound)
     * @return PushMessage
     */
    public PushMessage syncPayloadInfo() {
        // Copies the current title, content and mute/sound into the payload. Setters on this
        // message do not do this, so call it again after changing any of them, or the payload
        // keeps the old values.
        this.payloadInfo.setTitle(title);
        this.payloadInfo.setContent(content);
        // When muted the payload sound is set to an empty string rather than null, so the field
        // stays present in the payload; otherwise the Android sound name of the current enum is
        // used, and a null sound would throw here.
        this.payloadInfo.setSound(mute ? "" : sound.getAndriodSound());
        return this;
    }
}
