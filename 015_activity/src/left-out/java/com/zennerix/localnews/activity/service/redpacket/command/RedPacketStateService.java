package com.zennerix.localnews.activity.service.redpacket.command;

import com.zennerix.localnews.activity.common.constant.ObtainStatesEnum;
import com.zennerix.localnews.activity.common.constant.RedPacketObtainStatesEnum;
import com.zennerix.localnews.activity.dto.UserObtainRpStatesDTO;
import com.zennerix.localnews.activity.vo.RedPacket;

import java.math.BigDecimal;

/**
 * Checks a red packet's claim state for a user.
 */
public interface RedPacketStateService {


    /**
     * 检查是否登录过
     *
     * @param id
     * @return
     */
    RedPacketObtainStatesEnum rpStatesCheck(RedPacket redPacket, Long id);

    /**
     * 判断是否被该用户抢到过
     *
     * @param redPacketId
     * @param userId
     * @return
     */
    Boolean isObtainedByUser(Long redPacketId, Long userId);

    /**
     * 获取当前状态(此阶段仅仅作为redis中相关状态的判断,请先做新用户的同时在进行数据)
     *
     * @param surplusAmount redis中存储的参数(右边)
     * @return
     */
    ObtainStatesEnum rpObtainStatus(BigDecimal surplusAmount, BigDecimal total);


    /**
     * 用户可领取红包的状态
     *
     * @param redPacketId
     * @param userId
     * @return
     */
    UserObtainRpStatesDTO userObtainRpStates(BigDecimal surplusAmount, Long redPacketId, Long userId);
}
