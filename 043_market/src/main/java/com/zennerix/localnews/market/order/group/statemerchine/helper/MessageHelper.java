/*
 * Binds a ParamContext to state machine event messages by storing it under the PARAM_CONTEXT
 * header. Actions later use that same header to read the parameter, read the result or write the
 * result back. Every reader returns null for a null message or a missing header, and buildResult
 * then does nothing.
 */
package com.zennerix.localnews.market.order.group.statemerchine.helper;

import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.order.group.statemerchine.context.ParamContext;
import org.springframework.messaging.Message;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.statemachine.StateContext;

import java.util.Objects;

/**
 * 在状态机事件消息（spring Message）上读写参数上下文与处理结果
 */
public final class MessageHelper {

    /** header 中保存 ParamContext 的键 */
    public static final String PARAM_CONTEXT = "ORDER_PARAM_CONTEXT";

    private MessageHelper() {
    }

    /**
     * The event becomes the payload and the context travels as a header, so whoever receives this
     * message reaches the very same ParamContext instance.
     */
    public static <P> Message<OrderEvents> build(OrderEvents event, ParamContext<P> context) {
        return MessageBuilder.withPayload(event).setHeader(PARAM_CONTEXT, context).build();
    }

    @SuppressWarnings("unchecked")
    public static <P> ParamContext<P> getContext(Message<OrderEvents> message) {
        if (Objects.isNull(message)) {
            return null;
        }
        return (ParamContext<P>) message.getHeaders().get(PARAM_CONTEXT);
    }

    public static <P> ParamContext<P> getContext(StateContext<GroupOrderStates, OrderEvents> context) {
        return getContext(context.getMessage());
    }

    public static Object getParam(Message<OrderEvents> message) {
        ParamContext<Object> context = getContext(message);
        return Objects.isNull(context) ? null : context.getParam();
    }

    /**
     * This Message is fully qualified because the Spring Message type is already imported here;
     * this one is the application's result type.
     */
    public static com.zennerix.newidea.component.vo.Message getResult(Message<OrderEvents> message) {
        ParamContext<Object> context = getContext(message);
        return Objects.isNull(context) ? null : context.getResult();
    }

    /**
     * The result is written into the shared ParamContext and is seen by everyone holding it. When
     * there is no context, the result is dropped.
     */
    public static void buildResult(Message<OrderEvents> message, com.zennerix.newidea.component.vo.Message result) {
        ParamContext<Object> context = getContext(message);
        if (Objects.nonNull(context)) {
            context.setResult(result);
        }
    }
}
