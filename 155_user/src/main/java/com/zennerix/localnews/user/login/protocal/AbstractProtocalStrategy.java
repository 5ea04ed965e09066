/*
 * Base type for clipboard protocol handlers: each subclass declares the numeric type it handles,
 * and ProtocalProcesser passes it the parsed parameters of matching entries.
 */
package com.zennerix.localnews.user.login.protocal;

import com.zennerix.localnews.user.dto.ProtocalInfoStrategyDTO;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public abstract class AbstractProtocalStrategy {

    private static final Logger log = LoggerFactory.getLogger(AbstractProtocalStrategy.class);

    protected abstract Message doInvokeProtocal(ProtocalInfoStrategyDTO param);

    protected abstract Integer getType();
}
