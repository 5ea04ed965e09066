package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.entity.ImTimingRedPacketPlan;
import com.zennerix.newidea.component.vo.Message;

/**
 * @Description 定时红包计划服务
 */
public interface TimingRedPacketPlanService {

    /**
     * 根据定时红包计划来创建红包
     *
     * @param planId
     * @return
     */
    Message createRedPacketFromPlan(Long planId);


    /**
     * 获取聊天室最近的一个定时红包
     *
     * @param chatRoomId
     * @return
     */
    ImTimingRedPacketPlan getChatRoomNearestTimingRedPacketPlan(String chatRoomId);
}
