/*
 * Holds a NOTE user action with the latest note's id and time. It is built by of() and chained
 * setters, since the constructor is private.
 */
package com.zennerix.localnews.news.event;

import com.zennerix.localnews.news.enums.UserActionEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class NoteActionEvent extends UserActionEvent {

    private final UserActionEnum action = UserActionEnum.NOTE;

    private Long lastNoteId;

    private Date lastNoteTime;

    private NoteActionEvent() {

    }

    public static NoteActionEvent of() {
        return new NoteActionEvent();
    }

    public UserActionEnum getAction() {
        return action;
    }

    public Long getLastNoteId() {
        return lastNoteId;
    }

    public NoteActionEvent setLastNoteId(Long lastNoteId) {
        this.lastNoteId = lastNoteId;
        return this;
    }

    public Date getLastNoteTime() {
        return lastNoteTime;
    }

    public NoteActionEvent setLastNoteTime(Date lastNoteTime) {
        this.lastNoteTime = lastNoteTime;
        return this;
    }
}
