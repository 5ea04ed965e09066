/*
 * Keeps a registry that links red-packet caches to the query params they answer and to the actions
 * that must clear them. run scans every RedPacketCache bean once the context is up and reads
 * RedPacketCacheAnno from the bean's target class. It fills two maps: param class to cache, and
 * action to the list of caches to clear. loadCache then dispatches a query by the exact runtime
 * class of its argument, and publish passes a clear request to every cache listed for its action.
 * Both maps are plain HashMaps that only run writes to.
 */
package com.zennerix.localnews.im.service.impl;

import com.zennerix.localnews.im.en.RedPacketAction;
import com.zennerix.localnews.im.param.RedPacketCacheClearParam;
import com.zennerix.localnews.im.service.impl.redpacket.cache.RedPacketCache;
import com.zennerix.localnews.im.service.impl.redpacket.cache.RedPacketCacheClearListener;
import com.zennerix.localnews.im.service.impl.redpacket.cache.annotation.RedPacketCacheAnno;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Slf4j
@Service
public class RedPacketCacheProxyService implements ApplicationContextAware, ApplicationRunner {

    /**
     * Lookup uses the exact class, so a subclass of a registered param type finds no cache.
     */
    private final Map<Class<?>, RedPacketCache> redPacketCacheMap = Maps.newHashMap();

    /**
     * One list per action, in the order run met the beans; a cache appears once for each action
     * its annotation lists.
     */
    private final Map<RedPacketAction, List<RedPacketCacheClearListener>> listenerMaps = Maps.newHashMap();

    private ApplicationContext applicationContext;

    public <R, P> R loadCache(P param) {

        if (Objects.isNull(param)) {
            return null;
        }

        RedPacketCache redPacketCache = redPacketCacheMap.get(param.getClass());
        if (Objects.nonNull(redPacketCache)) {
            Object r = redPacketCache.loadCache(param);

            // The cast to R is unchecked, so a cache returning the wrong type only fails where the
            // caller assigns the result.
            return r == null ? null : (R) r;
        }

        return null;
    }


    public void publish(RedPacketCacheClearParam param) {

        if (Objects.isNull(param) || Objects.isNull(param.getAction())) {
            log.warn("发布事件参数为空，无法发布");

            return;
        }

        // An action with no registered listeners is a silent no-op.
        List<RedPacketCacheClearListener> listeners = listenerMaps.get(param.getAction());
        if (!CollectionUtils.isEmpty(listeners)) {
            // Listeners run one after another on the caller's thread; an exception from one stops
            // the remaining ones and propagates to the publisher.
            listeners.forEach(listener -> listener.clear(param));
        }
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        Collection<RedPacketCache> redPacketCaches = applicationContext.getBeansOfType(RedPacketCache.class).values();
        redPacketCaches.forEach(cache -> {
            // getTargetClass unwraps AOP proxies so the annotation on the real class is found;
            // caches without the annotation are ignored entirely, for both lookup and clearing.
            RedPacketCacheAnno redPacketCacheAnno = AnnotationUtils.getAnnotation(AopUtils.getTargetClass(cache), RedPacketCacheAnno.class);

            if (Objects.nonNull(redPacketCacheAnno)) {
                Class clazz = redPacketCacheAnno.param();
                if (Objects.nonNull(clazz)) {
                    // If two caches declare the same param class, whichever is met later replaces
                    // the earlier one.
                    redPacketCacheMap.put(clazz, cache);
                }

                RedPacketAction[] redPacketActions = redPacketCacheAnno.actions();
                Arrays.asList(redPacketActions).forEach(action -> {
                    List<RedPacketCacheClearListener> actionListeners = listenerMaps.get(action);
                    if (Objects.isNull(actionListeners)) {
                        actionListeners = Lists.newArrayList();
                        listenerMaps.put(action, actionListeners);
                    }

                    // Any cache whose annotation lists actions must also implement
                    // RedPacketCacheClearListener, or this cast throws during startup.
                    actionListeners.add((RedPacketCacheClearListener) cache);
                });
            }
        });

    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
