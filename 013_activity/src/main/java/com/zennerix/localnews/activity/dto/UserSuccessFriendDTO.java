/*
 * Response listing the friends who helped a user through WeChat, with the total number of invites
 * needed and a view count; its accessors are written by hand rather than by Lombok.
 */
package com.zennerix.localnews.activity.dto;

import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "用户微信助力好友列表")
public class UserSuccessFriendDTO{


    @ApiModelProperty("需邀请总人数")
    private Long invitedCount;

    @ApiModelProperty("查看人数")
    private Long viewCount;

    /**
     * Starts as an empty Guava ArrayList, so a new instance returns an empty list rather than
     * null, though setHelpFriendList can still store null.
     */
    @ApiModelProperty("助力的好友列表")
    private List<WechatUserInfoDTO> helpFriendList = Lists.newArrayList();

    public Long getInvitedCount() {
        return invitedCount;
    }

    public void setInvitedCount(Long invitedCount) {
        this.invitedCount = invitedCount;
    }

    public Long getViewCount() {
        return viewCount;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Returns the list itself, not a copy, so callers that add to it change this object.
     */
    public List<WechatUserInfoDTO> getHelpFriendList() {
        return helpFriendList;
    }

    public void setHelpFriendList(List<WechatUserInfoDTO> helpFriendList) {
        this.helpFriendList = helpFriendList;
    }
}
