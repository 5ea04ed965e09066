/*
 * Fallback pop that matches every time: it skips strategy checks, puts a freshly built
 * HomeWindowDTO with nothing filled in into the context, and does no follow-up work.
 */
package com.zennerix.localnews.thirdparty.service.popinstance.impl;

import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;
import com.zennerix.localnews.thirdparty.service.popstrategy.PopStrategy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 兜底类
 *
 */
@Service
public class DefaultPop extends AbstractPop {

    @Autowired
    @Qualifier("popDefaultStrategy")
    private PopStrategy popStrategy;

    /**
     * 兜底类，必然返回true
     *
     * @param popParam
     * @return
     */
    @Override
    public boolean filter(PopContext popParam) {
        // Overwrites any DTO that an earlier pop may have left in the context.
        popParam.setHomeWindowDTO(new HomeWindowDTO());
        return true;
    }

    /**
     * 兜底类不做过滤
     *
     * @param context
     * @return
     */
    @Override
    boolean beforeFilter(PopContext context) {
        return true;
    }

    /**
     * 兜底类不做后置处理
     *
     * @param context
     */
    @Override
    void afterFilter(PopContext context) {

    }
}
