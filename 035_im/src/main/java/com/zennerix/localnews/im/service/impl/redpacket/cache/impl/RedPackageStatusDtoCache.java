/*
 * Builds the red packet status a given user sees, caching the packet's shared part in Redis under
 * a key made from the packet id. On a cache miss, doLoadCache fills the entry from the packet info
 * service and the sender's profile and stores it for the configured status cache time. After that,
 * every call turns the packet status into a per-user value by checking that user against the
 * packet's distribution records. doClear deletes the same key, so the next load rebuilds it from
 * the service.
 */
package com.zennerix.localnews.im.service.impl.redpacket.cache.impl;

import com.zennerix.localnews.im.constant.RedPacketRedisCons;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.dto.RedPackageStatusDto;
import com.zennerix.localnews.im.dto.RedPacketDistributeRecordInfo;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.en.RedPacketAction;
import com.zennerix.localnews.im.param.RedPackageStatusParam;
import com.zennerix.localnews.im.param.RedPacketCacheClearParam;
import com.zennerix.localnews.im.service.impl.redpacket.cache.AbstractRedPacketCache;
import com.zennerix.localnews.im.service.impl.redpacket.cache.annotation.RedPacketCacheAnno;
import com.zennerix.newidea.component.redis.KeyGenerator;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * 获取红包id->红包状态
 */
@RedPacketCacheAnno(param = RedPackageStatusParam.class, actions = {
        RedPacketAction.CREATE_RED_PACKET,
        RedPacketAction.OPEN_RED_PACKET_FINISHED
})
public class RedPackageStatusDtoCache extends AbstractRedPacketCache<RedPackageStatusDto, RedPackageStatusParam> {

    @Override
    protected RedPackageStatusDto doLoadCache(RedPackageStatusParam param) {
        KeyGenerator key = RedPacketRedisCons.RED_PACKET_STATUS_INFO.copy()
                .appendKey(Objects.toString(param.getRedPackageId()));
        RedPackageStatusDto statusDto = redisStringAdapter.get(key, RedPackageStatusDto.class);
        // On a miss, the DTO is rebuilt and written back before the per-user step below, so the
        // cached entry holds the packet's own status and is shared by all users.
        if (Objects.isNull(statusDto)) {
            ImRedPacketInfo redPacketInfo = redPacketInfoService.loadCache(param.getRedPackageId());
            if (Objects.nonNull(redPacketInfo)) {
                UserBean userBean = getUserInfoWithDefaultValue(redPacketInfo.getSourceUserId());
                statusDto = RedPackageStatusDto.builder()
                        .content(redPacketInfo.getRemark())
                        .id(redPacketInfo.getId())
                        .sender(userBean.getNickname())
                        .status(redPacketInfo.getStatus())
                        .senderImg(userBean.getHeadImg())
                        .build();
            } else {
                // An unknown packet still gets an empty DTO cached. Repeat lookups then hit Redis,
                // and its null status makes the per-user step below skip.
                statusDto = RedPackageStatusDto.builder().build();
            }
            redisStringAdapter.set(key, statusDto, redPacketProperties.getRedPacketStatusCacheTime());
        }

        // Per-user status: 2 if the user has a distribution record for this packet. Otherwise it
        // is 0 when the packet status is 2, else 1. For example, a user with no record on a packet
        // whose status is 2 gets 0.
        if (Objects.nonNull(statusDto.getStatus())) {
            List<RedPacketDistributeRecordInfo> redPacketDistributeRecordInfos = redPacketInfoService.listRedPacketDistributeRecord(param.getRedPackageId());
            Optional<RedPacketDistributeRecordInfo> optional = redPacketDistributeRecordInfos.stream()
                    .filter(p -> Objects.equals(p.getUserId(), param.getUserId()))
                    .findFirst();
            Byte status;
            if (optional.isPresent()) {
                status = 2;
            } else {
                status = Objects.equals(statusDto.getStatus(), (byte) 2) ? (byte) 0 : (byte) 1;
            }
            statusDto.setStatus(status);
        }
        return statusDto;
    }

    @Override
    protected void doClear(RedPacketCacheClearParam param) {
        // Without a packet id no key can be built, so it only logs and removes nothing.
        if(Objects.isNull(param.getRedPacketId())) {
            log.warn("红包id为空，无法清除状态信息");
            return;
        }
        KeyGenerator key = RedPacketRedisCons.RED_PACKET_STATUS_INFO.copy()
                .appendKey(Objects.toString(param.getRedPacketId()));
        redisStringAdapter.remove(key);
    }
}
