/*
 * Serializable pair of coupon counters, usable and total, with add() to record one more coupon.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserCouponCacheDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer usable;

    private Integer total;

    /**
     * One more coupon received: it counts in the total and is usable.
     */
    public void add() {
        // A null counter counts as zero, so null becomes 1 and 4 becomes 5.
        total = total == null ? 1 : total + 1;
        // usable grows in step with total: usable null with total 2 ends as usable 1, total 3;
        // nothing in this class ever lowers either count.
        usable = usable == null ? 1 : usable + 1;
    }
}
