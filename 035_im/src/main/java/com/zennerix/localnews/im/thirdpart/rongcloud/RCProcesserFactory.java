/*
 * Spring component that maps each message type string to its processer bean and answers lookups
 * through a static method. Spring first supplies the context, then afterPropertiesSet gathers
 * every MsgContentProcesser bean keyed by its type(). An unknown type gets a fresh
 * DefaultProcesser, so get never returns null.
 */
package com.zennerix.localnews.im.thirdpart.rongcloud;

import com.zennerix.localnews.im.thirdpart.MsgContentProcesser;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.validation.constraints.NotNull;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 粘合类，也饱含了一部分逻辑内容
 */
@Component
public class RCProcesserFactory implements InitializingBean, ApplicationContextAware {

    /**
     * Static so get works without the bean itself; it stays empty until afterPropertiesSet has
     * run.
     */
    private static Map<String, MsgContentProcesser> processerMap = Maps.newHashMap();

    @Override
    public void afterPropertiesSet() {

        Map<String, MsgContentProcesser> processerBeanMap = applicationContext.getBeansOfType(MsgContentProcesser.class);

        // Duplicate type() values overwrite each other, so the bean iterated last wins.
        processerBeanMap.values().forEach(processer -> processerMap.put(processer.type(), processer));
    }


    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(@NotNull ApplicationContext applicationContext) throws BeansException {

        this.applicationContext = applicationContext;
    }

    /**
     * 获取对应的处理器
     *
     * @param type
     * @return
     */
    public static MsgContentProcesser get(String type) {

        MsgContentProcesser msgContentProcesser = processerMap.get(type);

        if (null == msgContentProcesser) {
            msgContentProcesser = new DefaultProcesser();
        }

        return msgContentProcesser;
    }
}
