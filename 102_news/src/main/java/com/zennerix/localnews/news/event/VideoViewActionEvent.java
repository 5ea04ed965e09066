/*
 * Holds a VIDEO_VIEW user action with a video id and two Integer values, viewTime and fullView. An
 * instance comes from of() and is filled by setters that return this, so one chained expression
 * builds it.
 */
package com.zennerix.localnews.news.event;

import com.zennerix.localnews.news.enums.UserActionEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VideoViewActionEvent extends UserActionEvent{
    private final UserActionEnum action = UserActionEnum.VIDEO_VIEW;

    private Long videoId;

    /**
     * viewTime and fullView are boxed, so they stay null until set, and Lombok's equals treats
     * null as unequal to any set value.
     */
    private Integer viewTime;

    private Integer fullView;

    private VideoViewActionEvent() {

    }

    public static VideoViewActionEvent of() {
        return new VideoViewActionEvent();
    }

    public UserActionEnum getAction() {
        return action;
    }


    public Long getVideoId() {
        return videoId;
    }

    public Integer getViewTime() {
        return viewTime;
    }

    public Integer getFullView() {
        return fullView;
    }

    public VideoViewActionEvent setVideoId(Long videoId) {
        this.videoId = videoId;
        return this;
    }

    public VideoViewActionEvent setViewTime(Integer viewTime) {
        this.viewTime = viewTime;
        return this;
    }

    public VideoViewActionEvent setFullView(Integer fullView) {
        this.fullView = fullView;
        return this;
    }
}
