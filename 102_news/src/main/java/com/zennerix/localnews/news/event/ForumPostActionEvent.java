/*
 * Holds a FORUM_POST user action with the latest post's id and time. Instances come from of(),
 * because the constructor is private, and are filled through setters that return this for
 * chaining.
 */
package com.zennerix.localnews.news.event;

import com.zennerix.localnews.news.enums.UserActionEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class ForumPostActionEvent  extends UserActionEvent {

    /**
     * Being final, it has no setter and holds the same value in every instance of this class.
     */
    private final UserActionEnum action = UserActionEnum.FORUM_POST;

    private Long lastPostId;

    private Date lastPostTime;
    private ForumPostActionEvent() {

    }

    public static ForumPostActionEvent of() {
        return new ForumPostActionEvent();
    }

    public UserActionEnum getAction() {
        return action;
    }

    public Long getLastPostId() {
        return lastPostId;
    }

    public ForumPostActionEvent setLastPostId(Long lastPostId) {
        this.lastPostId = lastPostId;
        return this;
    }

    public Date getLastPostTime() {
        return lastPostTime;
    }

    public ForumPostActionEvent setLastPostTime(Date lastPostTime) {
        this.lastPostTime = lastPostTime;
        return this;
    }
}
