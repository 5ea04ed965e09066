/*
 * Carries the message-center type list in an all-list form: adverts, general message types, and a
 * list of types shown at the top. The annotation names the comment-and-like and new-follower types
 * as members of that top list. All three lists start as empty mutable ArrayLists and are handed
 * out and replaced by reference, not copied. Equality and hashing compare the three lists in
 * order, element by element.
 */
package com.zennerix.localnews.msg.dto;

import com.zennerix.localnews.msg.vo.MessageType;
import com.google.common.collect.Lists;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "【3.12.0】消息中心类型列表")
public class MessageTypeV3DTO {

    @ApiModelProperty("广告列表")
    private List<AdvertDTO> advertDTOS = Lists.newArrayList();

    @ApiModelProperty("消息类型列表")
    private List<MessageType> messageTypes = Lists.newArrayList();

    @ApiModelProperty("【3.12.0】顶部消息列表（评论点赞消息类型、新增粉丝消息类型等等）")
    private List<MessageType> topMessageTypes = Lists.newArrayList();

    public List<AdvertDTO> getAdvertDTOS() {
        return advertDTOS;
    }

    public List<MessageType> getMessageTypes() {
        return messageTypes;
    }

    /**
     * Returns the stored list itself, so additions made by a caller land in this DTO.
     */
    public List<MessageType> getTopMessageTypes() {
        return topMessageTypes;
    }

    public void setAdvertDTOS(List<AdvertDTO> advertDTOS) {
        this.advertDTOS = advertDTOS;
    }

    public void setMessageTypes(List<MessageType> messageTypes) {
        this.messageTypes = messageTypes;
    }

    public void setTopMessageTypes(List<MessageType> topMessageTypes) {
        this.topMessageTypes = topMessageTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MessageTypeV3DTO)) return false;
        final MessageTypeV3DTO other = (MessageTypeV3DTO) o;
        // Checks the other side's canEqual too, so a subclass that narrows canEqual is never equal
        // to a base instance in either direction.
        if (!other.canEqual((Object) this)) return false;
        final Object this$advertDTOS = this.getAdvertDTOS();
        final Object other$advertDTOS = other.getAdvertDTOS();
        if (this$advertDTOS == null ? other$advertDTOS != null : !this$advertDTOS.equals(other$advertDTOS))
            return false;
        final Object this$messageTypes = this.getMessageTypes();
        final Object other$messageTypes = other.getMessageTypes();
        if (this$messageTypes == null ? other$messageTypes != null : !this$messageTypes.equals(other$messageTypes))
            return false;
        final Object this$topMessageTypes = this.getTopMessageTypes();
        final Object other$topMessageTypes = other.getTopMessageTypes();
        if (this$topMessageTypes == null ? other$topMessageTypes != null : !this$topMessageTypes.equals(other$topMessageTypes))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MessageTypeV3DTO;
    }

    @Override
    public int hashCode() {
        // For a fresh instance each list is empty with hash 1, so result goes 1*59+1=60, then
        // 60*59+1=3541, then 3541*59+1=208920. A null list adds 43 in place of its hash.
        final int PRIME = 59;
        int result = 1;
        final Object $advertDTOS = this.getAdvertDTOS();
        result = result * PRIME + ($advertDTOS == null ? 43 : $advertDTOS.hashCode());
        final Object $messageTypes = this.getMessageTypes();
        result = result * PRIME + ($messageTypes == null ? 43 : $messageTypes.hashCode());
        final Object $topMessageTypes = this.getTopMessageTypes();
        result = result * PRIME + ($topMessageTypes == null ? 43 : $topMessageTypes.hashCode());
        return result;
    }

    /**
     * Lists print through their own toString, so the output grows with the number of elements.
     */
    public String toString() {
        return "MessageTypeV3DTO(advertDTOS=" + this.getAdvertDTOS() + ", messageTypes=" + this.getMessageTypes() + ", topMessageTypes=" + this.getTopMessageTypes() + ")";
    }
}
