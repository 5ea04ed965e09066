/*
 * Supplies the scrolling barrage for a goods page and records the data behind it. Views go into a
 * per-goods Redis set of user records and a per-goods HyperLogLog, while paid orders go into one
 * shared set. getBarrage reads records from both sets and, when fewer than fetchNum are available,
 * pads them with virtual users from a 30-second local cache. saveViewRecord stops adding to a
 * goods set once it holds 100 entries, and clearExtraViewRecord shrinks the order set and every
 * goods set back down to keepCacheNum in bounded batches.
 */
package com.zennerix.localnews.merchant.service.goods.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsViewMapper;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.goods.BarrageDTO;
import com.zennerix.localnews.merchant.dto.goods.BarrageTopDTO;
import com.zennerix.localnews.merchant.dto.goods.MerchantGoodsInfoDTO;
import com.zennerix.localnews.merchant.dto.goods.UserRecordDTO;
import com.zennerix.localnews.merchant.entity.MerchantGoodsViewEntity;
import com.zennerix.localnews.merchant.events.GoodsOrderPaymentEvent;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.service.count.MerchantMemberCounterService;
import com.zennerix.localnews.merchant.service.goods.GoodsBarrageService;
import com.zennerix.localnews.merchant.service.goods.GoodsService;
import com.zennerix.newidea.component.redis.HyperLogLogAdapter;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 商品弹幕相关的操作
 * 特殊说明：
 * 使用总商品数清理缓存是不准确的，预期尽量使用查看过商品的数量用来清理，
 * 当前使用总数来清理，即方法{@link #removeExtraGoodsCacheWithPage(int)}
 *
 * @see com.zennerix.localnews.merchant.service.goods.impl.GoodsBarrageServiceImpl#removeExtraGoodsCacheWithPage(int) 
 */
@Service
@Slf4j
public class GoodsBarrageServiceImpl implements GoodsBarrageService {
    private final UserIntegrationService userIntegrationService;

    private final MerchantGoodsViewMapper merchantGoodsViewMapper;

    private final MerchantMemberCounterService merchantMemberCounterService;

    private final MerchantGoodsMapper merchantGoodsMapper;

    /**
     * This field is not injected. getGoodsService fills it from the Spring context on first use,
     * so read it only through that method.
     */
    private GoodsService goodsService;

    private final SequenceCreater sequenceCreater;

    private final HyperLogLogAdapter hyperLogLogAdapter;

    private final RedisSetAdapter redisSetAdapter;

    /**
     * Keyed by TOP or JOIN. Each key loads its own list of fetchNum virtual users, so message
     * padding and head-image padding come from separate lists.
     */
    private LoadingCache<String, List<UserInfoDTO>> localCache;

    private static final String TOP = "top";

    private static final String JOIN = "join";


    /**
     * The barrage size. It gives up to 15 order and 15 view messages, a padded total of 30 items,
     * and the fixed amount added to the join count.
     */
    private Long fetchNum = 30L;

    /**
     * Trimming shrinks each view set and the order set down to this size.
     */
    private int keepCacheNum = 50;

    /**
     * Caps how many records one trimming step removes before it recurses.
     */
    private int batchRemoveNum = 100;

    /**
     * Index 0 is the viewing wording and index 1 the purchase wording. Virtual users get a random
     * one of the two.
     */
    private String[] messageArray = {"刚刚查看了商品", "刚刚购买了商品"};

    @Autowired
    public GoodsBarrageServiceImpl(UserIntegrationService userIntegrationService,
                                   MerchantGoodsViewMapper merchantGoodsViewMapper,
                                   MerchantMemberCounterService merchantMemberCounterService,
                                   MerchantGoodsMapper merchantGoodsMapper,
                                   SequenceCreater sequenceCreater,
                                   HyperLogLogAdapter hyperLogLogAdapter,
                                   RedisSetAdapter redisSetAdapter) {
        this.userIntegrationService = userIntegrationService;
        this.merchantGoodsViewMapper = merchantGoodsViewMapper;
        this.merchantMemberCounterService = merchantMemberCounterService;
        this.merchantGoodsMapper = merchantGoodsMapper;
        this.sequenceCreater = sequenceCreater;
        this.hyperLogLogAdapter = hyperLogLogAdapter;
        this.redisSetAdapter = redisSetAdapter;
        // Field initializers have already run at this point, so the loader sees fetchNum as 30.
        // Nothing is loaded until the first getUnchecked call.
        initCache();
    }

    @Override
    public BarrageDTO getBarrage(Long goodsId) {
        // Reads up to fetchNum view records. The first 15 become top messages and all of them
        // become head images. The number shown is the distinct-viewer estimate plus fetchNum.
        List<UserRecordDTO> viewRecords = redisSetAdapter.pop(buildViewSetKey(goodsId),fetchNum,UserRecordDTO.class);
        return BarrageDTO.builder().barrageTopList(buildBarrageTop(viewRecords))
                .headImgList(getJoinUser(viewRecords))
                .number(Math.toIntExact(getJoinNum(goodsId))).build();
    }

    /**
     * 组建顶级弹幕消息
     * 优先取下单的，其次取浏览的，如果还不够填充系统数据
     */
    private List<BarrageTopDTO> buildBarrageTop(List<UserRecordDTO> viewRecords) {
        List<BarrageTopDTO> topMessages = Lists.newArrayList();
        // Orders come from one shared set, not a per-goods set, so a goods page can show recent
        // payments made for any goods. fetchNum / 2 is 15.
        List<UserRecordDTO> orderRecords = redisSetAdapter.pop(RedisConfig.GOODS_ORDER_PAYMENT_SET, fetchNum / 2, UserRecordDTO.class);
        // 添加下单数据
        if (CollectionUtils.isNotEmpty(orderRecords)) {
            topMessages.addAll(orderRecords.stream().map(user -> BarrageTopDTO.builder().headImg(user.getHeadImg())
                    .message(dealNickName(user.getNickName()) + messageArray[1])
                    .build()).collect(Collectors.toList()));
        }
        // 添加浏览数据
        if (viewRecords != null) {
            // Capped at 15, so real entries come to at most 30 before padding.
            topMessages.addAll(viewRecords.stream().limit(fetchNum / 2).map(user -> BarrageTopDTO.builder().headImg(user.getHeadImg())
                    .message(dealNickName(user.getNickName()) + messageArray[0])
                    .build()).collect(Collectors.toList()));
        }
        // 填充虚假用户数据
        if (topMessages.size() < fetchNum) {
            // Example: 10 orders and 15 views give 25 messages, so 5 virtual users are appended,
            // each with a randomly chosen wording.
            List<UserInfoDTO> topVirtualUsers = localCache.getUnchecked(TOP);
            topMessages.addAll(topVirtualUsers.stream().limit(fetchNum - topMessages.size())
                    .map(user -> BarrageTopDTO.builder().headImg(user.getHeadImg()).message(dealNickName(user.getNickname()) + messageArray[RandomUtils.nextInt(0, messageArray.length)])
                            .build()).collect(Collectors.toList()));
        }
        // Shuffling mixes real and padded entries, so orders no longer appear first.
        Collections.shuffle(topMessages);
        return topMessages;
    }

    @Override
    @EventListener
    @Async
    public void addOrder(GoodsOrderPaymentEvent event) {
        log.info("接收到用户下单事件：{}", JSON.toJSONString(event));
        UserRecordDTO userRecord = getUserRecord(event.getUserId());
        if (null != userRecord) {
            redisSetAdapter.add(RedisConfig.GOODS_ORDER_PAYMENT_SET, userRecord);
        }
    }

    /**
     * 获取参与用户数
     * 实际数量 = 真实参与 + 虚高数据
     */
    private Long getJoinNum(Long goodsId) {
        // A null size counts as 0, and fetchNum is added to the result. Example: 12 distinct
        // viewers are reported as 42.
        Long viewCount = hyperLogLogAdapter.size(buildLogKey(goodsId));
        if (null == viewCount) {
            viewCount = 0L;
        }
        viewCount = viewCount + fetchNum;
        return viewCount;
    }

    /**
     * 获取用户头像集合
     */
    private List<String> getJoinUser(List<UserRecordDTO> viewRecords) {
        // Uses every view record, not only the 15 used as messages. Example: 8 records are topped
        // up with 22 virtual head images to reach 30.
        List<String> joinHeadImgs = viewRecords.stream().map(UserRecordDTO::getHeadImg).collect(Collectors.toList());

        if (joinHeadImgs.size() < fetchNum) {
            List<UserInfoDTO> joinUsers = localCache.getUnchecked(JOIN);
            joinHeadImgs.addAll(joinUsers.stream().limit(fetchNum - joinHeadImgs.size()).map(UserInfoDTO::getHeadImg).collect(Collectors.toList()));
        }
        return joinHeadImgs;
    }

    /**
     * 获取用户信息
     */
    private UserRecordDTO getUserRecord(Long userId) {
        // Returns null when the user store has no entry, and each caller then skips adding to
        // Redis.
        UserInfoDTO cacheUser = userIntegrationService.getUserFromRedisDB(userId);
        if (cacheUser != null) {
            return UserRecordDTO.builder().headImg(cacheUser.getHeadImg()).nickName(cacheUser.getNickname()).userId(cacheUser.getId()).build();
        } else {
            log.warn("获取用户信息时，用户不存在，ID:{}", userId);
            return null;
        }
    }

    @Override
    public void saveViewRecord(MerchantGoodsViewEntity entity) {
        // A missing entity or goodsId stops the method before any database or Redis write.
        if (null == entity || entity.getGoodsId() == null) {
            log.error("商品信息浏览记录参数为空");
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug("商品浏览记录：{}", JSON.toJSONString(entity));
        }
        // The id and createTime are filled only when absent, so a caller may set them in advance.
        if (entity.getId() == null) {
            entity.setId(sequenceCreater.nextLongId());
        }
        if (entity.getCreateTime() == null) {
            entity.setCreateTime(new Date());
        }
        // Profile fields are copied only when a userId is present and the nickname is blank. An
        // unknown user leaves them unset, and the insert still goes ahead.
        if (null != entity.getUserId() && StringUtils.isBlank(entity.getNickName())) {
            UserInfoDTO cacheUser = userIntegrationService.getUserFromRedisDB(entity.getUserId());
            if (cacheUser != null) {
                entity.setNickName(cacheUser.getNickname());
                entity.setHeadImg(cacheUser.getHeadImg());
            }
        }
        // The database row is written before any Redis update. A Redis failure after this point
        // leaves the row stored.
        merchantGoodsViewMapper.insert(entity);
        KeyGenerator logKey = buildLogKey(entity.getGoodsId());
        KeyGenerator viewSetKey = buildViewSetKey(entity.getGoodsId());
        Long res = hyperLogLogAdapter.add(logKey, entity.getUserId());
        // The merchant click is counted only when the HyperLogLog add returns 1, meaning it
        // treated this user as new for this goods. A repeat view from the same user skips the
        // goods lookup and the counter.
        if (Objects.equals(res, 1L)) {
            if(log.isDebugEnabled()){
                log.debug("增加商品的浏览数据，商品ID：{}",entity.getGoodsId());
            }
            // The goods lookup happens only on this branch, to get the merchantId that the click
            // counter needs.
            MerchantGoodsInfoDTO goodsInfo = getGoodsService().getByGoodsId(entity.getGoodsId(), null);
            merchantMemberCounterService.addClickCounter(entity.getUserId(), goodsInfo.getMerchantId(), String.valueOf(entity.getUserId()), 1);
        }
        // 缓存大小
        int maxViewCacheNum = 100;
        // The cap of 100 limits growth between trims, and trimming later brings the set back to
        // keepCacheNum.
        if (redisSetAdapter.size(viewSetKey) < maxViewCacheNum) {
            UserRecordDTO recordUser = getUserRecord(entity.getUserId());
            if (recordUser != null) {
                redisSetAdapter.add(viewSetKey, recordUser);
            }
        }
    }

    private GoodsService getGoodsService() {
        // Resolved once and kept in the field. Later calls reuse the stored bean.
        if (null == goodsService) {
            goodsService = SpringContextHolder.getBean(GoodsService.class);
        }
        return goodsService;
    }

    @Override
    public void clearExtraViewRecord() {
        // The order set is shrunk first, then every goods view set, paging from offset 0.
        removeOrderCache();
        removeExtraGoodsCacheWithPage(0);
    }
    /**此方法可能耗时较长请注意，如果后期需要提高清理频率可以优化比如获取前n页不同页面和要清的商品数量差小于多少直接全部清理*/
    private void removeExtraGoodsCacheWithPage(int start) {
        int batchQueryNum = 500;
        // Goods ids arrive in pages of 500. A full page triggers the next offset, and a short or
        // empty page ends the run. Example: 1200 goods are read at offsets 0, 500 and 1000, and
        // the third page of 200 stops it.
        List<Long> goodsIdList = merchantGoodsMapper.queryByPage(start, batchQueryNum);
        if(goodsIdList.size()==0){
            return;
        }
        // Goods are trimmed in parallel and independently of each other.
        goodsIdList.parallelStream().forEach(this::removeGoodsCache);
        if(goodsIdList.size()==batchQueryNum){
            removeExtraGoodsCacheWithPage(start+batchQueryNum);
        }
    }

    private void removeGoodsCache( Long goodsId) {
        KeyGenerator viewSetKey = buildViewSetKey(goodsId);
        Long size = redisSetAdapter.size(viewSetKey);
        // Removes at most batchRemoveNum per step, then checks again. Example: 180 entries lose
        // 100, leaving 80, then lose 30, and at 50 the recursion stops.
        if(size>keepCacheNum){
            long removeNum = size - keepCacheNum;
            if(removeNum>batchRemoveNum){
                removeNum=batchRemoveNum;
            }
            List<UserRecordDTO> removeRecords = redisSetAdapter.pop(viewSetKey, removeNum,UserRecordDTO.class);
            redisSetAdapter.remove(viewSetKey,removeRecords);
            removeGoodsCache(goodsId);
        }
    }

    private void removeOrderCache() {
        Long size = redisSetAdapter.size(RedisConfig.GOODS_ORDER_PAYMENT_SET);
        // Same bounded, recursive trimming as the per-goods sets, applied to the shared order set.
        if(size>keepCacheNum){
            long removeNum = size - keepCacheNum;
            if(removeNum>batchRemoveNum){
                removeNum=batchRemoveNum;
            }
            List<UserRecordDTO> removeRecords = redisSetAdapter.pop(RedisConfig.GOODS_ORDER_PAYMENT_SET, removeNum,UserRecordDTO.class);
            redisSetAdapter.remove(RedisConfig.GOODS_ORDER_PAYMENT_SET,removeRecords);
            removeOrderCache();
        }
    }

    private KeyGenerator buildLogKey(Long goodsId) {
        // Each goods gets its own counter key, built from a copy of the shared GOODS_VIEW_COUNTER
        // key.
        return RedisConfig.GOODS_VIEW_COUNTER.copy().appendKey(goodsId);
    }

    private KeyGenerator buildViewSetKey(Long goodsId) {
        // Each goods gets its own view-set key, built the same way from GOODS_VIEW_SET.
        return RedisConfig.GOODS_VIEW_SET.copy().appendKey(goodsId);
    }

    private String dealNickName(String nickName) {
        int nickNameLength = 5;
        // Names longer than five characters are cut. Example: "abcdefg" becomes "abcde...". null
        // has length 0 and is returned unchanged.
        if (StringUtils.length(nickName) > nickNameLength) {
            nickName = StringUtils.substring(nickName, 0, nickNameLength) + "...";
        }
        return nickName;
    }

    private void initCache() {
        // Holds at most 10 entries, and only TOP and JOIN are used. Each list is reloaded once it
        // is more than 30 seconds past its write.
        localCache = CacheBuilder.newBuilder().maximumSize(10).expireAfterWrite(30, TimeUnit.SECONDS).build(
                new CacheLoader<String, List<UserInfoDTO>>() {
                    @Override
                    public List<UserInfoDTO> load(String key) {
                        return userIntegrationService.getVirtualUserList(Math.toIntExact(fetchNum));
                    }
                });
    }
}
