/*
 * Handles flower gifts from one user to another in batches. doFlowerPresentConsume runs
 * asynchronously and drains a Redis queue keyed by sender and target until a 2-second blocking pop
 * returns nothing. It then calls calculateFlowerNum on the Spring bean, which in a new transaction
 * keeps the queued gifts that fit in the sender's usable gold. That total is consumed from the
 * sender and added to the target through AccountHandlerProxy. Accepted gifts are reported as point
 * events one by one. If processing throws, drained items are pushed back onto the queue, and the
 * pair's name is then removed from the processor set.
 */
package com.zennerix.localnews.user.account.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.user.account.ProcessorService;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.GoldFlowTypeEnum;
import com.zennerix.localnews.user.exception.UserAccountHandlerNotEnoughException;
import com.zennerix.localnews.user.integration.BizLogIntegrationService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.param.TransformParam;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.util.CollectionUtils;

@Service
public class ProcessorServiceImpl extends BaseService implements ProcessorService{

    private static final Logger log = LoggerFactory.getLogger(ProcessorServiceImpl.class);

    private final RedisListAdapter redisListAdapter;
    private final RedisSetAdapter redisSetAdapter;
    private final UserAccountService userAccountService;
    private final UserService userService;
    private final DataSourceTransactionManager dstManager;
    private final BizLogIntegrationService bizLogIntegrationService;
    private final AccountHandlerProxy accountHandlerProxy;

    @Override
    @Async
    public void doFlowerPresentConsume(Long userId, Long targetUserId) {
        // The name has the form sender:target, for example "12:34". It is used both as the queue
        // key suffix and as the member of the processor set.
        String name = userId + ":" + targetUserId;
        log.debug("进入处理器，处理器名：[{}]",name);
        //查询用户信息是否存在
        UserInfoDTO user = userService.getUserCache(userId);
        UserInfoDTO targetUser = userService.getUserCache(targetUserId);
        // If either user is missing from the cache, the method returns before reading the queue.
        if(null==user || null == targetUser){
            log.error("用户不存在，直接退出");
            return;
        }
        //获取队列key
        KeyGenerator queueKeyGenerator = RedisConfig.USER_PRESENT_FLOWER_QUEUE.copy().appendKey(name);
        //获取处理器key
        KeyGenerator processorKeyGenerator = RedisConfig.USER_PRESENT_FLOWER_PROCESSOR.copy();
        // Declared outside the try so the catch block can push drained items back.
        List<TransformParam> transformParamList = new ArrayList<>();
        try {
            //持续取数，直到队列为空
            while (true){
                //阻塞二秒钟取出数据
                TransformParam t = redisListAdapter.blockRightPop(queueKeyGenerator,TransformParam.class,2L, TimeUnit.SECONDS);
                //阻塞超过2秒钟,跳出循环
                if(null==t){
                    log.debug("在等待完2秒钟后，队列仍无数据，可以开始进行数据处理");
                    break;
                }
                log.debug("从redis中取出数据:[{}]",JSONObject.toJSON(t));
                transformParamList.add(t);
            }

            log.debug("开始转移小红花数量");
            ProcessorService processorService = SpringContextHolder.getBean(ProcessorService.class);
            // If this call throws, the assignment never happens and the whole drained list is
            // requeued. On success the list holds only the accepted gifts.
            transformParamList = processorService.calculateFlowerNum(transformParamList,user,targetUser);

            log.debug("开始生产小红花明细:[{}]", JSONObject.toJSON(transformParamList));
            if(!CollectionUtils.isEmpty(transformParamList)){
                try {
                    // A reporting failure is only logged and the gifts are not requeued, because
                    // the gold transfer has already committed.
                    doDataReport(transformParamList);
                } catch (Exception e) {
                    log.error("小红花明细上报失败:[{}]", JSONObject.toJSON(transformParamList), e);
                }
            }
        } catch (Exception e) {
            log.error("处理器出现错误,将数据重新放入redis，并向上级抛出");
            if(!CollectionUtils.isEmpty(transformParamList)){
                // Items go back onto the same queue key, so a later run can pick them up again.
                redisListAdapter.leftPush(queueKeyGenerator,transformParamList);
            }
            throw e;
        }finally {
            //不管正常结束，或出现异常都做此处理
            log.debug("处理完毕，将处理器删除");
            // Runs whether processing succeeded or threw. It removes this sender:target name from
            // the processor set.
            redisSetAdapter.remove(processorKeyGenerator,name);
        }
    }

    /**
     * Sends one point event per accepted gift. The ev value joins "112.", the gift count, "." and
     * the target id, so 5 flowers to user 34 gives "112.5.34".
     */
    private void doDataReport(List<TransformParam> transformParamList) {

        for(TransformParam param : transformParamList){
            //数据上传start
            PointReportParam reportParam = PointReportParam.build(param);
            reportParam.e("3034");
            reportParam.ev(StringUtils.join("112.",param.getNum(),".",String.valueOf(param.getTargetUserId())));
            reportParam.put("uid", String.valueOf(param.getUserId()));
            // Objects.toString turns a null area code into the string "null" instead of failing.
            reportParam.put("a", Objects.toString(param.getAreaCode()));
            bizLogIntegrationService.point(reportParam);
            if(log.isDebugEnabled()){
                log.debug("上传userId: [{}] 领取小红花: [{}]事件，请求参数: {}",param.getTargetUserId(),param.getNum(),reportParam);
            }
            //数据上传end
        }

    }


    /**
     * 扣减用户小红花数量
     * @param transformParamList
     * @param user
     * @return
     */
    @Override
    public List<TransformParam> calculateFlowerNum(List<TransformParam> transformParamList, UserInfoDTO user, UserInfoDTO targetUser) throws UserAccountHandlerNotEnoughException {
        // REQUIRES_NEW suspends any outer transaction, so this transfer commits or rolls back on
        // its own. AccountHandlerProxy's class-level transaction joins this new one.
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
        TransactionStatus transaction = dstManager.getTransaction(def);

        List<TransformParam> finalTransformParamList = new ArrayList<>();
        try {
            Integer userAccount = userAccountService.getUserUsableGold(user.getId());
            // A one-element array holds the running sum because the lambda can only capture
            // effectively final locals. Gifts are kept greedily in queue order. For example, with
            // a balance of 10 and gifts 4, 7 and 5: 4 is kept (sum 4), 7 is skipped (11 > 10), and
            // 5 is kept (sum 9). Skipped gifts are dropped from the returned list.
            int[] sum = {0};
            transformParamList.forEach(e1->{
                if((sum[0]+ e1.getNum())<=userAccount){
                    sum[0] += e1.getNum();
                    finalTransformParamList.add(e1);
                }
            });
            //金币资金流水对象
            AccountActionParam sendParam = AccountActionParam
                    .goldBuilder(AccountActionEnum.CONSUME_GOLD)
                    .userId(user.getId())
                    .goldNum(sum[0])
                    .goldFlowType(GoldFlowTypeEnum.FLOWER_PRESENT)
                    .content("赠送【"+targetUser.getNickname()+"】消耗小红花")
                    .build();
            // The sender is debited before the target is credited. If the debit throws, no credit
            // happens and the transaction rolls back.
            accountHandlerProxy.handle(sendParam);
            //金币资金流水对象
            AccountActionParam receiveParam = AccountActionParam
                    .goldBuilder(AccountActionEnum.ADD_USABLE_GOLD)
                    .userId(targetUser.getId())
                    .goldNum(sum[0])
                    .goldFlowType(GoldFlowTypeEnum.FLOWER_PRESENT)
                    .content("收到【"+user.getNickname()+"】赠送的小红花")
                    .build();
            accountHandlerProxy.handle(receiveParam);
        } catch (Exception e) {
            // The rollback covers both account actions, and rethrowing lets the caller requeue the
            // drained gifts.
            dstManager.rollback(transaction);
            throw e;
        }
        dstManager.commit(transaction);
        return finalTransformParamList;
    }

    @Autowired
    public ProcessorServiceImpl(RedisListAdapter redisListAdapter, RedisSetAdapter redisSetAdapter, UserAccountService userAccountService, UserService userService, DataSourceTransactionManager dstManager, BizLogIntegrationService bizLogIntegrationService, AccountHandlerProxy accountHandlerProxy) {
        this.redisListAdapter = redisListAdapter;
        this.redisSetAdapter = redisSetAdapter;
        this.userAccountService = userAccountService;
        this.userService = userService;
        this.dstManager = dstManager;
        this.bizLogIntegrationService = bizLogIntegrationService;
        this.accountHandlerProxy = accountHandlerProxy;
    }
}
