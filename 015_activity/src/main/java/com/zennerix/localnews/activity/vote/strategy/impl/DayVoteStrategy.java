/*
 * Scopes a user's vote counters to the current day, so the allowance starts over each day. deal
 * turns those counters into the vote button's status, label, subtitle and action. The counting and
 * option recording come from the parent class; this class supplies only the key, the expiry and
 * the display rules.
 */
package com.zennerix.localnews.activity.vote.strategy.impl;

import com.zennerix.localnews.activity.dto.VoteDetailDTO;
import com.zennerix.localnews.activity.param.VotePinParam;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 按日计算的投票策略
 * 投票次数按天统计，分享可增加投票机会
 **/
@Component
public class DayVoteStrategy extends AbstractVoteStrategy {
    private static final Logger log = LoggerFactory.getLogger(DayVoteStrategy.class);

    @Override
    KeyGenerator buildKey(Long userId, Long voteId) {
        // Today's date, formatted without delimiters, is the last key part, so each day gets a new
        // hash and fresh counters.
        String subKey = DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date());
        return RedisConfig.USER_VOTE_KEY.copy()
                .appendKey(voteId)
                .appendKey(userId)
                .appendKey(subKey);
    }

    @Override
    void expired(KeyGenerator key, Date endTime) {
        // endTime is not used here; the expiry depends only on the current seconds plus a random
        // offset.
        redisHashMapAdapter.expire(key, DateUtils.getCurSeconds() + RandomUtils.nextLong(1000, 100000));
    }

    @Override
    public void deal(VoteDetailDTO detail, VotePinParam param) {
        KeyGenerator key = this.buildKey(param.getUserId(), param.getVoteId());
        Map<String, Long> userVoteMap = redisHashMapAdapter.entries(key, Long.class);

        Long voteTotal = userVoteMap.get(VOTE_TOTAL);
        // A missing total means no vote today and is counted as 0.
        voteTotal = null == voteTotal ? 0 : voteTotal;

        Long times = userVoteMap.get(TIMES);

        // 最多次数
        long max = detail.getMax() + 1;

        // Expired and not-started states take priority over the user's counters.
        if (detail.getExpired()) {
            setExpired(detail);
        } else if (detail.getNotStart()) {
            setNotStart(detail);
        } else if (null != times && times <= 0) {
            if (max > voteTotal) {
                long haveTimes = max - voteTotal;
                detail.setStatus(ButtonStatus.ENABLE.name());
                detail.setStatusLabel("你已投票，点击分享可再投一次哦");
                detail.setSubTitle("今日还可再投" + haveTimes +"次");
                detail.setAction(Action.SHARE.name());
            } else if (voteTotal == max) {
                detail.setStatus(ButtonStatus.DISABLE.name());
                detail.setStatusLabel("你已投票");
                detail.setSubTitle("今日投票次数已用完，明日可继续投哦");
                detail.setAction(Action.SHARE.name());
            }
        } else {
            //尚未投票或仍有可投票次数
            setVote(detail);
        }
    }

    @Override
    public String name() {
        return "DAY";
    }
}
