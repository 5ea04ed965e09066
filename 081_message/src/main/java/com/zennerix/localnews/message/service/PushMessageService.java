package com.zennerix.localnews.message.service;

import com.zennerix.localnews.message.dto.PushPayloadInfo;

import java.math.BigDecimal;

/**
 * Each reminder method takes display values already formatted as strings, with promotion taking
 * its reward as a BigDecimal. The target user is chosen by userId, while pushMsgByAlias addresses
 * a device alias directly and carries a payload. Callers decide which reminder fits, and the
 * service only delivers it.
 */
public interface PushMessageService {

    /**
     * 招募成功提醒
     *
     * @param userId    用户ID
     * @param userNickname    用户昵称
     */
    void recruitSuccess(Long userId,String userNickname);
    /**
     * 徒弟奖励提醒
     *
     * @param userId    用户ID
     * @param userNickname    用户昵称
     */
    void recruitAward(Long userId,String userNickname,String newUserNickname,String newUserAmount,String todayData);
    /**
     * 徒弟奖励提醒
     *
     * @param userId    用户ID
     * @param userNickname    用户昵称
     */
    void discipleAward(Long userId, String userNickname, String discipleNickname, String amount);
    /**
     * 活动推广提醒
     *
     * @param userId    用户ID
     * @param userNickname    用户昵称
     */
    void promotion(Long userId,String userNickname,String promotionName,String content,BigDecimal amount,String startTime,String endTime);

    /**
     * 金币情况更新提醒
     * @param userId 用户ID
     * @param userNickname    用户昵称
     * @param name 规则名称
     * @param changeCount 变化值（1，-1）
     */
    void moneyChangeNotice(Long userId,String userNickname,String name,String changeCount);

    /**
     * 唤醒徒弟
     *
     * @param userId    用户ID
     * @param newUserNickname    用户昵称
     */
    void wakeApprentice(Long userId,String newUserNickname,String newUserAmount);

    /**
     * 第一次招募成功
     *
     * @param userId    用户ID
     * @param newUserNickname    用户昵称
     */
    void firstRecruit(Long userId,String newUserNickname,String newUserAmount);

    /**
     * pushMsgByAlias
     * @param alias 别名
     * @param title 标题
     * @param content 内容
     * @param payloadInfo 载荷
     */
    void pushMsgByAlias(String alias, String title, String content, PushPayloadInfo payloadInfo);
}
