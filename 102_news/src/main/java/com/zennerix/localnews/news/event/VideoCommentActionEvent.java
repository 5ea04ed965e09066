/*
 * Holds a VIDEO_COMMENT user action with a target id and a comment time. It has the same shape as
 * CommentActionEvent but is tagged with a different action value.
 */
package com.zennerix.localnews.news.event;

import com.zennerix.localnews.news.enums.UserActionEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class VideoCommentActionEvent extends UserActionEvent {
    /**
     * Final with an initializer, so every instance reports VIDEO_COMMENT and Lombok adds no
     * setter, while equals still compares it.
     */
    private final UserActionEnum action = UserActionEnum.VIDEO_COMMENT;

    private Long targetId;

    private Date lastCommentTime;

    private VideoCommentActionEvent() {

    }

    /**
     * The private constructor makes this the entry point before the chained setters.
     */
    public static VideoCommentActionEvent of() {
        return new VideoCommentActionEvent();
    }

    public UserActionEnum getAction() {
        return action;
    }

    public Long getTargetId() {
        return targetId;
    }

    public Date getLastCommentTime() {
        return lastCommentTime;
    }

    public VideoCommentActionEvent setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public VideoCommentActionEvent setLastCommentTime(Date lastCommentTime) {
        this.lastCommentTime = lastCommentTime;
        return this;
    }
}
