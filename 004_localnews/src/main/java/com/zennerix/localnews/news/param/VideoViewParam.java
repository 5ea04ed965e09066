/*
 * Carries one video view record: which user watched which video, for how long, and whether they
 * watched to the end.
 */
package com.zennerix.localnews.news.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Accessors are hand-written, so this class has no generated equals, hashCode or toString.
 */
@ApiModel(description = "视频阅读记录参数")
public class VideoViewParam {
    /**
     * The boxed Long ids can be null, unlike the int fields below, which always hold a number.
     */
    @ApiModelProperty("浏览的视频ID")
    private Long videoId;

    @ApiModelProperty("用户ID")
    private Long userId;

    /**
     * The primitive int defaults to 0, so an omitted value reads as zero seconds and cannot be
     * told apart from a real 0.
     */
    @ApiModelProperty("有效浏览时长,单位：秒")
    private int viewTime;

    /**
     * An omitted value defaults to 0, which reads as "not fully viewed".
     */
    @ApiModelProperty("是否完整浏览（看完整个视频）0:否，1：是")
    private int fullView;

    /**
     * Returns the raw int. Nothing here limits it to 0 or 1.
     */
    public int getFullView() {
        return fullView;
    }

    public void setFullView(int fullView) {
        this.fullView = fullView;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getViewTime() {
        return viewTime;
    }

    /**
     * There is no range check, so a negative time is stored as given.
     */
    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }
}
