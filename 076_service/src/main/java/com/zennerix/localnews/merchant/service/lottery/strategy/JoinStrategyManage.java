/*
 * Sends a user's request to join a lottery phase to the first join strategy in the injected list
 * whose match accepts it. A distributed lock keyed by phase id and user id guards each attempt.
 * When the lock cannot be taken, no strategy runs. While the lock is held, the phase's core info
 * is loaded into the context before any strategy is consulted, because the join flow reads
 * phaseInfo from it. The whole call runs in a transaction that rolls back on any exception.
 */
package com.zennerix.localnews.merchant.service.lottery.strategy;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.lottery.LotteryPhaseMapper;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseJoinParam;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinResultEnum;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;
import com.zennerix.newidea.component.redis.DistributedLock;

import java.util.List;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Component
public class JoinStrategyManage {

    /**
     * Spring supplies every IJoinStrategy bean in this list. The loop stops at the first match, so
     * if two strategies match the same context, the earlier one in the list wins.
     */
    private final List<IJoinStrategy> strategies;
    private final LotteryPhaseMapper lotteryPhaseMapper;
    private final DistributedLock distributedLock;

    @Autowired
    public JoinStrategyManage(List<IJoinStrategy> strategies,
                              LotteryPhaseMapper lotteryPhaseMapper, DistributedLock distributedLock) {
        this.strategies = strategies;
        this.distributedLock = distributedLock;
        this.lotteryPhaseMapper = lotteryPhaseMapper;
    }


    /**
     * 用户参与活动策略的执行方法
     * 根据用户传递过来的参数，寻找适合的策略进行参与活动处理
     * @param context 请求上下文参数
     * @return 请求执行结果处理
     */
    @Transactional(rollbackFor = Exception.class)
    public LotteryJoinResultDTO execute(LotteryJoinContext context) {

        if (log.isDebugEnabled()) {
            log.debug("用户参与活动，参与参数：[{}]", context);
        }
        LotteryPhaseJoinParam param = context.getParam();
        //1. 判断用户是否正在参与该活动
        String resourceId = RedisConfig.ACTIVITY_LOTTERY_RESOUCE_KEY.copy().appendKey(param.getPhaseId())
                .appendKey(param.getUserId()).gen();
        // A fresh random id marks this attempt as the lock owner. The same id is passed to unlock,
        // so the release names the owner that acquired the lock.
        String requestId = UUID.randomUUID().toString();
        // When lock returns false, the strategy loop is skipped and the method goes straight to
        // the failure result below.
        if (distributedLock.lock(resourceId, requestId)) {
            //2. 获取活动核心信息
            context.setPhaseInfo(lotteryPhaseMapper.getCorePhaseInfo(param.getPhaseId()));
            //3. 根据参数匹配合适的策略进行处理
            for (IJoinStrategy strategy: strategies) {
                //3.1 当前活动参与请求是否匹配当前策略
                if (strategy.match(context)) {
                    //3.2 参与活动处理.
                    LotteryJoinResultDTO resultDTO = strategy.execute(context);
                    log.info("参与夺宝活动完成，参与方式：{},参与参数：{},参与结果：{}", strategy.getClass().getSimpleName(),
                            JSON.toJSONString(param), JSON.toJSONString(resultDTO));
                    // Released after the strategy returns normally and its result has been logged,
                    // while still inside the transaction.
                    distributedLock.unlock(resourceId, requestId);
                    //3.3 返回结果处理
                    return resultDTO;
                }
            }
        }
        // Reached when the lock was not obtained or when no strategy matched. Both cases end the
        // same way.
        log.error("参与活动失败，请求的参与方式不存在或存在重复点击，请求参数：{}", JSON.toJSONString(param));
        // Reports FINISH with success false. This is the same code AbstractJoinStrategy returns
        // for a phase that is over or full.
        return LotteryJoinResultDTO.builder().success(false).joinResult(LotteryJoinResultEnum.FINISH.getCode()).build();
    }
}
