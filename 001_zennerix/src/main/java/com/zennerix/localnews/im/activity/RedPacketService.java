/*
 * Contract for group red packets: finding the nearest upcoming packet, reading a packet's cached
 * status, creating or removing a plan's current packet, closing a packet, and advancing waiting
 * packets to the receivable state.
 */
package com.zennerix.localnews.im.activity;

import com.zennerix.localnews.im.dto.activity.RedPackageDto;
import com.zennerix.localnews.im.dto.activity.RedPackageStatusDto;
import com.zennerix.localnews.im.param.activity.RedPackageStatusParam;
import com.zennerix.localnews.im.param.group.BaseGroupParam;

public interface RedPacketService {
    /**
     * 拿取距离当前最近的红包
     */
    RedPackageDto getClosestRedpacket(BaseGroupParam param);

    /**
     * 获取红包状态
     */
    RedPackageStatusDto getStatus(RedPackageStatusParam param);

    /**
     * 移除红包投放计划
     */
    void removePlanDetail(Long planId);

    /**
     * 添加红包投放计划,将最近一次的红包投放投放,进入红包详情
     */
    void createPlanDetail(Long planId);

    /**
     * 关闭红包
     */
    void closePlanDetail(Long redpacketDetailId);

    /**
     * 处理等待中的计划
     */
    void processStatusPlan();
}
