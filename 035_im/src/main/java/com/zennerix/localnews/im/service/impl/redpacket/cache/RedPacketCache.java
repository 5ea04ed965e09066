package com.zennerix.localnews.im.service.impl.redpacket.cache;

/**
 * 红包缓存
 */
public interface RedPacketCache<R, P> {

    /**
     * 获取缓存
     */
    R loadCache(P param);

}
