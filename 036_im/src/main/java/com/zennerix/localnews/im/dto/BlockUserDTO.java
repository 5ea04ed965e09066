/*
 * Row for one muted chat-room user; time is preformatted text.
 */
package com.zennerix.localnews.im.dto;

import lombok.Data;

/**
 * 聊天室禁言用户
 */
@Data
public class BlockUserDTO {

    private Long userId;

    private String nickName;

    private String headImg;

    private String time;
}
