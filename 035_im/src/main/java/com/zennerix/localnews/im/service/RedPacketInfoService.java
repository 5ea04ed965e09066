/*
 * Declares red-packet data access keyed by red-packet id: a cached info load and its clearing,
 * storing a distribution plan along with its cache, popping plan entries, and adding and listing
 * distribution records.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.dto.RedPackageDetailDto;
import com.zennerix.localnews.im.dto.RedPacketDistributePlanInfo;
import com.zennerix.localnews.im.dto.RedPacketDistributeRecordInfo;
import com.zennerix.localnews.im.entity.ImRedPacketDistributePlan;
import com.zennerix.localnews.im.param.RedPackageDetailParam;

import java.util.List;

/**
 * @description: 红包信息相关的服务
 **/
public interface RedPacketInfoService {

    ImRedPacketInfo loadCache(Long redPacketId);

    void clearCache(Long redPacketId);

    /**
     * Takes the whole plan list for one red packet in a single call.
     */
    void createRedPacketDistributePlanAndCache(List<ImRedPacketDistributePlan> plan, Long redPacketId);

    List<RedPacketDistributeRecordInfo> listRedPacketDistributeRecord(Long redPacketId);

    RedPacketDistributeRecordInfo addRedPacketDistributeRecord(RedPacketDistributePlanInfo plan, Long userId);

    /**
     * The plan entry returned here is the type addRedPacketDistributeRecord takes, together with a
     * user id, to produce a record.
     */
    RedPacketDistributePlanInfo popPlan(Long redPacketId);

    RedPackageDetailDto redPackageDetail(RedPackageDetailParam param);
}
