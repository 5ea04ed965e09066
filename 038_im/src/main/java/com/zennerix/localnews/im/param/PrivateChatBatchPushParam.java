/*
 * Holds the sender, scope, target string and content list for a batch private-chat push, with
 * @Data generating the accessors.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.localnews.im.vo.PrivateChatBatchPushContent;

import lombok.Data;

import java.util.List;

@Data
public class PrivateChatBatchPushParam {

    private Long fromUserId;

    private Byte pushScope;

    private String pushTarget;

    private List<PrivateChatBatchPushContent> contents;
}
