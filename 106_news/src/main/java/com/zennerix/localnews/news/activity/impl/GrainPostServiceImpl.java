/*
 * Runs paid grain giveaways attached to forum posts, each tracked as a grain record with a status.
 * save creates or reopens a record in the waiting state. The payment callbacks and the approval
 * calls then move it to payment-success or active. Activation tags the post, writes a Redis
 * counter of remaining grain, clears the area list caches and pushes an area notice. grant claims
 * grain against that counter and a per-record Redis join set, credits the user and records the
 * claim. When the counter reaches zero, changeToClose finishes the record, deletes both Redis keys
 * and notifies the owner.
 */
package com.zennerix.localnews.news.activity.impl;

import com.zennerix.egg.common.param.BaseAreaCodeParam;
import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.egg.message.facade.service.MessageFacadeService;
import com.zennerix.localnews.mq.common.constant.PushReceiverRuleEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.integration.UserAccountIntegraionService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.activity.GrainPostService;
import com.zennerix.localnews.news.activity.GrainTotalService;
import com.zennerix.localnews.news.config.ActivityGrainProperties;
import com.zennerix.localnews.news.config.SpecificTopicIdProperties;
import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.domain.ForumPostAreaRelationMapper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.activity.ActivityGrainMapper;
import com.zennerix.localnews.news.domain.activity.ActivityGrainRecordMapper;
import com.zennerix.localnews.news.domain.activity.ActivityGrainTotalMapper;
import com.zennerix.localnews.news.enums.ActivityGrainStatusEnum;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.enums.PromotionStatusEnum;
import com.zennerix.localnews.news.model.dto.grain.GrainListDTO;
import com.zennerix.localnews.news.model.dto.grain.GrainPostListItemDTO;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainRecordEntity;
import com.zennerix.localnews.news.model.param.BasePostParam;
import com.zennerix.localnews.news.model.param.GrainPromotionParam;
import com.zennerix.localnews.news.model.param.activity.AddMockGrainParam;
import com.zennerix.localnews.news.post.ForumPostService;
import com.zennerix.localnews.news.service.ForumPostRebirthService;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.zennerix.newidea.component.sync.core.SyncCacheAgent;
import com.zennerix.newidea.component.sync.core.SyncCacheHolderFactory;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.zennerix.thirdparty.payment.facade.PaymentFacadeService;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description: 开仓放粮
 */
@Service
public class GrainPostServiceImpl implements GrainPostService {
    private static final Logger log = LoggerFactory.getLogger(GrainPostServiceImpl.class);
    private MessageService messageService;
    private UserIntegrationService userIntegrationService;
    private ActivityGrainMapper activityGrainMapper;
    /**
     * The string adapter holds the remaining-grain counter, keyed by post id under
     * GRAIN_LIMIT_CACHE. The set adapter holds the users who joined, keyed by grain record id
     * under GRAIN_JOIN_COUNT_KEY.
     */
    private RedisHashMapAdapter redisHashMapAdapter;
    private ActivityGrainProperties activityGrainProperties;
    private RedisStringAdapter redisStringAdapter;
    private RedisSetAdapter redisSetAdapter;
    private ActivityGrainRecordMapper activityGrainRecordMapper;
    private GrainTotalService grainTotalService;
    private ForumPostRebirthService forumPostRebirthService;
    private ForumPostMapper forumPostMapper;
    private SpecificTopicIdProperties specificTopicIdProperties;
    private ForumPostService forumPostService;
    private UserAccountIntegraionService userAccountIntegraionService;
    /**
     * Sends clear and evict commands to the in-memory caches behind the grain list agents, so
     * cached lists can be dropped when a record opens or closes.
     */
    private CacheHolder cacheHolder;
    private MessageFacadeService messageFacadeService;
    private PaymentFacadeService paymentFacadeService;
    private ActivityGrainTotalMapper activityGrainTotalMapper;
    private ForumPostAreaRelationMapper forumPostAreaRelationMapper;

    public GrainPostServiceImpl(MessageService messageService, UserIntegrationService userIntegrationService, ActivityGrainMapper activityGrainMapper, RedisHashMapAdapter redisHashMapAdapter, ActivityGrainProperties activityGrainProperties, RedisStringAdapter redisStringAdapter, RedisSetAdapter redisSetAdapter, ActivityGrainRecordMapper activityGrainRecordMapper, GrainTotalService grainTotalService, ForumPostRebirthService forumPostRebirthService, ForumPostMapper forumPostMapper, SpecificTopicIdProperties specificTopicIdProperties, ForumPostService forumPostService, UserAccountIntegraionService userAccountIntegraionService, CacheHolder cacheHolder, MessageFacadeService messageFacadeService, PaymentFacadeService paymentFacadeService, ActivityGrainTotalMapper activityGrainTotalMapper, ForumPostAreaRelationMapper forumPostAreaRelationMapper) {
        this.messageService = messageService;
        this.userIntegrationService = userIntegrationService;
        this.activityGrainMapper = activityGrainMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.activityGrainProperties = activityGrainProperties;
        this.redisStringAdapter = redisStringAdapter;
        this.redisSetAdapter = redisSetAdapter;
        this.activityGrainRecordMapper = activityGrainRecordMapper;
        this.grainTotalService = grainTotalService;
        this.forumPostRebirthService = forumPostRebirthService;
        this.forumPostMapper = forumPostMapper;
        this.specificTopicIdProperties = specificTopicIdProperties;
        this.forumPostService = forumPostService;
        this.userAccountIntegraionService = userAccountIntegraionService;
        this.cacheHolder = cacheHolder;
        this.messageFacadeService = messageFacadeService;
        this.paymentFacadeService = paymentFacadeService;
        this.activityGrainTotalMapper = activityGrainTotalMapper;
        this.forumPostAreaRelationMapper = forumPostAreaRelationMapper;
    }

    @Override
    public GrainListDTO recommendIndex(BaseAreaCodeParam param) {
        // The agent comes from the factory on each call, with load as the loader for any area key
        // not yet cached. reloadGrainListCache evicts its entries when a giveaway starts or ends.
        SyncCacheAgent<String, List<GrainPostListItemDTO>> cacheAgent = SyncCacheHolderFactory.build(MemoryCacheKey.INDEX_GRAIN_POST_LIST_CACHE, this::load);
        List<GrainPostListItemDTO> result;
        // A null, empty or whitespace area code is read under the GLOBAL_AREA key, so all such
        // callers share one cached list.
        if (StringUtils.isBlank(param.getAreaCode())) {
            result = cacheAgent.get(GlobalConstant.GLOBAL_AREA);
        } else {
            result = cacheAgent.get(param.getAreaCode());
        }
        // The configured grain topic id is returned with the list, whichever area was asked for.
        return GrainListDTO.builder().result(result).topicId(specificTopicIdProperties.getGrainTopicId()).build();
    }

    /**
     * Loader for the index cache: wraps the cache key back into a param and asks the mapper for at
     * most indexLimit items. For the global key, the mapper receives GLOBAL_AREA itself as the
     * area code.
     */
    private List<GrainPostListItemDTO> load(String areaCode) {
        BaseAreaCodeParam param = new BaseAreaCodeParam();
        param.setAreaCode(areaCode);
        return activityGrainMapper.recommend(param, activityGrainProperties.getIndexLimit());
    }

    @Override
    public void reloadGrainListCache(String areaCode) {
        // GLOBAL_AREA empties both list caches entirely; any other code evicts only that area's
        // entry from each.
        if (GlobalConstant.GLOBAL_AREA.equals(areaCode)) {
            cacheHolder.sendClearCmd(MemoryCacheKey.GRAIN_POST_LIST_CACHE);
            cacheHolder.sendClearCmd(MemoryCacheKey.INDEX_GRAIN_POST_LIST_CACHE);
        } else {
            cacheHolder.sendEvictCmd(MemoryCacheKey.GRAIN_POST_LIST_CACHE, areaCode);
            cacheHolder.sendEvictCmd(MemoryCacheKey.INDEX_GRAIN_POST_LIST_CACHE, areaCode);
        }
    }

    @Override
    public ActivityGrainEntity getGrainPostEntity(Long postId) {
        return activityGrainMapper.selectByPostId(postId);
    }

    @Override
    public ActivityGrainEntity getLastGrainPostEntity(Long postId) {
        // Every status check in this class (save, grant, approve, reject) reads the record through
        // this call rather than getGrainPostEntity.
        return activityGrainMapper.selectLastByPostId(postId);
    }

    @Override
    public Message grant(BasePostParam param) {
        // Only an ACTIVE record can be claimed; a post without a record gets the same offline
        // message.
        ActivityGrainEntity entity = getLastGrainPostEntity(param.getPostId());
        if (entity == null || !ActivityGrainStatusEnum.ACTIVE.equalsCode(entity.getStatus())) {
            return Message.build(false, "该帖子的活动已经下线，去其它开仓放粮的帖子领取吧");
        }
        // adding the user is the check, so two claims at once cannot both pass
        if (redisSetAdapter.add(buildJoinKey(entity.getId()), param.getUserId()) == 0L) {
            // A result of 0 means the user id was already in the set for this record.
            return Message.build(false, "你已经领取过该帖子的奖励");
        }

        KeyGenerator key = RedisCacheKey.GRAIN_LIMIT_CACHE.copy().appendKey(param.getPostId());
        // remains is the counter after taking grantNum. Example: counter 10 and grantNum 10 give
        // 0, so the claim is paid and the giveaway closes.
        Long remains = redisStringAdapter.decrement(key, entity.getGrantNum());
        // grantNum + remains equals 0 only when the counter was already 0 before this claim, for
        // example 0 - 10 = -10, which is plain exhaustion. A partial remainder, such as 5 - 10 =
        // -5, is logged and treated as 0, so this user is still paid the full grantNum and the
        // record closes.
        if (remains < 0 && entity.getGrantNum() + remains != 0L) {
            log.error("扣除出现了预期之外的情况，帖子ID:{}", param.getPostId());
            remains = 0L;
        }
        if (remains >= 0) {
            try {
                Message message = executeGrantGrain(entity, param.getUserId());
                // Closing runs only after the user has been credited, so the last claimant is paid
                // before the keys are deleted.
                if (remains == 0L) {
                    changeToClose(entity);
                }
                return message;
            } catch (Exception e) {
                // Puts back the grain and the membership, so a later call by the same user can
                // claim again.
                redisStringAdapter.increment(key, entity.getGrantNum());
                redisSetAdapter.remove(buildJoinKey(entity.getId()), param.getUserId());
                log.error("开仓放粮失败，归还扣除的粮食");
            }
        } else {
            // Exhausted: the user is taken out of the join set, so isJoin reports false for a
            // claim that paid nothing.
            redisSetAdapter.remove(buildJoinKey(entity.getId()), param.getUserId());
            changeToClose(entity);
        }
        // Reached both on exhaustion and after an exception in the grant branch, so both callers
        // see the same sold-out message.
        return Message.build(false, "抱歉，该帖子的粮食被领完了，去其它开仓放粮的帖子领取吧");
    }

    @Override
    public Message addMockGrant(AddMockGrainParam param) {
        KeyGenerator key = RedisCacheKey.GRAIN_LIMIT_CACHE.copy().appendKey(param.getPostId());
        // The check and the decrement compare the request with the live counter. Example: counter
        // 30 and receiveNum 40 is refused; 30 and 30 leaves 0. This method never closes the
        // record; the next grant sees -grantNum and takes the exhausted branch.
        Long remains = redisStringAdapter.getLong(key);
        if (remains < param.getReceiveNum()) {
            return Message.build(false, "扣除数量超过了剩余可领取数量");
        }
        log.info("通过接口扣除开仓放粮的粮食，帖子ID：{}，扣除数量：{}", param.getPostId(), param.getReceiveNum());
        redisStringAdapter.decrement(key, param.getReceiveNum());
        return Message.build();
    }

    @Override
    public Boolean isJoin(Long grainId, Long userId) {
        // Membership is keyed by grain record id, not post id. changeToClose deletes the set, so
        // after closing this reports false for every user.
        return redisSetAdapter.exists(buildJoinKey(grainId), userId);
    }

    private Message executeGrantGrain(ActivityGrainEntity entity, Long userId) {
        // The account credit comes first. Only when it reports success are the claim row written
        // and the record's grant total raised.
        if (userAccountIntegraionService.addGrain(userId, entity.getGrantNum(), entity.getPostId())) {
            ActivityGrainRecordEntity recordEntity = new ActivityGrainRecordEntity();
            recordEntity.setId(SequenceHolder.nextLongId());
            recordEntity.setNum(entity.getGrantNum());
            // The claim row stores the post id, while the total is raised for both the record id
            // and the post id.
            recordEntity.setPostId(entity.getPostId());
            recordEntity.setUserId(userId);
            recordEntity.setCreateTime(new Date());
            activityGrainRecordMapper.insert(recordEntity);
            grainTotalService.addGrantTotal(entity.getId(), entity.getPostId(), entity.getGrantNum());
            return Message.build();
        }
        log.error("给用户发放粮食失败，用户：{},帖子:{}", userId, entity.getPostId());
        // A failed credit removes the user from the join set so they can try again. The Redis
        // counter is not put back on this path.
        redisSetAdapter.remove(buildJoinKey(entity.getId()), userId);
        return Message.build(false, "领取失败，请稍后再试");
    }

    private KeyGenerator buildJoinKey(Long grainId) {
        return RedisCacheKey.GRAIN_JOIN_COUNT_KEY.copy().appendKey(grainId);
    }

    /**
     * Order: cap check, then either reopen the latest record or price and insert a new one. Either
     * way, a target area the post is not yet linked to sends the post back to review.
     */
    @Override
    public Message save(GrainPromotionParam param) {
        if (param.getGrantNum() > activityGrainProperties.getMaxGrantGrain()) {
            return Message.build(false, "单次有效阅读的奖励粮食数量不能大于" + activityGrainProperties.getMaxGrantGrain());
        }
        // The latest record decides between reopening it and creating a new one.
        ActivityGrainEntity existsEntity = activityGrainMapper.selectLastByPostId(param.getPostId());
        //更新区域(用于判断是否属于同城帖子)
        List<ForumPostAreaRelationEntity> areaRelationEntityList = forumPostAreaRelationMapper.selectByPostId(param.getPostId());
        List<String> areaRelationList = areaRelationEntityList.stream().map(ForumPostAreaRelationEntity::getAreaCode).collect(Collectors.toList());
        // 之前有过下单记录
        if (null != existsEntity) {
            // ACTIVE and PAYMENT_SUCCESS records are refused. Every other status falls through to
            // the reopen below.
            if (ActivityGrainStatusEnum.ACTIVE.equalsCode(existsEntity.getStatus())) {
                return Message.build(false, "帖子已经处于推广状态，不能重复操作");
            }
            if (ActivityGrainStatusEnum.PAYMENT_SUCCESS.equalsCode(existsEntity.getStatus())) {
                return Message.build(false, "您已经进行了付费，请等待运营人员审核");
            }
            // 待上线、待支付、支付失败，重新置为待付款
            log.info("用户重新提交开仓放粮，更新为待付款状态，帖子ID：{}", param.getPostId());
            // Only status and remark change. The existing record keeps its num, grantNum and
            // money, and this path skips the price check below.
            ActivityGrainEntity updateEntity = new ActivityGrainEntity();
            updateEntity.setId(existsEntity.getId());
            updateEntity.setStatus(ActivityGrainStatusEnum.WAIT.getCode());
            updateEntity.setRemark("用户重新提交");
            activityGrainMapper.updateById(updateEntity);
            //更新区域(用于判断是否属于同城帖子)
            if (param.getTargetAreaCode() != null && !areaRelationList.contains(param.getTargetAreaCode())) {
                updateForumPostStatusAndChangeArea(param.getPostId(), param.getTargetAreaCode());
            }

            return Message.build().addParam("id", existsEntity.getId());
        }
        // totalNum * grantNum counts grain units; dividing by 1000 turns them into thousands,
        // which are priced at grainPerKgPrice. Example: 100 claims of 10 give 1000, so 1.0 × a
        // price of 5 = 5.0.
        double money = ((double) param.getTotalNum() * param.getGrantNum() / 1000.0) * activityGrainProperties.getGrainPerKgPrice();
        BigDecimal finalMoney = BigDecimal.valueOf(money);
        // Refused only when the client price is above the computed amount. A lower or equal price,
        // or none, passes, and the stored money is always the computed amount.
        if (null != param.getPrice() && finalMoney.compareTo(param.getPrice()) < 0) {
            return Message.build(false, "支付金额不匹配");
        }

        // With the global default, a post not already linked to GLOBAL_AREA is sent back to review
        // and re-linked to it.
        if (param.getTargetAreaCode() == null) {
            param.setTargetAreaCode(GlobalConstant.GLOBAL_AREA);
        }

        ActivityGrainEntity entity = new ActivityGrainEntity();
        entity.setId(SequenceHolder.nextLongId());
        entity.setAreaCode(param.getTargetAreaCode());
        entity.setUserId(param.getUserId());
        entity.setPostId(param.getPostId());
        entity.setCreateTime(new Date());
        entity.setStatus(ActivityGrainStatusEnum.WAIT.getCode());
        entity.setNum(param.getTotalNum());
        entity.setGrantNum(param.getGrantNum());
        entity.setCountDown(activityGrainProperties.getDefaultCountDown());
        entity.setMoney(finalMoney);
        // total is what activation writes into the Redis counter, so exactly totalNum claims of
        // grantNum bring it to zero.
        entity.setTotal(param.getTotalNum() * param.getGrantNum());
        //更新区域(用于判断是否属于同城帖子)
        if (!areaRelationList.contains(param.getTargetAreaCode())) {
            updateForumPostStatusAndChangeArea(param.getPostId(), param.getTargetAreaCode());
        }

        grainTotalService.initTotal(entity);
        // The new record's id is returned as "id". applyPaymentSuccess and applyPaymentFailed look
        // records up by this same id.
        return Message.build(activityGrainMapper.insert(entity)).addParam("id", entity.getId());
    }

    /**
     * Callers write the record's ACTIVE status themselves after this returns. This method updates
     * only the post, the active time, the counter, the caches and the push.
     */
    private Message changeToActive(ForumPostEntity postInfo, ActivityGrainEntity entity) {
        log.info("激活开仓放粮的帖子：{}", postInfo.getId());
        List<Long> topicIdList = addTopic(postInfo.getId(), postInfo.getTopicIds());
        ForumPostEntity updateEntity = new ForumPostEntity();
        updateEntity.setId(postInfo.getId());
        updateEntity.setPromotionStatus(PromotionStatusEnum.ACTIVE.getCode());
        updateEntity.setGrantCountDown(entity.getCountDown());
        updateEntity.setGrantNum(entity.getGrantNum());
        // The ids are joined with the same separator that addTopic splits on, so the stored string
        // parses back the same way.
        updateEntity.setTopicIds(Joiner.on(GlobalConstant.COMMA).join(topicIdList));

        Message message = Message.build(forumPostMapper.updateById(updateEntity));
        grainTotalService.saveActiveTime(entity.getId(), new Date());
        // The counter is overwritten with total, replacing any value left from an earlier run for
        // the same post.
        redisStringAdapter.set(RedisCacheKey.GRAIN_LIMIT_CACHE.copy().appendKey(entity.getPostId()), entity.getTotal().intValue());

        // 清除列表缓存，重新加载
        reloadGrainListCache(entity.getAreaCode());

        // The area notice announces the full total, not the per-claim grantNum.
        sendGrantPostMsg(entity.getAreaCode(), postInfo.getId(), entity.getTotal());
        return message;
    }

    private void sendGrantPostMsg(String areaCode, Long postId, Integer foodsNum) {
        PushMessage pushMessage = PushMessage.build(foodsNum + "g粮食已开抢，先到先得", foodsNum + "g粮食已开抢，浏览帖子即可获得，数量有限先到先得~");
        // The push goes to receivers matching a condition: one area-code list holding only the
        // record's area.
        PushReceiveScope pushReceiveScope = new PushReceiveScope().setPushReceiverRule(PushReceiverRuleEnum.CONDITION).setRuleParam(new HashMap<>(ImmutableMap.of("areaCodes", ImmutableList.of(areaCode))));
        pushMessage.setPushReceiveScope(pushReceiveScope);
        pushMessage.getPayloadInfo().setProtocol(ProtocolFactory.forumPost().app().postId(postId).build());
        messageService.pushMessage(pushMessage);
    }

    /**
     * 开仓放粮帖子标签操作
     * 1.有标签情况:获取标签id，添加/更新
     * 2.没有标签情况:新增
     */
    private List<Long> addTopic(Long postId, String existsTopicIds) {
        // Returns the list that changeToActive stores on the post, with the grain topic present
        // exactly once.
        List<Long> topicIdList = new ArrayList<>();

        if (StringUtils.isNotBlank(existsTopicIds)) {
            //已存在标签(","分隔的字符串)
            topicIdList = Splitter.on(GlobalConstant.COMMA).splitToList(existsTopicIds).stream().map(Long::valueOf).collect(Collectors.toList());
        }

        // Already tagged: no topic update is sent and the parsed ids are returned as they were.
        if (topicIdList.contains(specificTopicIdProperties.getGrainTopicId())) {
            return topicIdList;
        }

        topicIdList.add(specificTopicIdProperties.getGrainTopicId());
        //更新标签
        forumPostService.updateTopic(postId, topicIdList, null);
        return topicIdList;
    }

    private List<Long> removeTopic(Long postId, String existsTopicIds) {
        // 还原原本的话题里内容
        if (StringUtils.isBlank(existsTopicIds)) {
            return Lists.newArrayList();
        }
        // StringUtils.split skips empty tokens. Ids are compared as strings, so only an exact
        // textual match of the grain topic id is dropped.
        List<Long> topicIdList = Stream.of(StringUtils.split(existsTopicIds, GlobalConstant.COMMA))
                .filter(topicId -> !Objects.equals(topicId, specificTopicIdProperties.getGrainTopicId().toString()))
                .map(Long::valueOf).collect(Collectors.toList());
        // A post left with no topics gets the advert topic id, so the update never stores an empty
        // list.
        if (topicIdList.isEmpty()) {
            topicIdList.add(specificTopicIdProperties.getAdvertTopicId());
        }
        forumPostService.updateTopic(postId, topicIdList, null);
        return topicIdList;
    }

    /**
     * Closes both rows and clears the shared Redis and memory state. It runs from grant both when
     * a claim empties the counter and when a claim finds it empty.
     */
    private void changeToClose(ActivityGrainEntity entity) {
        log.info("帖子[{}]开仓放粮结束，关闭", entity.getPostId());
        //更新状态、完成时间
        ActivityGrainEntity updateEntity = new ActivityGrainEntity();
        updateEntity.setId(entity.getId());
        updateEntity.setStatus(ActivityGrainStatusEnum.FINISH.getCode());
        updateEntity.setFinishTime(new Date());
        activityGrainMapper.updateById(updateEntity);

        //更新帖子状态
        ForumPostEntity updatePostEntity = new ForumPostEntity();
        updatePostEntity.setId(entity.getPostId());
        updatePostEntity.setPromotionStatus(PromotionStatusEnum.FINISH.getCode());
        forumPostMapper.updateById(updatePostEntity);

        //重新加载列表缓存
        reloadGrainListCache(entity.getAreaCode());

        //删除限额缓存
        redisStringAdapter.remove(RedisCacheKey.GRAIN_LIMIT_CACHE.copy().appendKey(entity.getPostId()));

        //删除可见数、已读数缓存
        grainTotalService.removeVisibleCache(entity.getPostId());
        // updateEntity.getId() is the grain record id copied from entity, so both caches are
        // cleared for this record.
        grainTotalService.removeReadCache(entity.getPostId(), updateEntity.getId());

        //删除领取集合缓存
        redisSetAdapter.remove(buildJoinKey(updateEntity.getId()));

        // The finish notice goes to the record's owner, not to the area.
        pushMessage(entity.getUserId(), entity.getPostId());
    }

    private void pushMessage(Long userId, Long postId) {
        // Targeted at one user through the message facade, unlike the area broadcast in
        // sendGrantPostMsg.
        PushMessage message = PushMessage.build("推广已结束", "您的付费推广已结束，如需继续推广请点击帖子>宣传推广");
        message.assign(userId);
        String protocol = ProtocolFactory.forumPost().app().postId(postId).build();
        message.getPayloadInfo().setProtocol(protocol);
        messageFacadeService.sendPushMessage(message);
    }

    @Override
    public Message applyPaymentSuccess(String paymentOrderNo, Long recordId) {
        Message message = Message.build();

        ActivityGrainEntity updateEntity = new ActivityGrainEntity();
        updateEntity.setId(recordId);
        updateEntity.setOrderNo(paymentOrderNo);
        updateEntity.setModifyTime(new Date());
        updateEntity.setPaymentTime(new Date());

        updateEntity.setStatus(ActivityGrainStatusEnum.PAYMENT_SUCCESS.getCode());

        ActivityGrainEntity entity = activityGrainMapper.selectById(recordId);
        ForumPostEntity postInfo = forumPostRebirthService.getPostInfo(entity.getPostId());
        if (PostStatusEnum.NORMAL.equalsCode(postInfo.getStatus())
                || PostStatusEnum.BLOCKED.equalsCode(postInfo.getStatus())) {
            // 上线了自动生效开仓放粮
            updateEntity.setStatus(ActivityGrainStatusEnum.ACTIVE.getCode());
            message.append(changeToActive(postInfo, entity));
        } else if (PostStatusEnum.REJECTED_AND_REFUND.equalsCode(postInfo.getStatus())
                || PostStatusEnum.REJECTED.equalsCode(postInfo.getStatus())) {
            log.info("审核拒绝的帖子直接重新付款了，帖子ID：{}", postInfo.getId());
            ForumPostEntity updatePostEntity = new ForumPostEntity();
            updatePostEntity.setId(postInfo.getId());
            updatePostEntity.setStatus(PostStatusEnum.APPROVING.getCode());
            forumPostMapper.updateById(updatePostEntity);
        }

        // The record row is written only when activation reported success. changeToActive has
        // already written the counter, cleared caches and pushed by then.
        if (message.isSuccess()) {
            activityGrainMapper.updateById(updateEntity);
        }
        return message;
    }

    @Override
    public Message applyPaymentFailed(Long recordId, String errorMsg) {
        ActivityGrainEntity updateEntity = new ActivityGrainEntity();
        updateEntity.setId(recordId);
        updateEntity.setModifyTime(new Date());
        updateEntity.setStatus(ActivityGrainStatusEnum.PAYMENT_FAILED.getCode());
        updateEntity.setRemark(errorMsg);
        // PAYMENT_FAILED is one of the statuses save reopens to WAIT when the user submits again.
        return Message.build(activityGrainMapper.updateById(updateEntity));
    }

    @Override
    public Message applyApprovePass(Long postId) {
        ActivityGrainEntity entity = getLastGrainPostEntity(postId);
        if (null == entity) {
            return Message.build(false, "帖子不存在开仓放粮信息或者开仓放粮已完成");
        }
        Message message = Message.build();

        // Only a paid record awaiting review is activated. Any other status returns a plain
        // success message with nothing changed.
        boolean waitActiveStatus = ActivityGrainStatusEnum.PAYMENT_SUCCESS.equalsCode(entity.getStatus());
        if (waitActiveStatus) {
            // 审核通过，状态变更为推广中
            ForumPostEntity postInfo = forumPostRebirthService.getPostInfo(entity.getPostId());
            message.append(changeToActive(postInfo, entity));

            ActivityGrainEntity updateEntity = new ActivityGrainEntity();
            updateEntity.setId(entity.getId());
            updateEntity.setStatus(ActivityGrainStatusEnum.ACTIVE.getCode());
            updateEntity.setModifyTime(new Date());
            // Written whatever changeToActive returned, unlike applyPaymentSuccess, which checks
            // the message first.
            activityGrainMapper.updateById(updateEntity);
        }
        return message;
    }

    @Override
    public Message applyApproveReject(Long postId, String comment) {
        ActivityGrainEntity entity = getLastGrainPostEntity(postId);
        if (null == entity) {
            return Message.build(false, "开仓放粮的推广信息不存在或者开仓放粮信息已完成");
        }
        // 已结束的直接返回
        if (ActivityGrainStatusEnum.FINISH.equalsCode(entity.getStatus())) {
            log.error("帖子正在推广中，或已结束退款，不可审核拒绝并退款");
            return Message.build();
        }
        // 推广中的不退款，也不改回待付款
        if (ActivityGrainStatusEnum.ACTIVE.equalsCode(entity.getStatus())) {
            log.error("帖子正在推广中，不可审核拒绝并退款");
            return Message.build(false, "帖子正在推广中，不可审核拒绝并退款");
        }
        // 帖子拒绝要进行退款了
        if (ActivityGrainStatusEnum.PAYMENT_SUCCESS.equalsCode(entity.getStatus())) {
            // 退款
            Message message = paymentFacadeService.applyPaymentRefund(entity.getId(), "egg", "开仓放粮帖子审核不通过并退款");
            if (!message.isSuccess()) {
                log.warn("开仓放粮退款失败，帖子ID：{}，失败原因：{}", postId, message);
                return message;
            }
            ActivityGrainEntity updateEntity = new ActivityGrainEntity();
            updateEntity.setId(entity.getId());
            updateEntity.setStatus(ActivityGrainStatusEnum.WAIT.getCode());
            updateEntity.setRemark("审核拒绝,已退款，重新变为待支付");
            activityGrainMapper.updateById(updateEntity);
        } else {
            // 未付款成功的，改回待付款
            ActivityGrainEntity updateEntity = new ActivityGrainEntity();
            updateEntity.setId(entity.getId());
            updateEntity.setStatus(ActivityGrainStatusEnum.WAIT.getCode());
            updateEntity.setRemark("审核拒绝，修改为待付款状态");
            activityGrainMapper.updateById(updateEntity);
        }
        return Message.build();
    }

    /**
     * 更新帖子与区域关系
     */
    private void updateForumPostStatusAndChangeArea(Long postId, String areaCode) {
        ForumPostEntity entity = new ForumPostEntity();
        entity.setId(postId);
        // 将状态重新变为待审核
        entity.setStatus(PostStatusEnum.APPROVING.getCode());
        forumPostMapper.updateById(entity);

        forumPostRebirthService.resetPostAreaCode(postId, areaCode);
    }
}
