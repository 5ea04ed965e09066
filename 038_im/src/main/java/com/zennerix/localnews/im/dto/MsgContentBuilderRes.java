/*
 * Holds a message's object name and content, built through a Lombok builder.
 */
package com.zennerix.localnews.im.dto;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class MsgContentBuilderRes {
    private String objectName;
    private String content;
}
