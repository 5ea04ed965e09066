/*
 * Lombok data holder for a forum index, a finished flag and a byte-sized finish type.
 */
package com.zennerix.localnews.news.model.dto;

import lombok.Data;

@Data
public class UserTeach {
    private Integer forumIndex;
    private Boolean finished;
    private Byte finishedType;
}
