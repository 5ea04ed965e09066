package com.zennerix.localnews.activity.service.redpacket.command;

import com.zennerix.localnews.activity.dto.ScoreDto;
import com.zennerix.localnews.activity.dto.SubtractDTO;
import com.zennerix.localnews.activity.vo.RedPacket;
import com.zennerix.localnews.vo.User;

/**
 * 功能描述:红包剩余金额
 */
public interface RedPacketAmountService {
    /**
     * 设置红包剩余金额(红包设置为领完)
     * @param redPacket 红包对象
     * @param scoreDto 打分对象
     * @param state redis中存储的红包状态
     * @return
     */
    SubtractDTO setSurplusAmount(final RedPacket redPacket, final ScoreDto scoreDto, final User user, final Integer state);

}
