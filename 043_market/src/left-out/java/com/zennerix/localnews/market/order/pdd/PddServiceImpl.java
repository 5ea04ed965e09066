/*
 * Spring service whose single dependency, PddProperties, arrives through the constructor and is
 * held in a final field, so Spring supplies it when the bean is created and it cannot be replaced
 * afterwards.
 */
package com.zennerix.localnews.market.order.pdd;

import com.zennerix.localnews.market.config.PddProperties;
import com.zennerix.localnews.market.model.param.PddJumpInfoParam;
import com.zennerix.localnews.market.model.vo.PddJumpInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 拼多多订单service
 */
@Service
public class PddServiceImpl  {

    private static final Logger log = LoggerFactory.getLogger(PddServiceImpl.class);

    private final PddProperties pddProperties;

    public PddJumpInfo getJumpInfo(PddJumpInfoParam param){
        return null;
    }

    public PddServiceImpl(PddProperties pddProperties){
        this.pddProperties = pddProperties;
    }

}
