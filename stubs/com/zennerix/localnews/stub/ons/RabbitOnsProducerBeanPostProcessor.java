// Stand-in for the Aliyun ONS (RocketMQ) server, producer beans: every ONS ProducerBean the program declares
// (e.g. "producer", "mpProducer") is swapped for one that hands its messages to RabbitOnsProducer, so they
// reach the local RabbitMQ instead of an ONS broker that can't be reached here.
package com.zennerix.localnews.stub.ons;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.SendCallback;
import com.aliyun.openservices.ons.api.SendResult;
import com.aliyun.openservices.ons.api.bean.ProducerBean;

import java.util.Properties;
import java.util.concurrent.ExecutorService;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;

@Component
public class RabbitOnsProducerBeanPostProcessor implements BeanPostProcessor, BeanFactoryAware {

    private BeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        if (bean instanceof ProducerBean && !(bean instanceof RabbitProducerBean)) {
            RabbitProducerBean replaced = new RabbitProducerBean();
            replaced.setProperties(((ProducerBean) bean).getProperties());
            return replaced;
        }
        return bean;
    }

    /** A ProducerBean whose messages go to RabbitMQ through RabbitOnsProducer. */
    class RabbitProducerBean extends ProducerBean {

        private volatile boolean started;

        private RabbitOnsProducer delegate() {
            return beanFactory.getBean(RabbitOnsProducer.class);
        }

        @Override
        public void start() {
            started = true;
        }

        @Override
        public void shutdown() {
            started = false;
        }

        @Override
        public void updateCredential(Properties credentialProperties) {
        }

        @Override
        public SendResult send(Message message) {
            return delegate().send(message);
        }

        @Override
        public void sendOneway(Message message) {
            delegate().sendOneway(message);
        }

        @Override
        public void sendAsync(Message message, SendCallback sendCallback) {
            delegate().sendAsync(message, sendCallback);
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
    }
}
