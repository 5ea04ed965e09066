// Stand-in for the Aliyun ONS (RocketMQ) server: no ONS broker can be reached here, so this Producer
// publishes each ONS message to the local RabbitMQ instead: exchange = message topic (topic exchange,
// declared on first use), routing key = message tag, body as given, user properties and key as headers.
package com.zennerix.localnews.stub.ons;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.OnExceptionContext;
import com.aliyun.openservices.ons.api.Producer;
import com.aliyun.openservices.ons.api.SendCallback;
import com.aliyun.openservices.ons.api.SendResult;

import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Primary
@Component
public class RabbitOnsProducer implements Producer {

    public static final String HEADER_TAG = "ons_tag";
    public static final String HEADER_KEY = "ons_key";

    private final RabbitTemplate rabbitTemplate;
    private final AmqpAdmin amqpAdmin;
    private final Set<String> declared = ConcurrentHashMap.newKeySet();
    private volatile boolean started;

    public RabbitOnsProducer(RabbitTemplate rabbitTemplate, AmqpAdmin amqpAdmin) {
        this.rabbitTemplate = rabbitTemplate;
        this.amqpAdmin = amqpAdmin;
    }

    @Override
    public SendResult send(Message message) {
        String topic = message.getTopic();
        if (topic == null || topic.isEmpty()) {
            throw new IllegalArgumentException("message topic is empty");
        }
        if (declared.add(topic)) {
            amqpAdmin.declareExchange(new TopicExchange(topic, true, false));
        }
        String msgId = UUID.randomUUID().toString().replace("-", "");
        MessageProperties props = new MessageProperties();
        props.setMessageId(msgId);
        props.setHeader(HEADER_TAG, message.getTag());
        props.setHeader(HEADER_KEY, message.getKey());
        Properties user = message.getUserProperties();
        if (user != null) {
            for (Map.Entry<Object, Object> e : user.entrySet()) {
                props.setHeader(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        byte[] body = message.getBody() == null ? new byte[0] : message.getBody();
        rabbitTemplate.send(topic, message.getTag() == null ? "" : message.getTag(),
                new org.springframework.amqp.core.Message(body, props));
        message.setMsgID(msgId);
        SendResult result = new SendResult();
        result.setMessageId(msgId);
        result.setTopic(topic);
        return result;
    }

    @Override
    public void sendOneway(Message message) {
        send(message);
    }

    @Override
    public void sendAsync(Message message, SendCallback sendCallback) {
        try {
            sendCallback.onSuccess(send(message));
        } catch (RuntimeException e) {
            OnExceptionContext context = new OnExceptionContext();
            context.setTopic(message.getTopic());
            context.setMessageId(message.getMsgID());
            sendCallback.onException(context);
        }
    }

    @Override
    public void setCallbackExecutor(ExecutorService callbackExecutor) {
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isClosed() {
        return !started;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void updateCredential(Properties credentialProperties) {
    }

    @Override
    public void shutdown() {
        started = false;
    }
}
