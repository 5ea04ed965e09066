/*
 * Carries a target user id and one message content string.
 */
package com.zennerix.localnews.im.dto;

import lombok.Data;

@Data
public class PersonMessageDTO {

    private Long userId;

    private String content;
}
