package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinStateDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryParticipatorEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryAddVirtualParam;
import com.zennerix.localnews.merchant.param.activity.LotteryCheckJoinTimesParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseJoinParam;
import com.zennerix.localnews.merchant.service.enums.LotteryUserTypeEnum;
import com.zennerix.newidea.component.vo.Message;

/**
 * 参与者服务接口
 */
public interface LotteryParticipatorService {
    /**
     * 参与抽奖
     * @param param 参数
     * @return result 结果
     */
    LotteryJoinResultDTO join(LotteryPhaseJoinParam param);

    /**
     * 保存参与信息
     * @param participatorEntity 参与者信息实体
     * @return result 结果 统一返回消息结果
     */
    Message save(LotteryParticipatorEntity participatorEntity);

    /**
     * 统计指定类型的参与人数
     * @param lotteryId 抽奖活动ID
     * @param realUserType 用户类型
     * @return result 结果
     */
    int countUserType(Long lotteryId, LotteryUserTypeEnum realUserType);

    /**
     * 添加虚拟人
     * @param lotteryId 抽奖活动ID
     */
    void addVirtual(Long lotteryId);

    /**
     * 自己生成假用户并参与抽奖活动
     * @param param 参数
     */
    void addVirtual(LotteryAddVirtualParam param);

    /**
     * 查询用户的参与记录信息
     * @param param 参数
     * @return result 结果
     */
    LotteryJoinStateDTO getJoinInfo(LotteryCheckJoinTimesParam param);
}
