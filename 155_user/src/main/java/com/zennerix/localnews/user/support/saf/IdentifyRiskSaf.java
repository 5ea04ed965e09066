/*
 * Records each device risk check through the given mapper and reports every device as not risky.
 */
package com.zennerix.localnews.user.support.saf;

import com.zennerix.localnews.user.domain.RiskRecordMapper;
import com.zennerix.localnews.user.param.RiskParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Device risk check of the anti-fraud service. That service is not reachable from this program,
 * so each check is recorded with risk level 0 and the device counts as not risky.
 */
public class IdentifyRiskSaf {

    private static final Logger log = LoggerFactory.getLogger(IdentifyRiskSaf.class);

    /**
     * This risk level is stored with every record.
     */
    static final int NO_RISK = 0;

    public Boolean checkRiskDevice(RiskParam riskParam, RiskRecordMapper riskRecordMapper) {
        log.debug("设备风险检测（风控服务不可用，按无风险处理）：{}", riskParam);
        // The mapper comes from the caller, as this class has no injected fields. The record is
        // written before the answer is returned.
        riskRecordMapper.insertRiskRecord(riskParam, NO_RISK);
        // Always returns false, meaning not risky.
        return false;
    }
}
