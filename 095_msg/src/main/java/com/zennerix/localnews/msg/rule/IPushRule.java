/*
 * Per-message push rule checked through accpect; write is false unless an implementation overrides
 * it.
 */
package com.zennerix.localnews.msg.rule;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;

/**
 * IPushRule
 *
 */
public interface IPushRule {


    default boolean write(){
        return false;
    }

    boolean accpect(PushMessage pushMessage);


}
