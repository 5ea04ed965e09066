package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.dto.RedPackageDetailDto;
import com.zennerix.localnews.im.dto.RedPackageDto;
import com.zennerix.localnews.im.dto.RedPackageStatusDto;
import com.zennerix.localnews.im.param.ChatRoomNearestTimingRedPacketPlanInfoParam;
import com.zennerix.localnews.im.param.ImRedPacketInfoParam;
import com.zennerix.localnews.im.param.OpenRedPackageParam;
import com.zennerix.localnews.im.param.RedPackageDetailParam;
import com.zennerix.localnews.im.param.RedPackageStatusParam;
import com.zennerix.newidea.component.vo.Message;

/**
 * @Description 红包业务服务
 */
public interface RedPacketBusinessService {

    /**
     * 创建并发送红包
     * @param imRedPacketInfoParam
     * @return
     */
    Message createAndSent(ImRedPacketInfoParam imRedPacketInfoParam);

    /**
     * 帮用户拆解红包并返回用户拆解结果，如果抢到就返回抢到的结果
     * @param openRedPackageParam
     * @return
     */
    RedPackageDetailDto openAndGetInfoIfSuccess(OpenRedPackageParam openRedPackageParam);


    /**
     * 返回聊天室最近的一个定时红包
     * @param plan
     * @return
     */
    RedPackageDto chatRoomNearestTimingRedPacketPlanInfo(ChatRoomNearestTimingRedPacketPlanInfoParam plan);

    /**
     * 返回红包的状态信息
     * @param param
     * @return
     */
    RedPackageStatusDto redPackageStatus(RedPackageStatusParam param);

    /**
     * 返回红包的详情信息
     * @param param
     * @return
     */
    RedPackageDetailDto redPackageDetail(RedPackageDetailParam param);
}
