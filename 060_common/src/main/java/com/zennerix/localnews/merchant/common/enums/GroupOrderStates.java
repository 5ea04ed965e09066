/*
 * Maps group order status codes to constants and back; the constants with codes 4, 5 and 10 are
 * marked deprecated.
 */
package com.zennerix.localnews.merchant.common.enums;

import java.util.Arrays;
import java.util.Optional;

public enum GroupOrderStates {
    WAIT_PAY(3),
    PAY_SUCCESS(6),
    CONSUME_SUCCESS(7),
    REFUNDING(8),
    DISABLE(9),
    @Deprecated
    TIME_OUT(4),
    @Deprecated
    CANCEL(5),
    @Deprecated
    REFUSE_REFUND_WAIT_CONSUME(10),
    ;

    GroupOrderStates(int status) {
        this.status = status;
    }

    private int status;

    /**
     * Scans all constants and falls back to DISABLE, so getByCode(4) gives TIME_OUT and
     * getByCode(1) gives DISABLE; a null argument is unboxed in the comparison and throws
     * NullPointerException.
     */
    public static GroupOrderStates getByCode(Integer orderStatus) {
        Optional<GroupOrderStates> any = Arrays.stream(GroupOrderStates.values())
            .filter(p -> p.getStatus() == orderStatus).findAny();
        return any.orElse(DISABLE);
    }

    public int getStatus() {
        return status;
    }
}
