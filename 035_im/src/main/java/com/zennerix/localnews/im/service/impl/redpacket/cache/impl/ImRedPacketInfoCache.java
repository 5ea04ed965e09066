/*
 * Read-through cache of single red-packet records kept in the RED_PACKET_INFO Redis hash, one
 * field per red-packet id in string form. A miss falls back to the mapper, copies the row's
 * matching properties into an ImRedPacketInfo and stores it under the same field; doClear removes
 * that field, and the annotation ties clearing to OPEN_RED_PACKET_FINISHED.
 */
package com.zennerix.localnews.im.service.impl.redpacket.cache.impl;

import com.zennerix.localnews.im.constant.RedPacketRedisCons;
import com.zennerix.localnews.im.domain.ImRedPacketMapper;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.en.RedPacketAction;
import com.zennerix.localnews.im.entity.ImRedPacket;
import com.zennerix.localnews.im.param.ImRedPacketInfoCacheParam;
import com.zennerix.localnews.im.param.RedPacketCacheClearParam;
import com.zennerix.localnews.im.service.impl.redpacket.cache.AbstractRedPacketCache;
import com.zennerix.localnews.im.service.impl.redpacket.cache.annotation.RedPacketCacheAnno;

import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 查询红包信息
 */
@RedPacketCacheAnno(param = ImRedPacketInfoCacheParam.class,
                    actions = RedPacketAction.OPEN_RED_PACKET_FINISHED)
public class ImRedPacketInfoCache extends AbstractRedPacketCache<ImRedPacketInfo, ImRedPacketInfoCacheParam> {

    @Autowired
    private ImRedPacketMapper imRedPacketMapper;

    @Override
    protected ImRedPacketInfo doLoadCache(ImRedPacketInfoCacheParam param) {
        // A null id returns an empty info without touching Redis or the database.
        if (Objects.isNull(param.getRedPacketId())) {
            return ImRedPacketInfo.builder().build();
        }
        String redPacketIdStr = Objects.toString(param.getRedPacketId());
        ImRedPacketInfo redPacketInfo = redisHashMapAdapter.get(RedPacketRedisCons.RED_PACKET_INFO, redPacketIdStr,
                                                                ImRedPacketInfo.class);
        if (Objects.isNull(redPacketInfo)) {
            ImRedPacket redPacket = imRedPacketMapper.selectByPrimaryKey(param.getRedPacketId());
            // When the row does not exist, convert yields an empty info, and that empty value is
            // still written, so later reads of the same id hit Redis instead of the database until
            // the field is cleared.
            redPacketInfo = convert(redPacket);
            redisHashMapAdapter.put(RedPacketRedisCons.RED_PACKET_INFO, redPacketIdStr, redPacketInfo);
        }
        return redPacketInfo;
    }

    @Override
    protected void doClear(RedPacketCacheClearParam param) {
        if (Objects.isNull(param.getRedPacketId())) {
            log.warn("红包id为null，无法清除缓存");
            return;
        }
        redisHashMapAdapter.remove(RedPacketRedisCons.RED_PACKET_INFO, Objects.toString(param.getRedPacketId()));
    }

    private ImRedPacketInfo convert(ImRedPacket redPacket) {
        ImRedPacketInfo info = ImRedPacketInfo.builder().build();
        if (Objects.nonNull(redPacket)) {
            // Copies properties by matching name and type; fields without a counterpart keep the
            // builder defaults.
            BeanUtils.copyProperties(redPacket, info);
        }
        return info;
    }
}
