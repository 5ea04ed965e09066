/*
 * Describes one change to a user's gold account, with its type fields as strings. The two full
 * constructors differ only in content. reason is set only through its setter.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class AccountGoldParam {
    private Long userId;
    private String goldType;
    private Boolean addTotal;
    private Integer gold;
    private String goldFlowType;
    private String content;
    private Long relationId;
    private String reason;

    /**
     * Leaves content and reason null. In the argument order, relationId comes before goldFlowType.
     */
    public AccountGoldParam(Long userId, String goldType, Boolean addTotal, Integer gold, Long relationId, String goldFlowType) {
        this.userId = userId;
        this.goldType = goldType;
        this.addTotal = addTotal;
        this.gold = gold;
        this.relationId = relationId;
        this.goldFlowType = goldFlowType;
    }

    /**
     * Same as the six-argument form, but also sets content.
     */
    public AccountGoldParam(Long userId, String goldType, Boolean addTotal, Integer gold, Long relationId, String goldFlowType, String content) {
        this.userId = userId;
        this.goldType = goldType;
        this.addTotal = addTotal;
        this.gold = gold;
        this.relationId = relationId;
        this.goldFlowType = goldFlowType;
        this.content = content;
    }

    public AccountGoldParam() {
    }
}
