/*
 * State-machine states of a group order, each tied to a stored status number. REFUND_CHOICE is a
 * pseudo state numbered -1 that getByStatus never returns. adapt combines a stored main status and
 * sub-status into the display state, so refunded orders show correctly only when read through
 * adapt.
 */
package com.zennerix.localnews.market.model.enums;

import java.util.Objects;

/**
 * 团购订单状态（状态机的状态）。编号与 OrderStatusAllEnum / VipOrderStates 的展示编号一致。
 */
public enum GroupOrderStates {

    /** 待确认（尚未生成订单） */
    WAIT_CONFIRM(0, false),
    /** 待支付 */
    WAIT_PAY(3, false),
    /** 支付成功（待使用） */
    PAY_SUCCESS(6, false),
    /** 核销成功 */
    CONSUME_SUCCESS(7, false),
    /** 退款中 */
    REFUNDING(8, false),
    /** 退款成功（仅用于展示：失效 + 退款子状态） */
    REFUND_SUCCESS(9, false),
    /** 已失效（取消/退款） */
    DISABLE(2, false),
    /** 退款审核结果的分支（伪状态） */
    REFUND_CHOICE(-1, true);

    private final int status;
    private final boolean pseudo;

    GroupOrderStates(int status, boolean pseudo) {
        this.status = status;
        this.pseudo = pseudo;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPseudo() {
        return pseudo;
    }

    /**
     * Linear scan over values(). A null or unknown number returns null, and so does -1, because
     * pseudo states are skipped.
     */
    public static GroupOrderStates getByStatus(Integer status) {
        for (GroupOrderStates value : values()) {
            if (!value.pseudo && Objects.equals(value.status, status)) {
                return value;
            }
        }
        return null;
    }

    /**
     * 把主状态与子状态合成展示用的状态：失效且子状态为退款的，展示为退款成功
     */
    public static GroupOrderStates adapt(Integer status, Integer subStatus) {
        GroupOrderStates states = getByStatus(status);
        // Example: status 2 with subStatus 3 or 4 gives REFUND_SUCCESS, status 2 with subStatus 1
        // stays DISABLE, and an unknown status passes through as null.
        if (DISABLE == states && (Objects.equals(subStatus, GroupOrderSubStates.DISABLE_BY_AUTO_REFUND.getStatus())
                || Objects.equals(subStatus, GroupOrderSubStates.DISABLE_BY_MANUAL_REFUND.getStatus()))) {
            return REFUND_SUCCESS;
        }
        return states;
    }
}
