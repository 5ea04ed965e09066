/*
 * Routes records to channel services by their exact runtime class. After injection, init builds a
 * class-to-service map from all the DataChannelService beans. save, remove, modify and clear then
 * look up the record's class and forward the record, or log a warning and do nothing when no
 * channel matches. The map is filled once and only read after that.
 */
package com.zennerix.localnews.channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Hands each record to the DataChannelService whose supports() is the record's type.
 */
@Component
public class DataChannelProxy {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataChannelProxy.class);

    @Autowired
    private List<DataChannelService<?>> channels;

    /**
     * Keyed by exact class, so an instance of a subclass does not find its parent's channel. If
     * two channels return the same class, the later one in the list replaces the earlier one.
     */
    private final Map<Class<?>, DataChannelService<Object>> channelMap = new HashMap<>();

    @PostConstruct
    @SuppressWarnings("unchecked")
    public void init() {
        for (DataChannelService<?> channel : channels) {
            // Channels whose supports() returns null are skipped and never receive data.
            if (channel.supports() != null) {
                channelMap.put(channel.supports(), (DataChannelService<Object>) channel);
            }
        }
    }

    public boolean supports(Object data) {
        return data != null && channelMap.containsKey(data.getClass());
    }

    private DataChannelService<Object> channel(Object data) {
        // Null data finds no channel, so every operation on null only logs a warning.
        DataChannelService<Object> channel = data == null ? null : channelMap.get(data.getClass());
        if (channel == null) {
            LOGGER.warn("没有处理[{}]的数据通道", data == null ? null : data.getClass().getName());
        }
        return channel;
    }

    public void save(Object data) {
        DataChannelService<Object> channel = channel(data);
        if (channel != null) {
            channel.save(data);
        }
    }

    public void remove(Object data) {
        DataChannelService<Object> channel = channel(data);
        if (channel != null) {
            channel.remove(data);
        }
    }

    public boolean modify(Object data) {
        DataChannelService<Object> channel = channel(data);
        // Returns false both when no channel exists and when the channel itself returns false.
        return channel != null && channel.modify(data);
    }

    public void clear(Object data) {
        DataChannelService<Object> channel = channel(data);
        if (channel != null) {
            channel.clear(data);
        }
    }
}
