package com.zennerix.localnews.user.attribute;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.dto.UserRedPacketDTO;

import java.math.BigDecimal;

/**
 * Newcomer red packet: whether it can be offered and claimed, and paying it out.
 */
public interface RedPacketService {

    /**
     * 用户领取红包
     *
     * @param userId 用户id
     * @param param  基础参数
     * @return 领取红包的金额
     */
    Json<BigDecimal> userReceiveRedPacket(Long userId, BasicParam param, String geocode);

    /**
     * 是否开启红包
     * @param userId
     */
    UserRedPacketDTO enableRedPacket(String devcId,Long userId, String geocode);
}
