/*
 * Handles opening a group red packet whose amounts are worked out in advance and stored in a Redis
 * list. createReceiveQueue fills that list and a remaining-count key for a plan detail.
 * executeOpen works under a lock per packet and user: it checks the packet status, checks a Redis
 * set of users who have already received, pops one amount, credits and records it, then decrements
 * the count and closes the detail at zero. getDetail builds the view from database receive
 * records, and removeReceiveQueue deletes all three Redis keys for a detail.
 */
package com.zennerix.localnews.im.activity.impl;

import com.zennerix.egg.message.integration.UserAccountIntegrationService;
import com.zennerix.localnews.im.integration.UserIntegrationService;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.activity.RedPacketDetailService;
import com.zennerix.localnews.im.activity.RedpacketReceiveService;
import com.zennerix.localnews.im.activity.strategy.RedpacketQueueContext;
import com.zennerix.localnews.im.config.RedPacketProperties;
import com.zennerix.localnews.im.constant.RedPacketRedisConstant;
import com.zennerix.localnews.im.domain.activity.RedpacketReceiveRecordMapper;
import com.zennerix.localnews.im.dto.activity.RedPackageDetailDto;
import com.zennerix.localnews.im.dto.activity.RedPackageStatusDto;
import com.zennerix.localnews.im.dto.activity.RedPacketReceiveDTO;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.localnews.im.entity.activity.RedpacketReceiveRecordEntity;
import com.zennerix.localnews.im.enums.RedpacketQueueStrategyEnum;
import com.zennerix.localnews.im.enums.RedpacketStatusEnum;
import com.zennerix.localnews.im.param.activity.OpenRedPackageParam;
import com.zennerix.localnews.im.param.activity.RedPackageDetailParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.strategy.ReturnedStrategyExecutor;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 实现红包领取业务
 *
 */
@Service
@AllArgsConstructor
public class RedpacketReceiveServiceImpl implements RedpacketReceiveService {
    private static final Logger log = LoggerFactory.getLogger(RedpacketReceiveServiceImpl.class);

    private RedpacketReceiveRecordMapper redpacketReceiveRecordMapper;
    private RedPacketProperties redPacketProperties;
    private RedisSetAdapter redisSetAdapter;
    private RedisListAdapter redisListAdapter;
    private RedisStringAdapter redisStringAdapter;
    private DistributedLock distributedLock;
    private ReturnedStrategyExecutor returnedStrategyExecutor;
    private UserAccountIntegrationService userAccountIntegrationService;
    private UserIntegrationService userIntegrationService;

    @Override
    public RedPackageDetailDto executeOpen(OpenRedPackageParam param) {
        // This empty dto is what comes back when the lock is not obtained.
        RedPackageDetailDto detailDto = RedPackageDetailDto.builder().build();
        //1.针对同一个红包id的同一个用户id，加一把分布式锁。先锁住，再执行下面的逻辑。
        KeyGenerator lockKey = RedPacketRedisConstant.REDPACKET_OPEN_LOCK.copy().appendKey(param.getRedPackageId()).appendKey(param.getUserId());
        // The lock key joins the packet id and the user id, so it stops the same user from opening
        // one packet twice at the same time; different users do not wait on each other here.
        if (distributedLock.lock(lockKey.gen())) {
            // 2.判断当前计划（执行id）的状态是不是可领取。
            RedPackageStatusDto status = getRedPacketService().getStatus(param.getRedPackageId());
            // Any status other than RECEIVE ends the call early, so the lock is released before
            // this return.
            if (!RedpacketStatusEnum.RECEIVE.match(status.getStatus())) {
                log.warn("\u7ea2\u5305[{}]\u5904\u4e8e\u4e0d\u53ef\u9886\u53d6\u7684\u72b6\u6001\uff0c\u89e6\u53d1\u4e86\u5f00\u542f\u7ea2\u5305",param.getRedPackageId());
                distributedLock.unlock(lockKey.gen());
                return detailDto;
            }
            // 3.如果状态处于可获取的状态，那么判断当前用户id是否领取过了。
            RedPackageDetailParam detailParam = new RedPackageDetailParam();
            detailParam.setRedPackageId(param.getRedPackageId());
            detailParam.setUserId(param.getUserId());
            // A user already in the Redis receive set gets the detail view with a repeat-receive
            // prompt, and no amount is popped.
            if (isReceived(param.getRedPackageId(), param.getUserId())) {
                detailDto = getDetail(detailParam);
                detailDto.setPromptText("\u4f60\u5df2\u7ecf\u9886\u53d6\u8fc7\u8be5\u7ea2\u5305\uff0c\u4e0d\u80fd\u91cd\u590d\u9886\u53d6\u54e6");
            } else {
                // 4.判断缓存中还是不是有已生成的粮食数值。左取出
                KeyGenerator queueKey = buildQueueKey(param.getRedPackageId());
                // leftPop takes the next precomputed amount; null means the list is empty because
                // every share has been taken.
                Integer randomItem = redisListAdapter.leftPop(queueKey, Integer.class);
                if (randomItem == null) {
                    detailDto = getDetail(detailParam);
                    detailDto.setPromptText("\u6765\u665a\u4e86\uff0c\u7cae\u98df\u5df2\u7ecf\u88ab\u9886\u5b8c\u4e86");
                } else {
                    // 5.获取到，那么针对当前用户领取此次的粮食进行记录->增加袋鼠粮到用户账户
                    addRecord(param, randomItem);
                    detailDto = getDetail(detailParam);
                    // The set is checked a second time because addRecord adds the user to it only
                    // after the credit succeeds. Not finding the user here means the credit failed
                    // and the amount went back to the queue.
                    if (!isReceived(param.getRedPackageId(), param.getUserId())) {
                        detailDto.setPromptText("领取失败，请稍后再试");
                    } else {
                        detailDto.setPromptText("\u7cae\u98df\u5df2\u5b58\u5165\u60a8\u7684\u8d26\u6237");
                        // 6.完成后红包执行次的领取队列数执行减一
                        afterReceiveOver(param.getRedPackageId());
                    }
                }
            }
            // The lock is released after every branch that reaches here.
            distributedLock.unlock(lockKey.gen());
        }
        return detailDto;
    }

    @Override
    public boolean isReceived(Long detailId, Long userId) {
        KeyGenerator receiveKey = buildReceiveUserKey(detailId);
        // The check reads only the Redis receive set that addRecord fills, not the database
        // records.
        return redisSetAdapter.exists(receiveKey, userId);
    }

    private void afterReceiveOver(Long detailId) {
        KeyGenerator queueNumKey = buildQueueNumKey(detailId);
        // The count starts at the number of shares set by createReceiveQueue and drops by one per
        // successful receive. For example, with 3 shares, the third success brings it to 0, and
        // closePlanDetail runs.
        Long lastNum = redisStringAdapter.decrement(queueNumKey);
        //判断红包是不是已经执行完毕
        if (lastNum <= 0) {
            getRedPacketService().closePlanDetail(detailId);
        }
    }

    private RedPacketDetailService getRedPacketService(){
        // The detail service is looked up from the Spring context on every call instead of being
        // held in a field.
        return SpringContextHolder.getBean(RedPacketDetailService.class);
    }

    private void addRecord(OpenRedPackageParam param, Integer receiveNum) {
        // The grain is credited before the record is inserted. If the credit fails, the grain goes
        // back to the queue and neither the record nor the Redis receive mark is written.
        Message message = userAccountIntegrationService.addRedpacketGrain(param.getUserId(), receiveNum);
        //如果增加账户信息走失败了，后续怎么处理
        if (!message.isSuccess()) {
            log.error("\u7528\u6237[{}]\u9886\u53d6\u7fa4\u7ea2\u5305\u540e\uff0c\u53d1\u653e\u7cae\u98df[{}]\u5931\u8d25", param.getUserId(), receiveNum);
            // The amount is pushed onto the right end, so it goes behind any amounts still in the
            // queue and a later opener can take it.
            redisListAdapter.rightPush(buildQueueKey(param.getRedPackageId()), new Integer[]{receiveNum});
            return;
        }
        RedpacketReceiveRecordEntity entity = new RedpacketReceiveRecordEntity();
        entity.setId(SequenceHolder.nextLongId());
        entity.setCreateTime(new Date());
        entity.setDetailId(param.getRedPackageId());
        entity.setNum(receiveNum);
        entity.setUserId(param.getUserId());
        // The database record comes first and the Redis set entry second; getDetail reads the
        // first and isReceived reads the second.
        redpacketReceiveRecordMapper.insert(entity);
        KeyGenerator receiveKey = buildReceiveUserKey(param.getRedPackageId());

        redisSetAdapter.add(receiveKey, param.getUserId());
    }

    private  KeyGenerator buildReceiveUserKey(Long detailId) {
        // The three key builders all append the same detail id, which lets removeReceiveQueue find
        // every key for a detail.
        return RedPacketRedisConstant.REDPACKET_RECEIVE_CACHE_KEY.copy().appendKey(detailId);
    }

    private KeyGenerator buildQueueKey(Long detailId) {
        return RedPacketRedisConstant.REDPACKET_RECEIVE_QUEUE_KEY.copy().appendKey(detailId);
    }

    private KeyGenerator buildQueueNumKey(Long detailId) {
        return RedPacketRedisConstant.REDPACKET_RECEIVE_QUEUE_NUM_KEY.copy().appendKey(detailId);
    }

    /**
     * Builds the view from database records only. For example, with records from A, B and C and
     * the viewer B, the list is B, A, C and receiveNum is B's amount. receiveNum stays null when
     * the viewer has no record.
     */
    @Override
    public RedPackageDetailDto getDetail(RedPackageDetailParam param) {
        //根据红包id获取此次计划下所有的领取记录
        List<RedpacketReceiveRecordEntity> allReceiveList = redpacketReceiveRecordMapper.getAll(param.getRedPackageId());
        //找到属于指定用户的领取记录
        Optional<RedpacketReceiveRecordEntity> currentUser = allReceiveList.stream().filter(receive -> Objects.equals(receive.getUserId(), param.getUserId())).findFirst();
        //如果能找到当前用户，记录下袋鼠粮数
        Integer currentUserReceiveNum = null;
        if (currentUser.isPresent()) {
            currentUserReceiveNum = currentUser.get().getNum();
        }
        //构建一个属于除自己外的其他用户的领取记录
        List<RedPacketReceiveDTO> packetReceives = allReceiveList.stream().filter(receive -> !Objects.equals(receive.getUserId(), param.getUserId())).map(this::of).collect(Collectors.toList());
        //如果有当前用户，那么把当前用户的记录排在第一位
        currentUser.ifPresent(recordEntity -> packetReceives.add(0, of(recordEntity)));
        //返回红包详情信息dto
        return RedPackageDetailDto.builder().title(redPacketProperties.getDefaultRedpacketTitle()).senderImg(redPacketProperties.getDefaultRedpacketHeadImg()).receiveNum(currentUserReceiveNum).otherReceiveList(packetReceives).build();
    }

    private RedPacketReceiveDTO of(RedpacketReceiveRecordEntity recordEntity) {
        // Each record needs its own user lookup, so building the detail makes one lookup per
        // record.
        UserBean userInfo = userIntegrationService.getUserInfo(recordEntity.getUserId());
        RedPacketReceiveDTO receiveDTO = new RedPacketReceiveDTO();
        receiveDTO.setNum(recordEntity.getNum());
        // receiveTime is left unset when the record has no create time.
        if (recordEntity.getCreateTime() != null) {
            receiveDTO.setReceiveTime(DateUtils.PATTERN_HOUR_MINUTE_SECEND_FORMAT.get().format(recordEntity.getCreateTime()));
        }
        receiveDTO.setUserId(recordEntity.getUserId());
        receiveDTO.setHeadImg(userInfo.getHeadImg());
        receiveDTO.setNickName(userInfo.getNickname());
        return receiveDTO;
    }

    @Override
    public void createReceiveQueue(RedpacketPlanDetailEntity detailEntity) {

        // The RANDOM strategy is passed in the context, and the executor runs it under the key
        // "RAD_PACKET_QUEUE" to produce the list of share amounts.
        RedpacketQueueContext context = RedpacketQueueContext.builder().strategy(RedpacketQueueStrategyEnum.RANDOM).detailEntity(detailEntity).build();
        //根据红包详情创建队列
        KeyGenerator queueKey = buildQueueKey(detailEntity.getId());
        //调用策略执行器得到本次抢红包的队列
        List<Integer> queueList = returnedStrategyExecutor.execute("RAD_PACKET_QUEUE", context);
        Integer[] queueArray = queueList.toArray(new Integer[0]);
        // All amounts are pushed onto the right end, so leftPop in executeOpen hands them out in
        // generated order. For example, the list [5, 12, 3] gives the first opener 5.
        redisListAdapter.rightPush(queueKey, queueArray);
        //并把剩余几份记录下来
        KeyGenerator queueNumKey = buildQueueNumKey(detailEntity.getId());
        // The count is set to the number of shares, which afterReceiveOver counts down to zero.
        redisStringAdapter.set(queueNumKey, queueList.size());
    }

    @Override
    public void removeReceiveQueue(Long detailId) {
        KeyGenerator queueKey = buildQueueKey(detailId);
        redisListAdapter.remove(queueKey);
        KeyGenerator queueNumKey = buildQueueNumKey(detailId);
        redisStringAdapter.remove(queueNumKey);
        KeyGenerator receiveKey = buildReceiveUserKey(detailId);
        redisSetAdapter.remove(receiveKey);
    }
}
