/*
 * Checks whether a device is risky by giving the request a new id and passing it, with the risk
 * record mapper, to an IdentifyRiskSaf check whose answer is returned.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.user.domain.RiskRecordMapper;
import com.zennerix.localnews.user.param.RiskParam;
import com.zennerix.localnews.user.saf.IdentifyRiskSaf;
import com.zennerix.localnews.user.service.RiskRecordService;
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

    /**
     * 检测设备是否存在风险
     */
    @Override
    public Boolean checkRiskDevice(RiskParam riskParam) {

        // The id comes from nextId() inherited from BaseService and is set on the caller's param
        // object, so the caller sees it afterwards too.
        long nextId = nextId();
        riskParam.setId(nextId);

        //查询指标量
        IdentifyRiskSaf identifyRiskSaf = new IdentifyRiskSaf();
        return identifyRiskSaf.checkRiskDevice(riskParam, riskRecordMapper);
    }
}
