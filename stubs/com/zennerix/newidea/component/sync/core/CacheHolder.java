// Stand-in for the maker's framework class CacheHolder: in-process caches kept in step across instances by evict/clear commands over Redis pub/sub.
package com.zennerix.newidea.component.sync.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.stereotype.Component;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.newidea.component.sync.key.CacheKey;

/** Setting newidea.sync-cache.channel: Redis channel of the commands (default newidea:sync-cache). */
@Component
public class CacheHolder implements InitializingBean, DisposableBean {

    private static final Logger log = LoggerFactory.getLogger(CacheHolder.class);

    private final String instanceId = UUID.randomUUID().toString();
    private final StringRedisTemplate redisTemplate;
    private final RedisMessageListenerContainer container = new RedisMessageListenerContainer();
    private final String channel;

    public CacheHolder(StringRedisTemplate redisTemplate, RedisConnectionFactory connectionFactory,
                       @Value("${newidea.sync-cache.channel:newidea:sync-cache}") String channel) {
        this.redisTemplate = redisTemplate;
        this.channel = channel;
        container.setConnectionFactory(connectionFactory);
        container.addMessageListener((message, pattern) -> onCommand(new String(message.getBody(), StandardCharsets.UTF_8)),
                new ChannelTopic(channel));
    }

    /** Registers how missing entries of the key's cache are loaded. */
    public void set(CacheKey key, Function<String, ?> loader) {
        SyncCacheHolderFactory.cache(key).setLoader(loader);
    }

    /** Sets up the key's cache with this size and expiry (after write) and registers its loader. */
    public void set(CacheKey key, Function<String, ?> loader, long maximumSize, java.util.concurrent.TimeUnit timeUnit, long duration) {
        SyncCacheHolderFactory.configure(key, maximumSize, timeUnit, duration).setLoader(loader);
    }

    /** The entry, loaded with the registered loader on a miss (null when there is none). */
    @SuppressWarnings("unchecked")
    public <T> T get(CacheKey key, String subKey) {
        LocalCache cache = SyncCacheHolderFactory.cache(key);
        return (T) cache.get(subKey, cache.getLoader());
    }

    /** Drops this instance's entries of the cache. */
    public void clear(CacheKey key) {
        SyncCacheHolderFactory.cache(key).clear();
    }

    /** Drops the entries here and tells the other instances to drop them. */
    public void sendEvictCmd(CacheKey key, Object... subKeys) {
        List<String> keys = new ArrayList<>();
        if (subKeys != null) {
            for (Object subKey : subKeys) {
                keys.add(String.valueOf(subKey));
            }
        }
        LocalCache cache = SyncCacheHolderFactory.cache(key);
        keys.forEach(cache::evict);
        publish(key, keys, false);
    }

    /** Empties the cache here and tells the other instances to empty theirs. */
    public void sendClearCmd(CacheKey key) {
        clear(key);
        publish(key, new ArrayList<>(), true);
    }

    private void publish(CacheKey key, List<String> keys, boolean clear) {
        JSONObject command = new JSONObject();
        command.put("origin", instanceId);
        command.put("cache", key.cacheName());
        command.put("keys", keys);
        command.put("clear", clear);
        try {
            redisTemplate.convertAndSend(channel, command.toJSONString());
        } catch (RuntimeException e) {
            log.warn("cache command for {} not sent to other instances: {}", key.cacheName(), e.getMessage());
        }
    }

    private void onCommand(String text) {
        JSONObject command = JSON.parseObject(text);
        if (instanceId.equals(command.getString("origin"))) {
            return;
        }
        LocalCache cache = SyncCacheHolderFactory.existing(command.getString("cache"));
        if (cache == null) {
            return;
        }
        if (command.getBooleanValue("clear")) {
            cache.clear();
        } else {
            command.getJSONArray("keys").toJavaList(String.class).forEach(cache::evict);
        }
    }

    @Override
    public void afterPropertiesSet() {
        container.afterPropertiesSet();
        container.start();
    }

    @Override
    public void destroy() throws Exception {
        container.destroy();
    }
}
