/*
 * Keeps each user's allowance for one vote in a Redis hash with two fields: votes cast so far and
 * remaining chances. Subclasses decide the hash key and its expiry. addTime grants a chance and
 * vote spends one, each reading the hash first and refreshing the expiry afterwards. A vote that
 * passes its check then records the chosen options in a per-vote Redis counter hash, the user's
 * last-choice string, and batched database count updates and per-option records. The set helpers
 * put a detail DTO into a fixed button state for the subclasses' deal methods.
 */
package com.zennerix.localnews.activity.vote.strategy.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.activity.domain.VoteChoiceCountMapper;
import com.zennerix.localnews.activity.domain.VoteChoiceRecordMapper;
import com.zennerix.localnews.activity.dto.VoteDetailDTO;
import com.zennerix.localnews.activity.param.VoteParam;
import com.zennerix.localnews.activity.param.VotePinParam;
import com.zennerix.localnews.activity.vo.VoteChoiceCountBean;
import com.zennerix.localnews.activity.vo.VoteChoiceRecordBean;
import com.zennerix.localnews.activity.vote.strategy.IVoteStrategy;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractVoteStrategy implements IVoteStrategy {
    private static final Logger log = LoggerFactory.getLogger(AbstractVoteStrategy.class);

    /**
     * Hash field counting the votes the user has cast under the current key.
     */
    static final String VOTE_TOTAL = "vt";

    /**
     * Hash field holding the remaining vote chances; it is absent until the first vote or grant
     * under the key.
     */
    static final String TIMES = "t";

    @Autowired
    protected RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    protected RedisStringAdapter redisStringAdapter;

    @Autowired
    private SequenceCreater sequenceCreater;

    /**
     * addTime, vote and deal all build the key through this method, so they read and write the
     * same counters for a given scope.
     */
    abstract KeyGenerator buildKey(Long userId, Long voteId);

    abstract void expired(KeyGenerator key, Date endTime);

    @Override
    public Message addTime(VoteDetailDTO detail, VotePinParam param) {
        KeyGenerator key = this.buildKey(param.getUserId(), param.getVoteId());
        Map<String, Long> userVoteMap = redisHashMapAdapter.entries(key, Long.class);
        Long voteTotal = userVoteMap.get(VOTE_TOTAL);
        Long times = userVoteMap.get(TIMES);
        // 最多次数
        long max = detail.getMax() + 1;
        if (null != voteTotal && voteTotal >= max) {
            log.info("新增投票次数，但已达到总数上限，业务逻辑有问题，需要排查。参数：[{}]", param);
            return Message.build(false, "已达到投票总数上限");
        }
        if (null != times && times >= max) {
            return Message.build(false, "今日可获得的投票数量达到上限");
        }
        // 执行新增投票次数
        redisHashMapAdapter.increment(key, TIMES, 1);
        // 设置过期时间
        expired(key, detail.getEndTime());
        return Message.build();
    }

    @Override
    public Message vote(VoteDetailDTO detail, VoteParam param) {
        KeyGenerator key = this.buildKey(param.getUserId(), param.getVoteId());
        Map<String, Long> userVoteMap = redisHashMapAdapter.entries(key, Long.class);
        Long times = userVoteMap.get(TIMES);
        // Zero chances blocks the vote. A missing TIMES field means nothing has been cast or
        // granted under this key, so that first vote goes through.
        if (null != times && times == 0) {
            log.info("用户已无投票次数，投票动作仍被调用。参数：[{}]", param);
            return Message.build(false, "用户没有投票次数");
        }
        // The first vote is marked by writing 0 rather than decrementing, so the next vote hits
        // the zero check above until addTime grants a chance.
        if (times == null) {
            redisHashMapAdapter.put(key, TIMES, 0);
        } else {
            // 可投票次数-1
            redisHashMapAdapter.increment(key, TIMES, -1);
        }
        // 总投票次数+1
        redisHashMapAdapter.increment(key, VOTE_TOTAL, 1);
        // 设置过期时间
        this.expired(key, detail.getEndTime());

        // Runs only after the allowance check passes, so a refused vote records no option counts.
        saveVote(param);

        return Message.build();
    }

    /**
     * optionIds is a comma-separated list of numeric ids. A non-numeric id makes Long.valueOf
     * throw mid-loop, after earlier options' Redis counters were already incremented.
     */
    private void saveVote(VoteParam param) {
        //根据逗号切分
        String[] optionIdArray = StringUtils.split(param.getOptionIds(), ",");
        //同一选项在一次投票中只计一次
        Set<String> optionIdSet = new LinkedHashSet<>(Arrays.asList(optionIdArray));

        //设置用户最后一次投的票
        KeyGenerator lastVoteKey = RedisConfig.LAST_VOTE_KEY.copy()
                .appendKey(param.getVoteId())
                .appendKey(param.getUserId());
        // 设置用户的最后一次投票
        redisStringAdapter.set(lastVoteKey, param.getOptionIds());

        // One hash per vote maps each option id to its running count and is shared by all users.
        KeyGenerator voteOptionsKey = RedisConfig.VOTE_OPTIONS_KEY.copy().appendKey(param.getVoteId());
        List<VoteChoiceCountBean> choiceCountList = Lists.newArrayList();
        List<VoteChoiceRecordBean> choiceRecordList = Lists.newArrayList();

        //投票选项：选项id -> 投票数量
        for (String optionId : optionIdSet) {
            //选项+1
            redisHashMapAdapter.increment(voteOptionsKey, optionId, 1);

            // One count bean per distinct option, carrying only the vote, relation and option ids.
            choiceCountList.add(
                    VoteChoiceCountBean.builder().voteId(param.getVoteId())
                            .relationId(param.getRelationId())
                            .optionId(Long.valueOf(optionId))
                            .build()
            );

            // Each record gets its own id from the sequence generator and its own timestamp.
            choiceRecordList.add(
                    VoteChoiceRecordBean.builder()
                            .createTime(new Date())
                            .id(sequenceCreater.nextLongId())
                            .optionId(Long.valueOf(optionId))
                            .relationId(param.getRelationId())
                            .userId(param.getUserId())
                            .voteId(param.getVoteId())
                            .build()
            );
        }

        // Both batches run after the loop, so every Redis counter is already incremented before
        // either database write starts.
        MybatisBatchBuilder.create(VoteChoiceCountMapper.class, choiceCountList)
                .run((mapper, bean) -> mapper.updateCount(bean));
        MybatisBatchBuilder.create(VoteChoiceRecordMapper.class, choiceRecordList)
                .run((mapper, bean) -> mapper.insert(bean));
    }

    /**
     * Disables the button but keeps the VOTE action; the status label is left unchanged.
     */
    void setNotStart(VoteDetailDTO detail) {
        detail.setStatus(ButtonStatus.DISABLE.name());
        detail.setSubTitle(null);
        detail.setAction(Action.VOTE.name());
    }

    void setExpired(VoteDetailDTO detail) {
        detail.setStatus(ButtonStatus.DISABLE.name());
        detail.setStatusLabel("投票活动已结束");
        detail.setSubTitle(null);
        detail.setAction(Action.SHARE.name());
    }

    /**
     * Clears every option's checked flag, so the user starts a fresh choice. getOptions must not
     * return null.
     */
    void setVote(VoteDetailDTO detail) {
        detail.setStatus(ButtonStatus.ENABLE.name());
        detail.setStatusLabel("投票");
        detail.setSubTitle(null);
        detail.setAction(Action.VOTE.name());
        detail.getOptions().forEach(item -> {
            item.setChecked(false);
        });
    }


    /**
     * The constant names are what the detail DTO stores as its action string.
     */
    protected enum Action {
        VOTE,
        SHARE
    }

    /**
     * The constant names are what the detail DTO stores as its status string.
     */
    protected enum ButtonStatus {
        ENABLE, DISABLE
    }
}
