/*
 * Callback through which a red-packet cache drops its stored entries.
 */
package com.zennerix.localnews.im.service.impl.redpacket.cache;

import com.zennerix.localnews.im.param.RedPacketCacheClearParam;

public interface RedPacketCacheClearListener {

    void clear(RedPacketCacheClearParam param);

}
