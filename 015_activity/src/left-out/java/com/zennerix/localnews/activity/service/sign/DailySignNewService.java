/*
 * Contract for the newer sign-in flow. Its read side covers sign info, history, today's status and
 * gift info. Its write side covers daily and make-up signing, the reminder toggle, gift receipt
 * and the reward choice offered after a watched video. Each method takes one parameter object and
 * returns a DTO, a list of DTOs or a Boolean, leaving storage and eligibility rules to the
 * implementation.
 */
package com.zennerix.localnews.activity.service.sign;

import com.zennerix.localnews.activity.dto.sign.DailySignDTO;
import com.zennerix.localnews.activity.dto.sign.SignGiftInfoDTO;
import com.zennerix.localnews.activity.dto.sign.SignRecordListDTO;
import com.zennerix.localnews.activity.dto.sign.SignResultDTO;
import com.zennerix.localnews.activity.dto.sign.SignRewardChooseDTO;
import com.zennerix.localnews.activity.dto.sign.SignTodayDTO;
import com.zennerix.localnews.activity.param.sign.FillSignParam;
import com.zennerix.localnews.activity.param.sign.ReceiveGiftParam;
import com.zennerix.localnews.activity.param.sign.SignBasicParam;
import com.zennerix.localnews.activity.param.sign.SignInfoParam;
import com.zennerix.localnews.activity.param.sign.SignRewardChooseParam;
import com.zennerix.localnews.activity.param.sign.SignWarningOperateParam;

import java.util.List;

public interface DailySignNewService {

    /**
     * 签到信息
     */
    DailySignDTO signInfo(SignInfoParam param);

    List<SignRecordListDTO> listSignRecord(SignBasicParam signBasicParam);

    /**
     * 每日签到
     */
    SignResultDTO doSign(SignBasicParam param);

    /**
     * 补签
     */
    SignResultDTO fillSign(FillSignParam param);

    /**
     * 今日签到状态
     */
    SignTodayDTO signStatusToday(SignInfoParam param);

    /**
     * 设置签到提醒
     */
    Boolean signWarningOperate(SignWarningOperateParam param);


    /**
     * 签到礼包信息
     */
    SignGiftInfoDTO signGiftInfo(SignBasicParam param);


    /**
     * 领取礼包
     */
    Boolean receiveGift(ReceiveGiftParam param);


    /**
     * Returns the reward options offered once the user has watched a video after signing.
     */
    List<SignRewardChooseDTO> signAfterWatchVideoReward(SignRewardChooseParam param);
}
