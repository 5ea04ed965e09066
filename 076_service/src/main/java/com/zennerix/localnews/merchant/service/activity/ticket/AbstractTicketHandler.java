/*
 * Runs a chain of responsibility for activity advert results: handlerMessage tries this handler's
 * response and, on null, hands the same TicketContext to the next handler set by setNextHandler.
 * Links must be wired before use, and null comes back when no handler answers.
 */
package com.zennerix.localnews.merchant.service.activity.ticket;

import com.zennerix.localnews.merchant.dto.activity.ActivityAdvertInfoDTO;

import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public abstract class AbstractTicketHandler {

    private static final Logger log = LogManager.getLogger(AbstractTicketHandler.class);

    /**
     * Stays null until setNextHandler is called, which makes this handler the end of the chain.
     */
    private AbstractTicketHandler nextHandler;

    /**
     * 核校流程、职责链模式.
     *
     * @param request 请求
     * @return 处理结果，无Handler处理时为null
     */
    public final ActivityAdvertInfoDTO handlerMessage(final TicketContext request) {
        ActivityAdvertInfoDTO activityAdvertInfoDTO =  response(request);
        if (Objects.nonNull(activityAdvertInfoDTO)) {
            return activityAdvertInfoDTO;
        }
        // 否则交给下一个Handler处理
        if (nextHandler != null) {
            // The same request object goes down the chain, so changes a handler makes to it are
            // visible to later handlers.
            activityAdvertInfoDTO = nextHandler.handlerMessage(request);
        }else{
            activityAdvertInfoDTO = null;
        }
        return activityAdvertInfoDTO;
    }

    /**
     * 设置下一个Handler.
     *
     * @param nextHandler 下一个Handler
     */
    public void setNextHandler(final AbstractTicketHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    /**
     * 获取本Handler对应的处理等级.
     *
     * @return 处理等级
     */
    protected abstract int getHandlerLevel();

    /**
     * 业务处理.
     *
     * @param request 请求
     * @return 响应结果
     */
    protected abstract ActivityAdvertInfoDTO response(TicketContext request);

}
