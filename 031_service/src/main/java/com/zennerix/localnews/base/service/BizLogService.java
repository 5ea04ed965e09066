/*
 * Declares business event logging: new users, login, gender and area changes, scans, invitations,
 * privileges, VIP purchase and activation, lottery draws, withdrawals, forum posts, replies,
 * likes, collects and shares, red packets, and a point report. Every method returns void, so
 * callers get no result back from logging. Most methods take the acting user's ID as their first
 * argument.
 */
package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.param.PointReportParam;

import java.math.BigDecimal;

public interface BizLogService {
    void newUser(Long userId, String mobile, String objectId, BigDecimal amount, String biz, String desc, Integer type);

    void login(Long userId, Integer type);

    void changeGender(Long userId, int gender, Integer type);

    void changeArea(Long userId, String areaCode, Integer type);

    /**
     * Takes no user ID; the scanned profile arrives as constellation, gender, age and area strings
     * with an int type.
     */
    void scan(int type, String constellation, String gender, String age, String area);

    void inviteSuccessed(Long inviterId, Long inviteeId, Integer type);

    void joinPrivilege(Long userId, Long inviterId);

    void invitePrivilege(Long userId, Long objectId, Long obtainId);

    /**
     * Here obtainId is an Integer and contentId a String, while invitePrivilege passes Long IDs.
     */
    void baozhiPrivilege(Long userId, String desc, Integer obtainId, String contentId);

    void buyVip(Long userId);

    void inviteVip(Long userId, Integer type);

    void activateVip(Long userId, Integer days);

    void conformDrawAreaUser(Long userId, String obtainAreaCode);

    void lotteryDraw(Long userId, Integer prizeId, BigDecimal exchangeAmount, Integer virtualIntegralExchange, String exchangeAccount);

    void initiateWithdrawal(Long userId, BigDecimal amount, Integer type);

    void successWithdrawal(Long userId, BigDecimal amount);

    void forumSucceed(Long userId, String objectId, Integer forumType);

    void replySucceed(Long userId, Long objectId, Integer forumType, String desc, Integer type);

    void shareForumSucceed(Long userId, Long objectId, String desc, Integer type);

    void forumLikeSucceed(Long userId, Long objectId, String remark, Integer type);

    void forumCollectSucceed(Long userId, Long objectId, String desc, Integer forumType, Integer type);

    void sendRedPacket(Long userId, BigDecimal amount, Integer type);

    void receiveRedPacket(Long userId, BigDecimal amount, Integer type);

    /**
     * Takes a whole PointReportParam instead of separate fields.
     */
    void report(PointReportParam param);
}
