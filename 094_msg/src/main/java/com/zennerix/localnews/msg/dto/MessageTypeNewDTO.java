/*
 * Carries the message-center type list returned to clients: a list of adverts, a general list of
 * message types, and three single message types held apart from that list. Those three are for
 * comments and likes, new followers, and today's news. It is a plain mutable bean in which both
 * lists start as empty mutable ArrayLists, while the three single types start null until set.
 * Equality and hashing cover all five fields, so two instances are equal only when every field
 * matches, with lists compared element by element in order.
 */
package com.zennerix.localnews.msg.dto;

import com.zennerix.localnews.msg.vo.MessageType;
import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "消息中心类型列表")
public class MessageTypeNewDTO {

    @ApiModelProperty("广告列表")
    private List<AdvertDTO> advertDTOS = Lists.newArrayList();
    @ApiModelProperty("消息类型列表")
    private List<MessageType> messageTypes = Lists.newArrayList();
    @ApiModelProperty("评论点赞消息类型")
    private MessageType commentAndLikeType;
    @ApiModelProperty("新增粉丝消息类型")
    private MessageType followType;
    @ApiModelProperty("今日热闻")
    private MessageType todayNews;

    /**
     * Returns the live list, not a copy, so a caller that adds to the returned list changes this
     * DTO.
     */
    public List<AdvertDTO> getAdvertDTOS() {
        return advertDTOS;
    }

    public List<MessageType> getMessageTypes() {
        return messageTypes;
    }

    public MessageType getCommentAndLikeType() {
        return commentAndLikeType;
    }

    public MessageType getFollowType() {
        return followType;
    }

    public MessageType getTodayNews() {
        return todayNews;
    }

    /**
     * Stores the caller's list reference as is, so later changes made through that reference show
     * up here.
     */
    public void setAdvertDTOS(List<AdvertDTO> advertDTOS) {
        this.advertDTOS = advertDTOS;
    }

    public void setMessageTypes(List<MessageType> messageTypes) {
        this.messageTypes = messageTypes;
    }

    public void setCommentAndLikeType(MessageType commentAndLikeType) {
        this.commentAndLikeType = commentAndLikeType;
    }

    public void setFollowType(MessageType followType) {
        this.followType = followType;
    }

    public void setTodayNews(MessageType todayNews) {
        this.todayNews = todayNews;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MessageTypeNewDTO)) return false;
        final MessageTypeNewDTO other = (MessageTypeNewDTO) o;
        // Also asks the other object's canEqual, so a subclass that narrows canEqual is unequal to
        // a plain instance in both directions, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$advertDTOS = this.getAdvertDTOS();
        final Object other$advertDTOS = other.getAdvertDTOS();
        if (this$advertDTOS == null ? other$advertDTOS != null : !this$advertDTOS.equals(other$advertDTOS))
            return false;
        final Object this$messageTypes = this.getMessageTypes();
        final Object other$messageTypes = other.getMessageTypes();
        if (this$messageTypes == null ? other$messageTypes != null : !this$messageTypes.equals(other$messageTypes))
            return false;
        final Object this$commentAndLikeType = this.getCommentAndLikeType();
        final Object other$commentAndLikeType = other.getCommentAndLikeType();
        if (this$commentAndLikeType == null ? other$commentAndLikeType != null : !this$commentAndLikeType.equals(other$commentAndLikeType))
            return false;
        final Object this$followType = this.getFollowType();
        final Object other$followType = other.getFollowType();
        if (this$followType == null ? other$followType != null : !this$followType.equals(other$followType))
            return false;
        final Object this$todayNews = this.getTodayNews();
        final Object other$todayNews = other.getTodayNews();
        if (this$todayNews == null ? other$todayNews != null : !this$todayNews.equals(other$todayNews))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MessageTypeNewDTO;
    }

    @Override
    public int hashCode() {
        // Folds each field in as result * 59 + fieldHash, using 43 for null. For a fresh instance,
        // the two empty lists (hash 1 each) take result from 1 to 60 and then 3541, and the first
        // null adds 43 to give 208962. It must use the same fields as equals so that equal objects
        // hash alike.
        final int PRIME = 59;
        int result = 1;
        final Object $advertDTOS = this.getAdvertDTOS();
        result = result * PRIME + ($advertDTOS == null ? 43 : $advertDTOS.hashCode());
        final Object $messageTypes = this.getMessageTypes();
        result = result * PRIME + ($messageTypes == null ? 43 : $messageTypes.hashCode());
        final Object $commentAndLikeType = this.getCommentAndLikeType();
        result = result * PRIME + ($commentAndLikeType == null ? 43 : $commentAndLikeType.hashCode());
        final Object $followType = this.getFollowType();
        result = result * PRIME + ($followType == null ? 43 : $followType.hashCode());
        final Object $todayNews = this.getTodayNews();
        result = result * PRIME + ($todayNews == null ? 43 : $todayNews.hashCode());
        return result;
    }

    /**
     * Renders each field through its own toString, so lists and message types appear as those
     * classes print them.
     */
    public String toString() {
        return "MessageTypeNewDTO(advertDTOS=" + this.getAdvertDTOS() + ", messageTypes=" + this.getMessageTypes() + ", commentAndLikeType=" + this.getCommentAndLikeType() + ", followType=" + this.getFollowType() + ", todayNews=" + this.getTodayNews() + ")";
    }
}
