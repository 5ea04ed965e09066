/*
 * Holds a COMMENT user action with a target id and a comment time. The private constructor leaves
 * of() as the way to get an instance, which is then filled by chained setters.
 */
package com.zennerix.localnews.news.event;

import com.zennerix.localnews.news.enums.UserActionEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class CommentActionEvent extends UserActionEvent{

    /**
     * Final and fixed for the class, so Lombok generates no setter for it.
     */
    private final UserActionEnum action = UserActionEnum.COMMENT;

    private Long targetId;

    private Date lastCommentTime;

    private CommentActionEvent() {

    }

    public static CommentActionEvent of() {
        return new CommentActionEvent();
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

    /**
     * Returns this so that calls chain, as in of().setTargetId(id).setLastCommentTime(time).
     */
    public CommentActionEvent setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public CommentActionEvent setLastCommentTime(Date lastCommentTime) {
        this.lastCommentTime = lastCommentTime;
        return this;
    }
}
