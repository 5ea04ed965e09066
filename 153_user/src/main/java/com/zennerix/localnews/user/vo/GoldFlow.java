/*
 * One row of a user's gold flow: a whole-number amount, type, linked record, content, reason and
 * time.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;

import lombok.Data;

@Data
public class GoldFlow {
    private Long id;
    private Date createTime;
    private Long userId;
    private Integer amount;
    private String type;
    private Long relationId;
    private String content;
    private String reason;

    /**
     * Sets every field but createTime and reason, which stay null until something sets them.
     */
    public GoldFlow(Long id, Long userId, Integer amount, String type, Long relationId, String content) {
        this.id = id;
        this.userId = userId;
        this.amount = amount;
        this.type = type;
        this.relationId = relationId;
        this.content = content;
    }

    public GoldFlow() {
    }
}
