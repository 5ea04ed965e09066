/*
 * Routes each incoming queue message to the NewsActionMessageConsumer beans found in the Spring
 * context, in ascending order(). Spring calls setApplicationContext before the @PostConstruct
 * init, which gathers and sorts the consumers once. consume tries every consumer whose support
 * accepts the message tag and stops at the first that commits. Before dispatch it resets the
 * Ribbon filter context and adds an env entry when the message carries one, so calls the consumers
 * make see that filter.
 */
package com.zennerix.localnews.msg.listener;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.zennerix.localnews.msg.consumer.NewsActionMessageConsumer;
import com.zennerix.newidea.cloud.ribbon.RibbonFilterContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Description : 消费者顶层接口实现.
 */
@Component
public class NewsMessageListener implements MessageListener, ApplicationContextAware {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsMessageListener.class);

    private ApplicationContext applicationContext;

    private Collection<NewsActionMessageConsumer> consumers;

    @Override
    public Action consume(Message msg, ConsumeContext consumeContext) {
        Action result = Action.ReconsumeLater;
        String tag = msg.getTag();
        LOGGER.debug("tag:[{}],consume message:[{}]", tag, msg);

        // Cleared per message so an env filter set for an earlier message is not carried into this
        // one.
        RibbonFilterContextHolder.clearCurrentContext();
        Properties properties = msg.getUserProperties();
        if(properties!=null){
            String env = (String)properties.get("env");
            // Any non-blank env property adds the filter env=pre, whatever the property's value.
            if(StringUtils.isNotBlank(env)){
                RibbonFilterContextHolder.clearCurrentContext();
                RibbonFilterContextHolder.getCurrentContext().add("env", "pre");
            }
        }

        // Example: matching consumers returning ReconsumeLater then CommitMessage yield
        // CommitMessage and stop; if none commits, the last matching result is returned, and with
        // no match the default ReconsumeLater asks for redelivery.
        for (NewsActionMessageConsumer consumer : consumers) {
            if (consumer.support(tag)) {
                LOGGER.debug("consumer:[{}][{}]", consumer , tag);
                result = consumer.consume(msg, consumeContext);
                if (Action.CommitMessage.equals(result)) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Appends after the sorted list was built, so an added consumer is tried after all others
     * whatever its order().
     */
    public void addConsume(NewsActionMessageConsumer invoke) {
        this.consumers.add(invoke);
    }

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @PostConstruct
    public void init() {
        Map<String, NewsActionMessageConsumer> consumer = applicationContext.getBeansOfType(NewsActionMessageConsumer.class);
        // With no consumer beans only a warning is logged.
        if (consumer.size() > 0) {
            this.consumers = consumer.values().stream().sorted(Comparator.comparingInt(NewsActionMessageConsumer::order)).collect(Collectors.toList());
        } else {
            LOGGER.warn("没有发现任何注册的消费者");
        }
    }
}
