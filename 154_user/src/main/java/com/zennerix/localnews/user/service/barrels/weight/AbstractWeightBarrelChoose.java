/*
 * Shared machinery for the weighted barrels, which fill one page of recommended users from two
 * per-user Redis lists, a same-city queue and a nearby queue. On a fresh request (actionType 1) a
 * pre* method recalls candidates from the database, filters them with processDataRecall against
 * the ignore, block and exposure maps the preload barrel put in the context, and pushes them into
 * Redis. On later pages the pre* method only checks that the queue is non-empty. The do* methods
 * then pop the needed count from the head of a queue into the context result and report whether
 * the page is full.
 */
package com.zennerix.localnews.user.service.barrels.weight;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.enums.RecommendTypeEnum;
import com.zennerix.localnews.user.mapper.RecommendNativeMapper;
import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.param.RecommendNativeParam;
import com.zennerix.localnews.user.param.WeightParam;
import com.zennerix.localnews.user.properties.RecommendProperties;
import com.zennerix.localnews.user.service.barrels.AbstractBarrelChoose;
import com.zennerix.localnews.user.vo.RecommendNative;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.RandomUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * @Description：权重版抽象类
 */
public abstract class AbstractWeightBarrelChoose extends AbstractBarrelChoose {
    /**
     * Database source for the same-city and distance recalls that seed the Redis queues.
     */
    @Autowired
    private RecommendNativeMapper recommendNativeMapper;
    /**
     * Holds the per-user candidate queues that later pages consume from the head.
     */
    @Autowired
    private RedisListAdapter redisListAdapter;
    @Autowired
    private RecommendProperties recommendProperties;

    /**
     * 用户特征
     */
    protected final static String USER_INFO = "user";
    /**
     * 请求本地人推荐数据时需要的参数
     */
    protected final static String RECOMMEND_NATIVE_PARAM = "recommendNativeParam";
    /**
     * 拉黑的用户列表
     */
    protected final static String USER_BLOCK = "userBlock";
    /**
     * 忽略的用户列表
     */
    protected final static String USER_IGNORE = "userIgnore";
    /**
     * 缓存的用户列表
     */
    protected final static String USER_CACHE = "userCache";

    /**
     * 生成redis的key
     *
     * @param recommendContext
     * @return
     */
    private KeyGenerator getKeyGenerator(NativeRecommendContext recommendContext, String strategy) {
        // The key combines the USER_RECOMMEND template, the lowercased category, the strategy name
        // and the user id, so each user, category and strategy gets its own queue.
        return RedisConfig.USER_RECOMMEND.copy().setKey(recommendContext.getRecommendCategory().toLowerCase()).appendKey(strategy).appendKey(recommendContext.getUserId());
    }

    /**
     * 数据召回,拉黑用户二次清洗，忽略用户清洗，已经露光数据清洗
     *
     * @param recommendNativeList 召回的结果集
     * @param recommendContext
     */
    private void processDataRecall(List<RecommendNative> recommendNativeList, NativeRecommendContext recommendContext) {
        //拉黑或者降级map
        Map<Long, Integer> blockUserMap = (Map<Long, Integer>) recommendContext.getParam(USER_BLOCK);
        //已露光map
        Multimap<Long, RecommendNative> recommendNativeMap = (Multimap<Long, RecommendNative>) recommendContext.getParam(USER_CACHE);
        //忽略map
        Map<Long, Integer> ignoreUserMap = (Map<Long, Integer>) recommendContext.getParam(USER_IGNORE);
        //单独将限制推荐的用户提取出来，放入数据集合尾部
        List<RecommendNative> limitUserList = new ArrayList<>();

        // An explicit iterator is needed because candidates are dropped during traversal; this
        // loop requires USER_BLOCK and USER_CACHE in the context, while only the ignore map is
        // tolerated as empty.
        Iterator<RecommendNative> it = recommendNativeList.iterator();

        while (it.hasNext()) {
            RecommendNative recommendNative = it.next();

            //忽略：配置文件中忽略的用户列表不为空，并且包含该用户
            if (!CollectionUtils.isEmpty(ignoreUserMap) && ignoreUserMap.containsKey(recommendNative.getUserId())) {
                // Ignored users are dropped before any other check, so they are never re-added
                // even if they also appear in the block map.
                it.remove();
                continue;
            }

            //拉黑
            if (blockUserMap.containsKey(recommendNative.getUserId())) {
                // Every user in the block map leaves its current position; only block type 2 is
                // kept, in limitUserList, while any other type is discarded.
                it.remove();
                Integer blockType = blockUserMap.get(recommendNative.getUserId());
                if (2 == blockType) {
                    limitUserList.add(recommendNative);
                }
                //未拉黑
            } else {

                //未拉黑的才判断已露光
                if (recommendNativeMap.containsKey(recommendNative.getUserId())) {
                    // A candidate counts as already shown only when a cached entry for the same
                    // user has the same lastNoteId, or both are null; a cached note 5 and a
                    // candidate note 7 keep the user in the list.
                    Long lastNoteId = recommendNative.getLastNoteId();
                    Collection<RecommendNative> recommendList = recommendNativeMap.get(recommendNative.getUserId());
                    for (RecommendNative r : recommendList) {
                        Long recommendLastNoteId = r.getLastNoteId();
                        if (null == lastNoteId && null == recommendLastNoteId) {
                            it.remove();
                            // Stop after the first match, since the iterator allows only one
                            // remove per next.
                            break;
                        }
                        if (null != lastNoteId && lastNoteId.equals(recommendLastNoteId)) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }
        // Restricted users go to the tail, after all ordinary candidates: input [A, L, B] with L
        // of type 2 ends as [A, B, L].
        recommendNativeList.addAll(limitUserList);
    }

    /**
     * 同城桶预处理
     *
     * @param recommendContext
     * @return
     */
    boolean preSameCityInvoke(NativeRecommendContext recommendContext) {
        // A fresh request rebuilds the same-city queue; any other action type just checks what is
        // left from earlier pages.
        KeyGenerator keyGenerator = getKeyGenerator(recommendContext, RecommendTypeEnum.SAME_CITY.getName());
        if (1 == recommendContext.getActionType()) {
            RecommendNativeParam recommendNativeParam = (RecommendNativeParam) recommendContext.getParam(RECOMMEND_NATIVE_PARAM);
            // Without a location code there is no city to recall; hasSameCity 0 makes the
            // emergency barrel skip same-city and the nearby step append instead of interleave.
            if (null == recommendNativeParam.getLocationCode()) {
                recommendContext.setHasSameCity((byte) 0);
                return false;
            }
            //如果是第一次请求本地人/或者本地人tab直接搜索请求，需要把优先级同城的人查询出来
            List<RecommendNative> sameCityList = recommendNativeMapper.selectByCity(recommendNativeParam);
            // The old queue is deleted before refilling, even when the new recall is empty, so a
            // new search never continues from stale entries.
            redisListAdapter.remove(keyGenerator);
            if (CollectionUtils.isEmpty(sameCityList)) {
                recommendContext.setHasSameCity((byte) 0);
                return false;
            }
            // Filtering happens before the push, so the queue order is ordinary candidates first
            // and restricted users last.
            processDataRecall(sameCityList, recommendContext);
            RecommendNative[] recommendNatives = sameCityList.toArray(new RecommendNative[0]);
            redisListAdapter.rightPush(keyGenerator, recommendNatives);
            redisListAdapter.expire(keyGenerator, DateUtils.getCurSeconds());
        } else {
            int size = redisListAdapter.size(keyGenerator).intValue();
            if (size == 0) {
                recommendContext.setHasSameCity((byte) 0);
                return false;
            }
        }
        return true;
    }

    /**
     * 同城，权重
     *
     * @param recommendContext
     * @param specialNum       某种情况下指定条数
     * @return
     */
    boolean doSameCityInvoke(NativeRecommendContext recommendContext, Long specialNum) {
        // With no explicit count, the share comes from the weight parameters: a percent of 0.3 and
        // page size 10 give floor(3.0) = 3 users.
        if (null == specialNum) {
            WeightParam weightParam = (WeightParam) recommendContext.getParam("weight");
            specialNum = (long) Math.floor(weightParam.getSameCityPercent() * recommendContext.getPageSize());
        }
        KeyGenerator keyGenerator = getKeyGenerator(recommendContext, RecommendTypeEnum.SAME_CITY.getName());
        Long size = redisListAdapter.size(keyGenerator);
        List<RecommendNative> list;
        //如果不够specialNum就一次取出
        if (size < specialNum) {
            list = redisListAdapter.leftIndex(keyGenerator, size - 1, RecommendNative.class);
            redisListAdapter.remove(keyGenerator);
            recommendContext.setHasSameCity((byte) 0);
        } else {
            list = redisListAdapter.leftIndex(keyGenerator, specialNum - 1, RecommendNative.class);
            // Otherwise the first specialNum entries are read and trimmed off the head: size 8 and
            // target 3 read indexes 0 to 2 and keep 3 onward for the next page.
            redisListAdapter.leftTrim(keyGenerator, specialNum, size);
        }
        recommendContext.getResult().addAll(list);
        // True only when the result exactly reaches the page size.
        return recommendContext.getPageSize() == recommendContext.getResult().size();
    }

    /**
     * 附近桶预处理
     *
     * @param recommendContext
     * @return
     */
    boolean preNearbyInvoke(NativeRecommendContext recommendContext) {
        // Same rebuild-or-check flow as the same-city step, but without a location guard and
        // without touching hasSameCity.
        KeyGenerator keyGenerator = getKeyGenerator(recommendContext, RecommendTypeEnum.NEARBY.getName());
        if (1 == recommendContext.getActionType()) {
            RecommendNativeParam recommendNativeParam = (RecommendNativeParam) recommendContext.getParam(RECOMMEND_NATIVE_PARAM);
            //如果是第一次请求本地人/或者本地人tab直接搜索请求，需要把附近的人查询出来
            List<RecommendNative> nearbyList = recommendNativeMapper.selectByDistance(recommendNativeParam);
            redisListAdapter.remove(keyGenerator);
            if (CollectionUtils.isEmpty(nearbyList)) {
                return false;
            }
            processDataRecall(nearbyList, recommendContext);
            RecommendNative[] recommendNatives = nearbyList.toArray(new RecommendNative[0]);
            redisListAdapter.rightPush(keyGenerator, recommendNatives);
            redisListAdapter.expire(keyGenerator, DateUtils.getCurSeconds());
        } else {
            int size = redisListAdapter.size(keyGenerator).intValue();
            if (size == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 附近，权重
     *
     * @param recommendContext
     * @return
     */
    boolean doNearbyInvoke(NativeRecommendContext recommendContext) {
        //还需补足的条数
        long num = recommendContext.getPageSize() - recommendContext.getResult().size();
        KeyGenerator keyGenerator = getKeyGenerator(recommendContext, RecommendTypeEnum.NEARBY.getName());
        // num is the number of slots still open, for example page size 10 with 3 results gives 7;
        // the queue is drained or trimmed the same way as in doSameCityInvoke.
        long size = redisListAdapter.size(keyGenerator);
        List<RecommendNative> list;
        //如果不够num条就一次全部取出
        if (size < num) {
            list = redisListAdapter.leftIndex(keyGenerator, size - 1, RecommendNative.class);
            redisListAdapter.remove(keyGenerator);
        } else {
            list = redisListAdapter.leftIndex(keyGenerator, num - 1, RecommendNative.class);
            redisListAdapter.leftTrim(keyGenerator, num, size);
        }
        //如果有同城，需要把附近穿插到同城的结果集中；如果的没有，直接放入
        if (1 == recommendContext.getHasSameCity()) {
            List<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each nearby user gets a random position in [0, current result size), drawn
                // before any insert; sorting ascending and inserting in order scatters them among
                // same-city users, and none lands after the last of them. With [A, B, C] and draws
                // 2 and 0, inserting x at 0 and y at 2 gives [x, A, y, B, C].
                indexList.add(RandomUtils.nextInt(0, recommendContext.getResult().size()));
            }
            indexList = indexList.stream().sorted((x, y) -> {
                return Integer.compare(x, y);
            }).collect(Collectors.toList());

            for (int i = 0; i < list.size(); i++) {
                recommendContext.getResult().add(indexList.get(i), list.get(i));
            }
        } else {
            recommendContext.getResult().addAll(list);
        }
        // True once the page is exactly full.
        return recommendContext.getPageSize() == recommendContext.getResult().size();
    }

}
