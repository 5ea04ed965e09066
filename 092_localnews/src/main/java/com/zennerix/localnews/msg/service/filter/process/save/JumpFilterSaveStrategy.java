/*
 * A save strategy that stores nothing and matches no filter info.
 */
package com.zennerix.localnews.msg.service.filter.process.save;

import com.zennerix.localnews.mq.common.model.dto.MessageFilterInfo;
import com.zennerix.localnews.msg.service.filter.MessageFilterSaveStrategy;

import org.springframework.stereotype.Service;

@Service
public class JumpFilterSaveStrategy implements MessageFilterSaveStrategy {
    /**
     * Empty body, so calling it has no effect.
     */
    @Override
    public void saveLogic(MessageFilterInfo filterInfo) {

    }

    @Override
    public boolean match(MessageFilterInfo filterInfo) {
        // Returns false for every input, null included.
        return false;
    }
}
