/*
 * Drains a per-pair Redis queue of flower gifts from one user to another, moves the allowed total
 * between their accounts, then writes ledger entries and reports each gift. doFlowerPresentConsume
 * runs asynchronously and pops queued TransformParam items until the queue stays empty for 2
 * seconds. It then calls calculateFlowerNum through the Spring bean so that method's own
 * transaction and retry apply. Only the gifts that fit the giver's usable balance come back, and
 * those are passed to generateFlowerDetail and doDataReport. The "userId:targetUserId" name ties
 * together the queue key and the entry removed from the processor set when a run ends.
 */
package com.zennerix.localnews.user.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.GoldEnum;
import com.zennerix.localnews.user.enums.GoldFlowTypeEnum;
import com.zennerix.localnews.user.exception.UserAccountHandlerNotEnoughException;
import com.zennerix.localnews.user.integration.BizLogIntegrationService;
import com.zennerix.localnews.user.param.TransformGoldParam;
import com.zennerix.localnews.user.param.TransformParam;
import com.zennerix.localnews.user.service.GoldFlowService;
import com.zennerix.localnews.user.service.ProcessorService;
import com.zennerix.localnews.user.service.UserAccountService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.vo.GoldFlow;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.retry.annotation.Retryable;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.util.CollectionUtils;

/**
 * @Description 赠送小红花的数据处理器
 */
@Service
public class ProcessorServiceImpl extends BaseService implements ProcessorService {
    private static final Logger log = LoggerFactory.getLogger(ProcessorServiceImpl.class);
    /**
     * Holds the per-pair gift queue; items are popped from the right here and pushed back on the
     * left after a failure.
     */
    private final RedisListAdapter redisListAdapter;
    /**
     * Holds the names of running processors; this class only removes its own name from it.
     */
    private final RedisSetAdapter redisSetAdapter;
    private final UserAccountService userAccountService;
    private final GoldFlowService goldFlowService;
    private final UserService userService;
    /**
     * Used directly by calculateFlowerNum to open, commit and roll back a REQUIRES_NEW transaction
     * by hand.
     */
    private final DataSourceTransactionManager dstManager;

    private final BizLogIntegrationService bizLogIntegrationService;

    /**
     * Returns without touching the queue or the processor set when either user is missing from the
     * Redis user cache; otherwise the loop below ends only by returning after processing or by an
     * exception.
     */
    @Override
    @Async
    public void doFlowerPresentConsume(Long userId, Long targetUserId) {
        // For users 7 and 9 the name is "7:9"; it is appended to the queue key and is also the
        // member removed from the processor set.
        String name = userId + ":" + targetUserId;
        log.debug("进入处理器，处理器名：[{}]", name);
        UserInfoDTO user = userService.getUserFromRedisDB(userId);
        UserInfoDTO targetUser = this.userService.getUserFromRedisDB(targetUserId);

        if (null != user && null != targetUser) {
            //用户存在才进行数据统计处理
            KeyGenerator queueKeyGenerator = RedisConfig.USER_PRESENT_FLOWER_QUEUE.copy().appendKey(name);
            KeyGenerator processorKeyGenerator = RedisConfig.USER_PRESENT_FLOWER_PROCESSOR.copy();

            List<TransformParam> transformParamList = new ArrayList<>();
            boolean transferred = false;

            try {
                //从redis中获取数据后放入list
                while (true) {
                    // Each pop waits up to 2 seconds, so the loop keeps collecting gifts while
                    // they arrive and moves on once the queue has been idle that long.
                    TransformParam t = redisListAdapter.blockRightPop(queueKeyGenerator, TransformParam.class, 2L, TimeUnit.SECONDS);
                    if (null == t) {
                        //队列阻塞2秒钟仍无数据，可以启动进行数据处理了
                        log.debug("在等待2秒钟后，队列仍无数据，可以开始进行数据处理");

                        //执行数据统计处理
                        // 1、开始转移小红花数量
                        log.debug("开始转移小红花数量");

                        // Called on the bean from the Spring context rather than on this, so the
                        // proxy applies the retry on calculateFlowerNum; the result replaces the
                        // list with only the gifts that fit the balance.
                        transformParamList = SpringContextHolder.getBean(ProcessorService.class).calculateFlowerNum(transformParamList, userId, targetUserId);
                        // Marks the transfer as committed, so a later failure in the ledger or
                        // report step does not requeue gifts whose flowers have already moved.
                        transferred = true;

                        log.debug("开始生产小红花明细:[{}]", JSONObject.toJSON(transformParamList));
                        // An empty result, for example when the balance covers no gift, skips both
                        // the ledger and the report.
                        if (!CollectionUtils.isEmpty(transformParamList)) {
                            //生成小红花流水
                            generateFlowerDetail(user, targetUser, transformParamList);
                            //上传大数据中心
                            doDataReport(transformParamList);
                        }
                        //释放锁
                        return;
                    }
                    log.debug("从redis中取出数据:[{}]", JSONObject.toJSON(t));
                    transformParamList.add(t);
                }

            } catch (Exception e) {
                //处理器出现问题，将数据重新放入redis，并向上级抛出
                log.error("处理器出现错误,将数据重新放入redis，并向上级抛出");
                //如果list中有数据，那么将数据重新放入redis
                if (!transferred && !CollectionUtils.isEmpty(transformParamList)) {
                    // On failure before the transfer commits, the collected items are pushed back
                    // one by one, and the exception is rethrown so the async executor sees it.
                    for (TransformParam p : transformParamList) {
                        redisListAdapter.leftPush(queueKeyGenerator, p);
                    }
                }
                throw e;
            } finally {
                // Runs on both the return and the rethrow path, so the processor name leaves the
                // set whatever the outcome.
                log.debug("处理完毕，将处理器删除");
                //可以释放处理资源
                redisSetAdapter.remove(processorKeyGenerator, name);
            }
        }
        // Reached only when a user is missing, because the loop above is left solely by return or
        // exception.
        log.error("用户不存在，直接退出");
    }

    /**
     * Sends one point event per committed gift; with num 20 and target user 5 the ev value becomes
     * "112.20.5".
     */
    private void doDataReport(List<TransformParam> transformParamList) {
        for (TransformParam param : transformParamList) {
            PointReportParam reportParam = PointReportParam.build(param);
            reportParam.e("3034");  //统一点击
            reportParam.ev(StringUtils.join("112.", param.getNum(), ".", String.valueOf(param.getTargetUserId())));  //event:112.20.20180924014802
            reportParam.put("uid", String.valueOf(param.getUserId()));      //uid:10000263
            reportParam.put("a", Objects.toString(param.getAreaCode()));//a:35    源站国标地区码
            bizLogIntegrationService.point(reportParam);
            if (log.isDebugEnabled()) {
                log.debug("上传userId: [{}] 领取小红花: [{}]事件，请求参数: {}", param.getTargetUserId(), param.getNum(), reportParam);
            }
        }
    }

    /**
     * Builds two ledger entries per gift and writes them in two batches, the giver's list first.
     */
    private void generateFlowerDetail(UserInfoDTO user, UserInfoDTO targetUser, List<TransformParam> transformParamList) {
        List<GoldFlow> goldFlowList = new ArrayList<>();
        List<GoldFlow> targetGoldFlowList = new ArrayList<>();
        for (TransformParam transformParam : transformParamList) {
            String context1 = "赠送【" + targetUser.getNickname() + "】消耗小红花";
            String context2 = "被【" + user.getNickname() + "】赠送小红花";

            // The receiver's entry credits num, records the giver as counterpart and keeps the
            // gift's present time.
            GoldFlow targetGoldFlow = new GoldFlow(nextSequence(), transformParam.getTargetUserId(), transformParam.getNum(), GoldFlowTypeEnum.FLOWER_PRESENT.getName(), transformParam.getUserId(), transformParam.getPresentTime(), context2);
            // The giver's entry debits the same amount; Math.negateExact throws
            // ArithmeticException instead of overflowing if num is Integer.MIN_VALUE.
            GoldFlow goldFlow = new GoldFlow(nextSequence(), transformParam.getUserId(), Math.negateExact(transformParam.getNum()), GoldFlowTypeEnum.FLOWER_PRESENT.getName(), transformParam.getTargetUserId(), transformParam.getPresentTime(), context1);

            goldFlowList.add(goldFlow);
            targetGoldFlowList.add(targetGoldFlow);
        }
        goldFlowService.addGoldFlow(goldFlowList);
        goldFlowService.addGoldFlow(targetGoldFlowList);
    }

    /**
     * 在新事务中按可用小红花数量筛选赠送记录并转移小红花
     */
    @Override
    @Retryable(value = UserAccountHandlerNotEnoughException.class, maxAttempts = 3)
    public List<TransformParam> calculateFlowerNum(List<TransformParam> transformParamList, Long userId, Long targetUserId) throws UserAccountHandlerNotEnoughException {

        // REQUIRES_NEW makes every call, each retry included, run in its own fresh transaction
        // apart from any caller's.
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        def.setPropagationBehavior(DefaultTransactionDefinition.PROPAGATION_REQUIRES_NEW);
        TransactionStatus transaction = dstManager.getTransaction(def);
        List<TransformParam> finalTransformParamList = new ArrayList<>();
        try {
            // 获取用户可用小红花数量
            Integer userAccount = this.userAccountService.getUserUsableGold(userId);

            //累加扣除的小红花数
            int[] sum = {0};
            // Keeps gifts in queue order while the running sum fits the balance; a gift that would
            // exceed it is skipped, but later smaller ones can still fit. With balance 10 and nums
            // 6, 5, 3, the 6 is kept (sum 6), the 5 skipped (11 > 10) and the 3 kept (sum 9), so 9
            // flowers move; sum is a one-element array so the lambda can update it.
            transformParamList.forEach(e -> {
                if (sum[0] + e.getNum() <= userAccount) {
                    sum[0] += e.getNum();
                    finalTransformParamList.add(e);
                }
            });

            // 开始迁移
            TransformGoldParam targetAccountGoldParam = TransformGoldParam.builder()
                    .gold(sum[0])
                    .goldType(GoldEnum.USABLE_GOLD.name())
                    .targetUserId(targetUserId)
                    .userId(userId)
                    .build();

            // Any failure rolls back here; only UserAccountHandlerNotEnoughException triggers a
            // retry, up to 3 attempts in all; each attempt rereads the balance in a fresh transaction.
            this.userAccountService.doTransformGold(targetAccountGoldParam);
        } catch (UserAccountHandlerNotEnoughException e) {
            // Rolling back before rethrowing lets the retry start over on an untouched balance.
            dstManager.rollback(transaction);
            throw e;
        } catch (RuntimeException e) {
            dstManager.rollback(transaction);
            throw e;
        }
        // Commits only when the transfer returned normally, so the returned list holds exactly the
        // gifts whose total was moved.
        dstManager.commit(transaction);
        return finalTransformParamList;
    }

    /**
     * All collaborators are injected through this constructor and kept in final fields.
     */
    @Autowired
    public ProcessorServiceImpl(RedisListAdapter redisListAdapter, RedisSetAdapter redisSetAdapter, UserAccountService userAccountService, GoldFlowService goldFlowService, UserService userService, DataSourceTransactionManager dstManager, BizLogIntegrationService bizLogIntegrationService) {
        this.redisListAdapter = redisListAdapter;
        this.redisSetAdapter = redisSetAdapter;
        this.userAccountService = userAccountService;
        this.goldFlowService = goldFlowService;
        this.userService = userService;
        this.dstManager = dstManager;
        this.bizLogIntegrationService = bizLogIntegrationService;
    }
}
