/*
 * Implements the device risk check. It stamps the parameter with a new id from the inherited
 * nextId() and hands it, along with the risk record mapper, to a newly built IdentifyRiskSaf, then
 * returns that object's answer.
 */
package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.domain.RiskRecordMapper;
import com.zennerix.localnews.user.param.RiskParam;
import com.zennerix.localnews.user.support.RiskRecordService;
import com.zennerix.localnews.user.support.saf.IdentifyRiskSaf;
import com.zennerix.newidea.component.service.BaseService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RiskRecordServiceImpl extends BaseService implements RiskRecordService {

    private static final Logger log = LoggerFactory.getLogger(RiskRecordServiceImpl.class);

    @Resource
    private RiskRecordMapper riskRecordMapper;

    @Override
    public Boolean checkRiskDevice(RiskParam riskParam) {
        long nextId = this.nextId();
        // The id is set on the caller's own parameter object, so the caller sees the object
        // changed after this call.
        riskParam.setId(nextId);
        IdentifyRiskSaf identifyRiskSaf = new IdentifyRiskSaf();
        return identifyRiskSaf.checkRiskDevice(riskParam, riskRecordMapper);
    }
}
