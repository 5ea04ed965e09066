package com.zennerix.localnews.activity.service.redpacket.command;

import com.zennerix.localnews.activity.dto.CommandResultDTO;
import com.zennerix.localnews.activity.dto.ScoreDto;
import com.zennerix.localnews.vo.User;

/**
 * Handles claiming a red packet after the user's voice has been scored.
 */
public interface RedPacketObtainService {

    /**
     * 用户抢红包时调用方法(打分后)
     *
     * @param redPacketId  红包id
     * @param scoreDto     打分对象
     * @param user         用户公共对象
     * @param amountStates 近邻剩余金额的标示(Redis )
     * @return 返回抢红包记录
     */
    CommandResultDTO obtainRedPacket(Long redPacketId, ScoreDto scoreDto, User user, Integer amountStates, Integer channel);

    /**
     * 公益抢红包调用改方法
     *
     * @param redPacketId
     * @param amountStates
     * @return
     */
    CommandResultDTO publicObtainRedPacket(Long redPacketId, Integer amountStates, String nickname, String headImgUrl, ScoreDto scoreDto, User user, Integer mode, Integer channel);


    /**
     * 新用户发红包
     *
     * @param provinceCode
     * @param cityCode
     * @param clientType
     * @param user
     * @return
     */
    String getNewUserRpAmount(String provinceCode, String cityCode, Integer clientType, User user);
}
