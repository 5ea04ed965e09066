/*
 * Holds one chat message record: sender, receiver, message type, body, conversation type,
 * timestamp, message UID, a sensitivity flag, source and an array of group target ids. It extends
 * BasicParam, and equals and hashCode fold in the base class's equality and hash before the ten
 * local fields, so two records match only when both inherited and local state match. Every field
 * except the sensitivity flag is a string and is compared as text exactly as received.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.localnews.common.vo.BasicParam;

/**
 * No field is validated, so any of them may be null, and equals, hashCode and toString each handle
 * null for every field.
 */
public class RongCloudParam extends BasicParam {
    //发件人id
    private String fromUserId;
    //收件人id
    private String toUserId;
    //消息类型
    private String objectName;
    //消息体
    private String content;
    //会话类型
    private String channelType;
    //时间戳
    private String msgTimestamp;
    //消息 UID
    private String msgUID;
    //敏感消息类型
    private Integer sensitiveType;
    //消息来源
    private String source;
    //targetId数组
    private String[] groupUserIds;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RongCloudParam)) return false;
        final RongCloudParam other = (RongCloudParam) o;
        // The other object's canEqual runs first so that a subclass narrowing it can refuse the
        // match from either side.
        if (!other.canEqual((Object) this)) return false;
        // Base-class state must match too; super.equals gets the original argument, so
        // BasicParam's own rules decide that part.
        if (!super.equals(o)) return false;
        final Object this$fromUserId = this.getFromUserId();
        final Object other$fromUserId = other.getFromUserId();
        if (this$fromUserId == null ? other$fromUserId != null : !this$fromUserId.equals(other$fromUserId))
            return false;
        final Object this$toUserId = this.getToUserId();
        final Object other$toUserId = other.getToUserId();
        if (this$toUserId == null ? other$toUserId != null : !this$toUserId.equals(other$toUserId)) return false;
        final Object this$objectName = this.getObjectName();
        final Object other$objectName = other.getObjectName();
        if (this$objectName == null ? other$objectName != null : !this$objectName.equals(other$objectName))
            return false;
        final Object this$content = this.getContent();
        final Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        final Object this$channelType = this.getChannelType();
        final Object other$channelType = other.getChannelType();
        if (this$channelType == null ? other$channelType != null : !this$channelType.equals(other$channelType))
            return false;
        final Object this$msgTimestamp = this.getMsgTimestamp();
        final Object other$msgTimestamp = other.getMsgTimestamp();
        // Timestamps are strings, so "1700" and "01700" differ even though they read as the same
        // number.
        if (this$msgTimestamp == null ? other$msgTimestamp != null : !this$msgTimestamp.equals(other$msgTimestamp))
            return false;
        final Object this$msgUID = this.getMsgUID();
        final Object other$msgUID = other.getMsgUID();
        if (this$msgUID == null ? other$msgUID != null : !this$msgUID.equals(other$msgUID)) return false;
        final Object this$sensitiveType = this.getSensitiveType();
        final Object other$sensitiveType = other.getSensitiveType();
        if (this$sensitiveType == null ? other$sensitiveType != null : !this$sensitiveType.equals(other$sensitiveType))
            return false;
        final Object this$source = this.getSource();
        final Object other$source = other.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
        // Arrays are compared element by element, not by reference, so two distinct arrays with
        // the same ids in the same order are equal; a null array equals only another null.
        if (!java.util.Arrays.deepEquals(this.getGroupUserIds(), other.getGroupUserIds())) return false;
        return true;
    }

    protected boolean canEqual(Object other) {return other instanceof RongCloudParam;}

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starting from super.hashCode() rather than 1 keeps the hash in line with equals, which
        // also defers to the base class; each local field then adds result*59 plus its hash, or 43
        // when null.
        int result = super.hashCode();
        final Object $fromUserId = this.getFromUserId();
        result = result * PRIME + ($fromUserId == null ? 43 : $fromUserId.hashCode());
        final Object $toUserId = this.getToUserId();
        result = result * PRIME + ($toUserId == null ? 43 : $toUserId.hashCode());
        final Object $objectName = this.getObjectName();
        result = result * PRIME + ($objectName == null ? 43 : $objectName.hashCode());
        final Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $channelType = this.getChannelType();
        result = result * PRIME + ($channelType == null ? 43 : $channelType.hashCode());
        final Object $msgTimestamp = this.getMsgTimestamp();
        result = result * PRIME + ($msgTimestamp == null ? 43 : $msgTimestamp.hashCode());
        final Object $msgUID = this.getMsgUID();
        result = result * PRIME + ($msgUID == null ? 43 : $msgUID.hashCode());
        final Object $sensitiveType = this.getSensitiveType();
        result = result * PRIME + ($sensitiveType == null ? 43 : $sensitiveType.hashCode());
        final Object $source = this.getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        // deepHashCode hashes the array by its contents to agree with deepEquals; a null array
        // adds 0 here rather than 43.
        result = result * PRIME + java.util.Arrays.deepHashCode(this.getGroupUserIds());
        return result;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public String getContent() {
        return this.content;
    }

    public String getChannelType() {
        return this.channelType;
    }

    public String getMsgTimestamp() {
        return this.msgTimestamp;
    }

    public String getMsgUID() {
        return this.msgUID;
    }

    /**
     * The only numeric field, so it compares by Integer value rather than as text.
     */
    public Integer getSensitiveType() {
        return this.sensitiveType;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * The array itself is returned, and the setter stores the one passed in, so changing its
     * elements later also changes what equals and hashCode see.
     */
    public String[] getGroupUserIds() {
        return this.groupUserIds;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMsgUID(String msgUID) {
        this.msgUID = msgUID;
    }

    public void setSensitiveType(Integer sensitiveType) {
        this.sensitiveType = sensitiveType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setGroupUserIds(String[] groupUserIds) {
        this.groupUserIds = groupUserIds;
    }

    @Override
    public String toString() {
        // Only local fields are printed, not BasicParam's state; the array shows its elements
        // through deepToString, or null when unset.
        return "RongCloudParam(fromUserId=" + this.getFromUserId() + ", toUserId=" + this.getToUserId() + ", objectName=" + this.getObjectName() + ", content=" + this.getContent() + ", channelType=" + this.getChannelType() + ", msgTimestamp=" + this.getMsgTimestamp() + ", msgUID=" + this.getMsgUID() + ", sensitiveType=" + this.getSensitiveType() + ", source=" + this.getSource() + ", groupUserIds=" + java.util.Arrays.deepToString(this.getGroupUserIds()) + ")";
    }
}
