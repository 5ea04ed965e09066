/*
 * Result of a stock-deduction attempt: whether it succeeded and, when known, the amount actually
 * taken off.
 */
package com.zennerix.localnews.activity.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@ToString
public class SubtractDTO {

    //标识是否减库存成功
    Boolean subtractSuccess;

    // 减库存后实际的金额
    private BigDecimal actualAmount;

    /**
     * Flag-only form; actualAmount remains null.
     */
    public SubtractDTO(Boolean subtractSuccess) {
        this.subtractSuccess = subtractSuccess;
    }

}
