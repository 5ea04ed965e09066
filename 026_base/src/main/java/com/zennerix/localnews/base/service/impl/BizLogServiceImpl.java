/*
 * Each public method names its event and passes alternating key/value pairs to save. save builds a
 * string map and hands it to BizLogAsyncSaveService. report instead forwards the client's map
 * content without adding "e", "uid" or "ts". Because the insert runs asynchronously and its
 * failures are only logged there, these methods return at once and never see storage errors.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.service.BizLogAsyncSaveService;
import com.zennerix.localnews.base.service.BizLogService;
import com.zennerix.localnews.common.param.PointReportParam;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * Business events as flat records: "e" the event name, "uid" the user, "ts" the server time, then
 * the event's own values (nulls left out); stored by BizLogAsyncSaveService.
 */
@Service
public class BizLogServiceImpl implements BizLogService {

    private final BizLogAsyncSaveService bizLogAsyncSaveService;

    public BizLogServiceImpl(BizLogAsyncSaveService bizLogAsyncSaveService) {
        this.bizLogAsyncSaveService = bizLogAsyncSaveService;
    }

    @Override
    public void newUser(Long userId, String mobile, String objectId, BigDecimal amount, String biz, String desc, Integer type) {
        // Null arguments are left out of the record, so a missing amount leaves no "amount" key.
        save("newUser", userId, "mobile", mobile, "objectId", objectId, "amount", amount, "biz", biz, "desc", desc, "type", type);
    }

    @Override
    public void login(Long userId, Integer type) {
        save("login", userId, "type", type);
    }

    @Override
    public void changeGender(Long userId, int gender, Integer type) {
        save("changeGender", userId, "gender", gender, "type", type);
    }

    @Override
    public void changeArea(Long userId, String areaCode, Integer type) {
        save("changeArea", userId, "areaCode", areaCode, "type", type);
    }

    @Override
    public void scan(int type, String constellation, String gender, String age, String area) {
        // scan has no user, so the record gets no "uid" key. The int type is boxed and stored as
        // its decimal string.
        save("scan", null, "type", type, "constellation", constellation, "gender", gender, "age", age, "area", area);
    }

    @Override
    public void inviteSuccessed(Long inviterId, Long inviteeId, Integer type) {
        // The inviter is stored as uid and the invitee under "inviteeId".
        save("inviteSuccessed", inviterId, "inviteeId", inviteeId, "type", type);
    }

    @Override
    public void joinPrivilege(Long userId, Long inviterId) {
        save("joinPrivilege", userId, "inviterId", inviterId);
    }

    @Override
    public void invitePrivilege(Long userId, Long objectId, Long obtainId) {
        save("invitePrivilege", userId, "objectId", objectId, "obtainId", obtainId);
    }

    @Override
    public void baozhiPrivilege(Long userId, String desc, Integer obtainId, String contentId) {
        save("baozhiPrivilege", userId, "desc", desc, "obtainId", obtainId, "contentId", contentId);
    }

    @Override
    public void buyVip(Long userId) {
        // Only "e", "uid" and "ts" are recorded.
        save("buyVip", userId);
    }

    @Override
    public void inviteVip(Long userId, Integer type) {
        save("inviteVip", userId, "type", type);
    }

    @Override
    public void activateVip(Long userId, Integer days) {
        save("activateVip", userId, "days", days);
    }

    @Override
    public void conformDrawAreaUser(Long userId, String obtainAreaCode) {
        save("conformDrawAreaUser", userId, "obtainAreaCode", obtainAreaCode);
    }

    @Override
    public void lotteryDraw(Long userId, Integer prizeId, BigDecimal exchangeAmount, Integer virtualIntegralExchange, String exchangeAccount) {
        save("lotteryDraw", userId, "prizeId", prizeId, "exchangeAmount", exchangeAmount,
                "virtualIntegralExchange", virtualIntegralExchange, "exchangeAccount", exchangeAccount);
    }

    @Override
    public void initiateWithdrawal(Long userId, BigDecimal amount, Integer type) {
        save("initiateWithdrawal", userId, "amount", amount, "type", type);
    }

    @Override
    public void successWithdrawal(Long userId, BigDecimal amount) {
        save("successWithdrawal", userId, "amount", amount);
    }

    @Override
    public void forumSucceed(Long userId, String objectId, Integer forumType) {
        save("forumSucceed", userId, "objectId", objectId, "forumType", forumType);
    }

    @Override
    public void replySucceed(Long userId, Long objectId, Integer forumType, String desc, Integer type) {
        save("replySucceed", userId, "objectId", objectId, "forumType", forumType, "desc", desc, "type", type);
    }

    @Override
    public void shareForumSucceed(Long userId, Long objectId, String desc, Integer type) {
        save("shareForumSucceed", userId, "objectId", objectId, "desc", desc, "type", type);
    }

    @Override
    public void forumLikeSucceed(Long userId, Long objectId, String remark, Integer type) {
        save("forumLikeSucceed", userId, "objectId", objectId, "remark", remark, "type", type);
    }

    @Override
    public void forumCollectSucceed(Long userId, Long objectId, String desc, Integer forumType, Integer type) {
        save("forumCollectSucceed", userId, "objectId", objectId, "desc", desc, "forumType", forumType, "type", type);
    }

    @Override
    public void sendRedPacket(Long userId, BigDecimal amount, Integer type) {
        save("sendRedPacket", userId, "amount", amount, "type", type);
    }

    @Override
    public void receiveRedPacket(Long userId, BigDecimal amount, Integer type) {
        save("receiveRedPacket", userId, "amount", amount, "type", type);
    }

    @Override
    public void report(PointReportParam param) {
        // The map is copied into a fresh HashMap, so the async write does not share the caller's
        // map. Its keys are stored as given.
        bizLogAsyncSaveService.save(new HashMap<>(param.getMap()));
    }

    private void save(String event, Long userId, Object... keyValues) {
        // The capacity is only a hint; the map grows as needed.
        Map<String, String> map = new HashMap<>(keyValues.length);
        map.put("e", event);
        if (userId != null) {
            map.put("uid", String.valueOf(userId));
        }
        // Epoch milliseconds at the moment the record is built, before the async write.
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        // Walks the pairs: keyValues[i] is the key and keyValues[i + 1] its value. A trailing key
        // without a value is dropped, so ("a", 1, "b") records only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Null values are skipped. Non-null ones become strings via toString, so a BigDecimal
            // 1.50 stays "1.50".
            if (keyValues[i + 1] != null) {
                // A key given twice keeps the last value, and a pair keyed "e", "uid" or "ts"
                // would overwrite those entries.
                map.put(String.valueOf(keyValues[i]), Objects.toString(keyValues[i + 1]));
            }
        }
        bizLogAsyncSaveService.save(map);
    }
}
