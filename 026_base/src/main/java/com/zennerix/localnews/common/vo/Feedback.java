/*
 * User feedback made of a user id, content text, an integer type and a creation time.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * User feedback.
 */
@Data
@NoArgsConstructor
public class Feedback {
    private Long id;
    private Long userId;
    private String content;
    private Integer type;
    private Date createTime;

    /**
     * Leaves id and createTime null, so they must be set elsewhere if a value is needed.
     */
    public Feedback(Long userId, String content, Integer type) {
        this.userId = userId;
        this.content = content;
        this.type = type;
    }
}
