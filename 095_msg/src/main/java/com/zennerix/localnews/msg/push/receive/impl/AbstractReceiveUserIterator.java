/*
 * Iterates the receivers of a push page by page, for subclasses that supply the total count and
 * one page of devices. The total is fetched lazily on the first hasNext and cached. Each next
 * queries the current page and then advances, grouping devices by the PlatformTypeEnum of their
 * platform code.
 */
package com.zennerix.localnews.msg.push.receive.impl;

import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.msg.domain.UserDeviceMapper;
import com.zennerix.localnews.msg.push.receive.IReceiveUserIterator;
import com.zennerix.localnews.msg.vo.UserDeviceBean;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Base of the receiver iterators: pages through the getTotal() receivers pageSize at a time (queryByPage),
 * each page grouped by the push platform type of the devices.
 */
public abstract class AbstractReceiveUserIterator implements IReceiveUserIterator {

    int pageSize = 100;

    UserDeviceMapper userDeviceMapper;

    Map<String, Object> paramMap;

    /**
     * -1 marks the total as not yet loaded, so getTotal runs only once. With total 250 and
     * pageSize 100, pages 0, 1 and 2 are read; the next check, 300 < 250, fails.
     */
    private int total = -1;

    private int page;

    abstract int getTotal();

    abstract List<UserDeviceBean> queryByPage(int page);

    Object getParam(String name) {
        return null == paramMap ? null : paramMap.get(name);
    }

    @Override
    public IReceiveUserIterator setUserDeviceMapper(UserDeviceMapper userDeviceMapper) {
        this.userDeviceMapper = userDeviceMapper;
        return this;
    }

    @Override
    public boolean hasNext() {
        if (total < 0) {
            total = getTotal();
        }
        return page * pageSize < total;
    }

    @Override
    public Map<PlatformTypeEnum, List<UserDeviceBean>> next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Map<PlatformTypeEnum, List<UserDeviceBean>> devices = new EnumMap<>(PlatformTypeEnum.class);
        for (UserDeviceBean device : queryByPage(page++)) {
            PlatformTypeEnum type = PlatformTypeEnum.getByCode(device.getPlatform());
            // Devices with an unknown platform code are dropped, so a page can yield an empty map
            // even though hasNext was true.
            if (null != type) {
                devices.computeIfAbsent(type, key -> new ArrayList<>()).add(device);
            }
        }
        return devices;
    }
}
