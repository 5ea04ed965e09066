/*
 * A chainable description of one push notification: its title, content, one receiver or a receiver
 * list, sound and mute flags, and a PushPayloadInfo payload that travels with it. Every setter
 * returns this, so a message is usually built as PushMessage.build(...).setX(...).setY(...). The
 * payload is kept in step with the message only at set points: setPayloadInfo and syncPayloadInfo
 * copy title, content and sound into it, and setMsgId writes the id into it. For that reason,
 * title, content and sound should be set before the payload. The copyFor method splits a
 * multi-receiver message into per-receiver copies, and assign narrows a message to one receiver.
 */
package com.zennerix.localnews.mq.common.model.dto;

import com.zennerix.localnews.mq.common.constant.PushFoldTypeEnum;
import com.zennerix.localnews.mq.common.constant.PushSoundEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.newidea.component.vo.BaseBean;

import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 推送消息
 *
 */
public class PushMessage extends BaseBean {

    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息正文
     */
    private String content;
    /**
     * 别名（对应用户的唯一ID）
     */
    private String userId;
    /**
     * 是否禁音
     */
    private boolean mute = false;
    /**
     * 提示音
     */
    private PushSoundEnum sound = PushSoundEnum.DEFAULT_SOUND;
    /**
     * 模板类型--透传或通知
     */
    private TemplateTypeEnum type = TemplateTypeEnum.TRANSMISSION;
    /**
     * 消息载荷信息附加项
     */
    private PushPayloadInfo payloadInfo = PushPayloadInfo.build();
    /**
     * 是否持久化推送
     */
    private boolean persistence = true;

    /**
     * Receiver list for a push to many users; assign clears it, and copyFor leaves it null in each
     * copy.
     */
    private List<String> userIds;

    /**
     * Instances come only from the static build factories, because both constructors are private.
     */
    private PushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    private PushMessage() {
    }

    public static PushMessage build(String title, String content) {
        return new PushMessage(title, content);
    }

    /**
     * The Long id is stored as its decimal string through setUserId(Long), so 1001L becomes
     * "1001".
     */
    public static PushMessage build(String title, String content, Long userId) {
        return new PushMessage(title, content).setUserId(userId);
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public PushMessage setUserIds(List<String> userIds) {
        this.userIds = userIds;
        return this;
    }

    public boolean isPersistence() {
        return persistence;
    }

    public PushMessage setPersistence(boolean persistence) {
        this.persistence = persistence;
        return this;
    }

    public PushSoundEnum getSound() {
        return sound;
    }

    public PushMessage setSound(PushSoundEnum sound) {
        this.sound = sound;
        return this;
    }

    public boolean isMute() {
        return mute;
    }

    public PushMessage setMute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public TemplateTypeEnum getType() {
        return type;
    }

    @Deprecated
    public PushMessage setType(TemplateTypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * Returns the same value as getUserId; the receiver id doubles as the alias.
     */
    public String getAlias() {
        return this.userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * A null id is stored as the empty string rather than null; any other id becomes its toString
     * form, so 42L becomes "42".
     */
    public PushMessage setUserId(Long userId) {
        this.userId = null == userId ? "" : userId.toString();
        return this;
    }

    public PushMessage setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PushMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public PushMessage setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Recreates the payload lazily, so callers never receive null; a recreated payload gets the
     * current time as its createTime.
     */
    public PushPayloadInfo getPayloadInfo() {
        if (null == payloadInfo) {
            payloadInfo = PushPayloadInfo.build();
        }
        return payloadInfo;
    }

    /**
     * A null argument is replaced by a fresh payload. The sync that follows then overwrites the
     * payload's own title, content and sound with this message's current values.
     */
    public PushMessage setPayloadInfo(PushPayloadInfo payloadInfo) {
        if (null == payloadInfo) {
            this.payloadInfo = PushPayloadInfo.build();
        } else {
            this.payloadInfo = payloadInfo;
        }
        syncPayloadInfo();
        return this;
    }

    /**
     * The sound is the empty string when mute is true, and otherwise the enum's getAndriodSound
     * value. The plain setters for title, content, mute and sound do not touch the payload, so
     * this must run again after any of them changes.
     */
    public PushMessage syncPayloadInfo() {
        this.payloadInfo.setTitle(this.title);
        this.payloadInfo.setContent(this.content);
        this.payloadInfo.setSound(this.mute ? "" : this.sound.getAndriodSound());
        return this;
    }

    // Members the msg part's group push reads (added by the msg helper): message id, validity in
    // hours, folded-notification text/image, vibration and the receiver scope of a group push.
    private Long msgId;
    /**
     * Validity period; it defaults to 24.
     */
    private Integer periodTime = 24;
    private String notifyText;
    private String notifyImageUrl;
    private PushFoldTypeEnum pushFoldType = PushFoldTypeEnum.DISABLE;
    private boolean shock = false;
    private PushReceiveScope pushReceiveScope;

    public static PushMessage build() {
        return new PushMessage();
    }

    /** Points this message at a single receiver. */
    public PushMessage assign(Long userId) {
        // The list is cleared first, so only the single userId set next identifies the receiver.
        this.userIds = null;
        return setUserId(userId);
    }

    /**
     * A copy of this message for one receiver, without the receiver list and scope. The payload is set after the
     * other fields, so it keeps this message's title and content (set before them, it would take the copy's empty ones).
     */
    public PushMessage copyFor(String userId) {
        // copyProperties works through getters and setters, so msgId passes through setMsgId into
        // the copy's default payload. That payload is then replaced by this message's own payload
        // object, which means all copies share one payload instance.
        PushMessage single = build();
        BeanUtils.copyProperties(this, single, "payloadInfo", "pushReceiveScope", "userIds");
        return single.setPayloadInfo(getPayloadInfo()).setUserId(userId);
    }

    public Long getMsgId() {
        return msgId;
    }

    public PushMessage setMsgId(Long msgId) {
        this.msgId = msgId;
        // The id is mirrored into the current payload only, so a payload set later through
        // setPayloadInfo does not carry it.
        getPayloadInfo().setMsgId(msgId);
        return this;
    }

    public Integer getPeriodTime() {
        return periodTime;
    }

    public PushMessage setPeriodTime(Integer periodTime) {
        this.periodTime = periodTime;
        return this;
    }

    public String getNotifyText() {
        return notifyText;
    }

    public PushMessage setNotifyText(String notifyText) {
        this.notifyText = notifyText;
        return this;
    }

    public String getNotifyImageUrl() {
        return notifyImageUrl;
    }

    public PushMessage setNotifyImageUrl(String notifyImageUrl) {
        this.notifyImageUrl = notifyImageUrl;
        return this;
    }

    public PushFoldTypeEnum getPushFoldType() {
        return pushFoldType;
    }

    public PushMessage setPushFoldType(PushFoldTypeEnum pushFoldType) {
        this.pushFoldType = pushFoldType;
        return this;
    }

    public boolean isShock() {
        return shock;
    }

    public PushMessage setShock(boolean shock) {
        this.shock = shock;
        return this;
    }

    public PushReceiveScope getPushReceiveScope() {
        return pushReceiveScope;
    }

    public PushMessage setPushReceiveScope(PushReceiveScope pushReceiveScope) {
        this.pushReceiveScope = pushReceiveScope;
        return this;
    }
}
