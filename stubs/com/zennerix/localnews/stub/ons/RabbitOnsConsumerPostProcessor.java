// Stand-in for the Aliyun ONS (RocketMQ) server, consumer side: no ONS broker can be reached here, so every
// ONS ConsumerBean the program declares is served from the local RabbitMQ instead. Each subscription
// (topic, tag expression) gets a durable queue "<GROUP_ID>.<topic>" bound to the topic exchange the
// RabbitOnsProducer publishes to (routing key = tag; "*" binds all tags). A delivery becomes an ONS Message
// (topic, tag, key, body, user properties) for the subscribed MessageListener; Action.ReconsumeLater
// republishes it with the reconsume count raised, up to 16 times, as ONS would redeliver it.
package com.zennerix.localnews.stub.ons;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.aliyun.openservices.ons.api.PropertyKeyConst;
import com.aliyun.openservices.ons.api.bean.ConsumerBean;
import com.aliyun.openservices.ons.api.bean.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;

@Component
public class RabbitOnsConsumerPostProcessor implements BeanPostProcessor, BeanFactoryAware {

    static final String HEADER_RECONSUME = "ons_reconsume_times";
    static final int MAX_RECONSUME = 16;

    private static final Logger LOGGER = LoggerFactory.getLogger(RabbitOnsConsumerPostProcessor.class);

    private BeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        if (bean instanceof ConsumerBean && !(bean instanceof RabbitConsumerBean)) {
            ConsumerBean origin = (ConsumerBean) bean;
            RabbitConsumerBean replaced = new RabbitConsumerBean(beanName);
            replaced.setProperties(origin.getProperties());
            replaced.setSubscriptionTable(origin.getSubscriptionTable());
            return replaced;
        }
        return bean;
    }

    /** A ConsumerBean whose subscriptions are served from RabbitMQ. */
    class RabbitConsumerBean extends ConsumerBean {

        private final String beanName;
        private final List<SimpleMessageListenerContainer> containers = new ArrayList<>();
        private volatile boolean started;

        RabbitConsumerBean(String beanName) {
            this.beanName = beanName;
        }

        @Override
        public synchronized void start() {
            if (started) {
                return;
            }
            ConnectionFactory connectionFactory = beanFactory.getBean(ConnectionFactory.class);
            AmqpAdmin admin = beanFactory.getBean(AmqpAdmin.class);
            RabbitTemplate template = beanFactory.getBean(RabbitTemplate.class);
            Properties props = getProperties() == null ? new Properties() : getProperties();
            String group = props.getProperty(PropertyKeyConst.GROUP_ID, props.getProperty(PropertyKeyConst.ConsumerId, beanName));
            if (getSubscriptionTable() != null) {
                for (Map.Entry<Subscription, MessageListener> entry : getSubscriptionTable().entrySet()) {
                    String topic = entry.getKey().getTopic();
                    if (topic == null || topic.isEmpty()) {
                        LOGGER.warn("consumer [{}] has a subscription without topic, skipped", beanName);
                        continue;
                    }
                    containers.add(listen(connectionFactory, admin, template, group, topic,
                            entry.getKey().getExpression(), entry.getValue()));
                }
            }
            started = true;
        }

        private SimpleMessageListenerContainer listen(ConnectionFactory connectionFactory, AmqpAdmin admin,
                                                      RabbitTemplate template, String group, String topic,
                                                      String expression, MessageListener listener) {
            TopicExchange exchange = new TopicExchange(topic, true, false);
            Queue queue = new Queue(group + "." + topic, true);
            admin.declareExchange(exchange);
            admin.declareQueue(queue);
            String expr = expression == null ? "*" : expression.trim();
            if (expr.isEmpty() || "*".equals(expr)) {
                admin.declareBinding(BindingBuilder.bind(queue).to(exchange).with("#"));
            } else {
                for (String tag : expr.split("\\|\\|")) {
                    Binding binding = BindingBuilder.bind(queue).to(exchange).with(tag.trim());
                    admin.declareBinding(binding);
                }
            }
            SimpleMessageListenerContainer container = new SimpleMessageListenerContainer(connectionFactory);
            container.setQueueNames(queue.getName());
            container.setMessageListener(amqp -> deliver(template, topic, amqp, listener));
            container.start();
            return container;
        }

        private void deliver(RabbitTemplate template, String topic, org.springframework.amqp.core.Message amqp,
                             MessageListener listener) {
            MessageProperties mp = amqp.getMessageProperties();
            Message message = new Message();
            message.setTopic(topic);
            message.setBody(amqp.getBody());
            message.setMsgID(mp.getMessageId());
            Object reconsume = mp.getHeaders().get(HEADER_RECONSUME);
            int times = reconsume == null ? 0 : Integer.parseInt(String.valueOf(reconsume));
            message.setReconsumeTimes(times);
            for (Map.Entry<String, Object> h : mp.getHeaders().entrySet()) {
                String name = h.getKey();
                String value = h.getValue() == null ? null : String.valueOf(h.getValue());
                if (RabbitOnsProducer.HEADER_TAG.equals(name)) {
                    message.setTag(value);
                } else if (RabbitOnsProducer.HEADER_KEY.equals(name)) {
                    message.setKey(value);
                } else if (!HEADER_RECONSUME.equals(name) && value != null) {
                    message.putUserProperties(name, value);
                }
            }
            Action action;
            try {
                action = listener.consume(message, new ConsumeContext());
            } catch (RuntimeException e) {
                LOGGER.error("consumer [{}] failed on message {}", beanName, message.getMsgID(), e);
                action = Action.ReconsumeLater;
            }
            if (Action.ReconsumeLater.equals(action)) {
                if (times + 1 > MAX_RECONSUME) {
                    LOGGER.warn("message {} dropped after {} reconsume attempts", message.getMsgID(), times);
                    return;
                }
                mp.setHeader(HEADER_RECONSUME, times + 1);
                template.send(topic, mp.getReceivedRoutingKey(), amqp);
            }
        }

        @Override
        public synchronized void shutdown() {
            containers.forEach(SimpleMessageListenerContainer::stop);
            containers.clear();
            started = false;
        }

        @Override
        public boolean isStarted() {
            return started;
        }

        @Override
        public boolean isClosed() {
            return !started;
        }
    }
}
