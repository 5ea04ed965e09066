/*
 * Builds the detail view of one red packet (sender, totals, the list of people who received money,
 * the time it took to empty and the asking user's own share) and caches it as a Redis string keyed
 * by red-packet id. The record comes from RedPacketInfoService.loadCache, the receipts from
 * listRedPacketDistributeRecord and the sender's name and image from getUserInfoWithDefaultValue.
 * The shared part is cached, and the per-user winnerPaid is filled in on every call after the
 * cache step. doClear does nothing, so entries only change through the reload rule and their TTL.
 */
package com.zennerix.localnews.im.service.impl.redpacket.cache.impl;

import com.zennerix.localnews.im.constant.RedPacketRedisCons;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.dto.RedPackageDetailDto;
import com.zennerix.localnews.im.dto.RedPacketDistributeRecordInfo;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.dto.WinnerInfoDto;
import com.zennerix.localnews.im.param.RedPackageDetailParam;
import com.zennerix.localnews.im.param.RedPacketCacheClearParam;
import com.zennerix.localnews.im.service.impl.redpacket.cache.AbstractRedPacketCache;
import com.zennerix.localnews.im.service.impl.redpacket.cache.annotation.RedPacketCacheAnno;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 红包详情
 */
@RedPacketCacheAnno(param = RedPackageDetailParam.class)
public class RedPackageDetailDtoCache extends AbstractRedPacketCache<RedPackageDetailDto, RedPackageDetailParam> {

    @Override
    protected RedPackageDetailDto doLoadCache(RedPackageDetailParam param) {
        KeyGenerator key = RedPacketRedisCons.RED_PACKET_DETAIL_INFO.copy().appendKey(Objects.toString(param.getRedPackageId()));
        RedPackageDetailDto detailDto = redisStringAdapter.get(key, RedPackageDetailDto.class);
        //缓存不存在或红包未抢完时重新加载
        if (Objects.isNull(detailDto) || (Objects.nonNull(detailDto.getTotalNum()) && !Objects.equals(detailDto.getReceivedNum(), detailDto.getTotalNum()))) {
            ImRedPacketInfo redPacketInfo = redPacketInfoService.loadCache(param.getRedPackageId());
            // Stays 0 unless the packet has status 2 or its record is missing, and a 0 means the
            // rebuilt detail is returned without being stored.
            long expireTime = 0L;
            if(Objects.nonNull(redPacketInfo)){
                List<RedPacketDistributeRecordInfo> infos = redPacketInfoService.listRedPacketDistributeRecord(param.getRedPackageId());
                BigDecimal receivedAmount = BigDecimal.ZERO;
                Integer receivedNum = 0;
                List<WinnerInfoDto> winnerInfoDtos = Lists.newArrayList();
                UserBean userBean = getUserInfoWithDefaultValue(redPacketInfo.getSourceUserId());
                if (!CollectionUtils.isEmpty(infos)) {
                    receivedNum = infos.size();
                    // One pass both collects a WinnerInfoDto per receipt and sums the amounts;
                    // amounts 1.20, 0.80 and 3.00 give receivedNum 3 and receivedAmount 5.00.
                    Optional<BigDecimal> optional = infos.stream()
                            .peek(p -> winnerInfoDtos.add(convert(p)))
                            .map(RedPacketDistributeRecordInfo::getAmount)
                            .reduce(BigDecimal::add);
                    if (optional.isPresent()) {
                        receivedAmount = optional.get();
                    }
                }
    
                detailDto = RedPackageDetailDto.builder()
                        .content(redPacketInfo.getRemark())
                        .receivedAmount(receivedAmount)
                        .receivedNum(receivedNum)
                        .sender(userBean.getNickname())
                        .senderImg(userBean.getHeadImg())
                        .totalAmount(redPacketInfo.getTotalAmount())
                        .totalNum(redPacketInfo.getTotalNum())
                        .winners(winnerInfoDtos)
                        .build();
    
                if (Objects.equals(redPacketInfo.getStatus(), (byte) 2)) {
                    //标记手气王
                    if (!CollectionUtils.isEmpty(winnerInfoDtos) && winnerInfoDtos.size() > 1) {
                        Optional<WinnerInfoDto> optional = winnerInfoDtos.stream()
                                .sorted(Comparator.comparing(WinnerInfoDto::getWinnerPaid).reversed())
                                .findFirst();
                        if (optional.isPresent()) {
                            optional.get().setLuckyGuy(Boolean.TRUE);
                        }
                    }
                    detailDto.setSpendTime(getSpendTime(redPacketInfo.getStartTime(), redPacketInfo.getFinishTime()));
                    // For a packet with status 2 the TTL comes from redPacketDetailCacheTime.
                    expireTime = redPacketProperties.getRedPacketDetailCacheTime();
                }
            }else{
                detailDto = RedPackageDetailDto.builder().build();
                // A missing record caches an empty detail for five minutes; its null totalNum
                // makes later reads reuse it instead of reloading.
                expireTime = DEFAULT_CHAT_ROOM_PACKET_INFO_TIME;
            }
            if(expireTime > 0){
                redisStringAdapter.set(key, detailDto, expireTime);
            }
        }

        if (Objects.nonNull(detailDto) && !CollectionUtils.isEmpty(detailDto.getWinners())) {
            Optional<WinnerInfoDto> optional = detailDto.getWinners().stream()
            .filter(p -> Objects.equals(p.getUserId(), Objects.toString(param.getUserId())))
            .findFirst();
            if (optional.isPresent()) {
                detailDto.setWinnerPaid(optional.get().getWinnerPaid());
            }
        }
        return detailDto;
    }

    @Override
    protected void doClear(RedPacketCacheClearParam param) {
    }

    private String getSpendTime(Date startTime, Date finishTime) {
        if (Objects.isNull(startTime) || Objects.isNull(finishTime)) {
            return "";
        }
        ZoneId zone = ZoneId.systemDefault();
        ZoneOffset zoneOffset = ZoneOffset.of("+8");
        LocalDateTime start = LocalDateTime.ofInstant(startTime.toInstant(), zone);
        LocalDateTime finish = LocalDateTime.ofInstant(finishTime.toInstant(), zone);
        // Both instants use the same fixed offset, so the difference is the real number of elapsed
        // seconds whatever the system zone.
        long second = finish.toEpochSecond(zoneOffset) - start.toEpochSecond(zoneOffset);
        // 45 seconds gives "45秒被抢完", 150 seconds gives "2分钟被抢完" through integer division, and
        // anything from 3600 seconds up gives "已被抢完".
        if (second < 60) {
            return StringUtils.join(second + "秒被抢完");
        } else if (second >= 60 && second < 3600) {
            return StringUtils.join((second / 60) + "分钟被抢完");
        } else {
            return "已被抢完";
        }
    }

    private WinnerInfoDto convert(RedPacketDistributeRecordInfo info) {
        // Every winner starts with luckyGuy false, so at most the one chosen in doLoadCache ends
        // up true.
        return WinnerInfoDto.builder().headImg(info.getHeadImg())
                .luckyGuy(Boolean.FALSE)
                .nickName(info.getNickName())
                .receivedTime(info.getReceivedTime())
                .userId(Objects.toString(info.getUserId()))
                .winnerPaid(info.getAmount()).build();
    }

}
