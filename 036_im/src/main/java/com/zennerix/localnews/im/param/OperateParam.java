/*
 * Names the user and the chat room that an operation applies to.
 */
package com.zennerix.localnews.im.param;

import lombok.Data;

@Data
public class OperateParam {

    private Long userId;

    private String chatRoomId;
}
