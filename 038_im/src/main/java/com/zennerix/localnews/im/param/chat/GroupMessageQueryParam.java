/*
 * Holds the filters for a paged search of group messages: group id and name, sender id and a
 * send-time window, on top of PageParam's paging settings. Spring's @DateTimeFormat pattern binds
 * the two Date fields from request text. equals and hashCode cover only the five fields declared
 * here and never consult PageParam. Two queries that differ only in paging values therefore count
 * as equal and hash alike.
 */
package com.zennerix.localnews.im.param.chat;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel(description = "群组消息查询")
public class GroupMessageQueryParam extends PageParam {
    /**
     * None of the filters carry validation, so each may be null.
     */
    @ApiModelProperty(value = "群组ID")
    private Long groupId;

    @ApiModelProperty(value = "群组名称")
    private String groupName;

    @ApiModelProperty("消息发送人ID")
    private Long senderId;

    /**
     * Text must match yyyy-MM-dd HH:mm:ss, with seconds included, to bind. Nothing here checks
     * that the start lies before endSendTime.
     */
    @ApiModelProperty("发送消息起始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startSendTime;

    @ApiModelProperty("发送消息截止时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endSendTime;

    public Long getGroupId() {
        return this.groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public Long getSenderId() {
        return this.senderId;
    }

    /**
     * The stored Date itself is returned, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public Date getStartSendTime() {
        return this.startSendTime;
    }

    public Date getEndSendTime() {
        return this.endSendTime;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    /**
     * The caller's Date instance is kept as given, so later changes to it by the caller change
     * this filter too.
     */
    public void setStartSendTime(Date startSendTime) {
        this.startSendTime = startSendTime;
    }

    public void setEndSendTime(Date endSendTime) {
        this.endSendTime = endSendTime;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupMessageQueryParam)) return false;
        final GroupMessageQueryParam other = (GroupMessageQueryParam) o;
        // canEqual lets a subclass that overrides it refuse equality with this type, which keeps
        // the comparison symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Fields are compared in the order groupId, senderId, groupName, then the two dates. This
        // order differs from the declaration order, which only changes which mismatch is found
        // first.
        final Object this$groupId = this.getGroupId();
        final Object other$groupId = other.getGroupId();
        if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId)) return false;
        final Object this$senderId = this.getSenderId();
        final Object other$senderId = other.getSenderId();
        if (this$senderId == null ? other$senderId != null : !this$senderId.equals(other$senderId)) return false;
        final Object this$groupName = this.getGroupName();
        final Object other$groupName = other.getGroupName();
        if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName)) return false;
        final Object this$startSendTime = this.getStartSendTime();
        final Object other$startSendTime = other.getStartSendTime();
        if (this$startSendTime == null ? other$startSendTime != null : !this$startSendTime.equals(other$startSendTime))
            return false;
        final Object this$endSendTime = this.getEndSendTime();
        final Object other$endSendTime = other.getEndSendTime();
        if (this$endSendTime == null ? other$endSendTime != null : !this$endSendTime.equals(other$endSendTime))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof GroupMessageQueryParam;
    }

    public int hashCode() {
        final int PRIME = 59;
        // The hash starts at 1 rather than from PageParam's hash, matching equals. Example: with
        // groupId 7 and all else null, 1*59+7 = 66, then 66*59+43 = 3937 once senderId is mixed
        // in.
        int result = 1;
        final Object $groupId = this.getGroupId();
        result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
        final Object $senderId = this.getSenderId();
        result = result * PRIME + ($senderId == null ? 43 : $senderId.hashCode());
        final Object $groupName = this.getGroupName();
        result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
        final Object $startSendTime = this.getStartSendTime();
        result = result * PRIME + ($startSendTime == null ? 43 : $startSendTime.hashCode());
        final Object $endSendTime = this.getEndSendTime();
        result = result * PRIME + ($endSendTime == null ? 43 : $endSendTime.hashCode());
        return result;
    }

    /**
     * Only the five filter fields are printed; the paging values from PageParam are not.
     */
    public String toString() {
        return "GroupMessageQueryParam(groupId=" + this.getGroupId() + ", groupName=" + this.getGroupName() + ", senderId=" + this.getSenderId() + ", startSendTime=" + this.getStartSendTime() + ", endSendTime=" + this.getEndSendTime() + ")";
    }
}
