/*
 * Gold change requests are built in one of three ways: field by field, through the six-argument
 * constructor, or through the static builders. The static builders fix goldType to USABLE_GOLD and
 * addTotal to true, and leave only the user, amount, relation, flow type and content to the
 * caller.
 */
package com.zennerix.localnews.param;

import lombok.Data;

/**
 * Gold change of a user account sent to the user account facade (facade/user/account/addGold).
 */
@Data
public class AccountGoldParam {

    private Long userId;

    /** 金币类型，如USABLE_GOLD */
    private String goldType;

    /** 是否计入累计金币 */
    private Boolean addTotal;

    /** 变动的金币数，负数为扣减 */
    private Integer gold;

    /** 金币流水类型 */
    private String goldFlowType;

    /** 流水说明 */
    private String content;

    /** 关联的业务id */
    private Long relationId;

    public AccountGoldParam() {
    }

    /**
     * Sets every field except content, which stays null until setContent is called.
     */
    public AccountGoldParam(Long userId, String goldType, Boolean addTotal, Integer gold, Long relationId,
                            String goldFlowType) {
        this.userId = userId;
        this.goldType = goldType;
        this.addTotal = addTotal;
        this.gold = gold;
        this.relationId = relationId;
        this.goldFlowType = goldFlowType;
    }

    /**
     * Usable gold granted for a finished task: the flow type is the task name.
     */
    public static AccountGoldParam buildAccountGoldParam(Long userId, Integer gold, Long relationId, String goldFlowType, String content) {
        AccountGoldParam param = new AccountGoldParam();
        param.setUserId(userId);
        param.setGold(gold);
        param.setRelationId(relationId);
        param.setGoldFlowType(goldFlowType);
        param.setContent(content);
        // The type and addTotal are hard-set, so every param from these builders is usable gold
        // and counts toward total gold.
        param.setGoldType("USABLE_GOLD");
        param.setAddTotal(Boolean.TRUE);
        return param;
    }

    /**
     * Usable gold granted when the user's post joins the recommend pool (flow type POST_ADD_POOL).
     */
    public static AccountGoldParam buildAddRecommandPoolParam(Long userId, Integer gold, Long relationId, String content) {
        // Delegates with flow type POST_ADD_POOL. For example, the arguments (7, 10, 99, text)
        // give a change of +10 usable gold for user 7, related to id 99.
        return buildAccountGoldParam(userId, gold, relationId, "POST_ADD_POOL", content);
    }
}
