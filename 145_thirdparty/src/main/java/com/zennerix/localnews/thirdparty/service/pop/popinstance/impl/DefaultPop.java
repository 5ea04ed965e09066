/*
 * Fallback popup whose filter always returns true after setting an empty HomeWindowDTO on the
 * context.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;

import org.springframework.stereotype.Service;

/**
 * @Desc: 默认弹窗
 */
@Service
public class DefaultPop extends AbstractPop {
    @Override
    public boolean filter(PopContext popParam) {
        popParam.setHomeWindowDTO(new HomeWindowDTO());
        return true;
    }
}
