/*
 * Wraps the int result code of sendPaper; the no-arg constructor leaves state at 0, the same value
 * as dispensed.
 */
package com.zennerix.localnews.thirdparty.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 出纸结果 0: 已出纸 2: 已领取过 3: 设备故障/异常
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MachineState {

    private int state;
}
