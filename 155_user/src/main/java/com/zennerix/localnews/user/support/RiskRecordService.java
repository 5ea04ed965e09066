/*
 * Declares one check returning whether the device in a risk parameter is risky.
 */
package com.zennerix.localnews.user.support;

import com.zennerix.localnews.user.param.RiskParam;

public interface RiskRecordService {
    /**
     * 判断此设备是否有风险
     * @param riskParam
     * @return
     */
    Boolean checkRiskDevice(RiskParam riskParam);
}
