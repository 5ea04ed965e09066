/*
 * A plain record with one factory that presets the keys of a new flow. relationId is a String
 * here, while the other flow classes keep it as a Long.
 */
package com.zennerix.localnews.user.vo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * One gold flow of a user's account (table pay_flow): what it was for (type), the kind of reward
 * (rewardType) and the record it came from (relationId).
 */
@Data
public class PayFlow {

    private Long id;

    private Long userId;

    /** Positive when gold was added, negative when it was taken. */
    private BigDecimal amount;

    private Byte type;

    private Byte rewardType;

    private String relationId;

    private String remark;

    private Date createTime;

    /**
     * Fills only the user, type, reward type and relation id. id, amount, remark and createTime
     * stay null until set, so the caller adds the signed amount afterwards.
     */
    public static PayFlow initPayFlow(Long userId, Byte type, Byte rewardType, String relationId) {
        PayFlow payFlow = new PayFlow();
        payFlow.setUserId(userId);
        payFlow.setType(type);
        payFlow.setRewardType(rewardType);
        payFlow.setRelationId(relationId);
        return payFlow;
    }
}
