/*
 * Spring service bean that receives its PDD settings through constructor injection and offers a
 * jump-info lookup taking a PddJumpInfoParam and giving back a PddJumpInfo.
 */
package com.zennerix.localnews.market.service.impl;

import com.zennerix.localnews.market.config.PddProperties;
import com.zennerix.localnews.market.model.param.PddJumpInfoParam;
import com.zennerix.localnews.market.model.vo.PddJumpInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PddServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(PddServiceImpl.class);
    private final PddProperties pddProperties;

    public PddServiceImpl(PddProperties pddProperties) {
        this.pddProperties = pddProperties;
    }

    public PddJumpInfo getJumpInfo(PddJumpInfoParam param) {
        return null;
    }
}
