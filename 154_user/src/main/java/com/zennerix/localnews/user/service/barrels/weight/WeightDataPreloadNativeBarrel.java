/*
 * Prepares the shared inputs the weighted barrels rely on during a fresh request (actionType 1).
 * It builds the query parameters from the stored user profile and request location, adds filter
 * criteria for the FILTER category, and attaches the weight settings. It then loads the block map,
 * the ignore map and the exposure multimap in three parallel tasks and waits for all three, so
 * that processDataRecall finds them in the context. On later pages it adds nothing and returns
 * false.
 */
package com.zennerix.localnews.user.service.barrels.weight;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.RecommendCategoryEnum;
import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.param.RecommendNativeParam;
import com.zennerix.localnews.user.param.WeightParam;
import com.zennerix.localnews.user.properties.RecommendProperties;
import com.zennerix.localnews.user.service.BlockUserService;
import com.zennerix.localnews.user.service.barrels.BarrelSupport;
import com.zennerix.localnews.user.service.handler.WeightAlternateBarrelHandler;
import com.zennerix.localnews.user.service.handler.WeightDefaultBarrelHandler;
import com.zennerix.localnews.user.service.handler.WeightPreferredBarrelHandler;
import com.zennerix.localnews.user.vo.RecommendNative;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description：预热数据
 */
@BarrelSupport({WeightPreferredBarrelHandler.class,
        WeightDefaultBarrelHandler.class, WeightAlternateBarrelHandler.class})
@Service
public class WeightDataPreloadNativeBarrel extends AbstractWeightBarrelChoose {
    // Supplies userId to block type; processDataRecall keeps only type 2 users, at the tail.
    @Autowired
    private BlockUserService blockUserService;
    @Autowired
    private RedisSetAdapter redisSetAdapter;
    // Source of the configured ignore list, turned into a lookup map below.
    @Autowired
    private RecommendProperties recommendProperties;

    @Override
    public Boolean doInvoke(NativeRecommendContext recommendContext) {
        // A fresh request in the OTHER category ends here with true, before any parameters or maps
        // are prepared.
        if (RecommendCategoryEnum.OTHER.getName().equals(recommendContext.getRecommendCategory()) && 1 == recommendContext.getActionType()) {
            return true;
        }
        // Only fresh requests prepare data; later pages read from the Redis queues built on the
        // first page.
        if (1 == recommendContext.getActionType()) {
            UserInfoDTO user = (UserInfoDTO) recommendContext.getParam(USER_INFO);

            // A missing sex becomes 0, and a missing hometown falls back to the user's location
            // code.
            RecommendNativeParam recommendNativeParam = RecommendNativeParam.builder().ownSex(user.getSex() == null ? 0 : user.getSex()).lat(recommendContext.getLat()).lon(recommendContext.getLon()).currentAreaCode(recommendContext.getCurrentAreaCode()).hometownCode(user.getHometownCode() == null ? user.getLocationCode() : user.getHometownCode()).locationCode(user.getLocationCode()).recommendCategory(recommendContext.getRecommendCategory()).userId(recommendContext.getUserId()).build();
            logger.debug("本地人推荐->通用参数:[{}]", JSON.toJSON(recommendNativeParam));
            // Only the FILTER category adds the age, sex and industry criteria.
            if (RecommendCategoryEnum.FILTER.getName().equals(recommendContext.getRecommendCategory())) {
                generateFilterParam(recommendContext, recommendNativeParam);
                logger.debug("本地人推荐->筛选参数:[{}]", JSON.toJSON(recommendNativeParam));
            }
            // Stored under the key that preSameCityInvoke and preNearbyInvoke read back.
            recommendContext.addParam(RECOMMEND_NATIVE_PARAM, recommendNativeParam);

            // The weight settings must already be in the context under "weight"; the same object
            // feeds the query and the same-city share.
            WeightParam weightParam = (WeightParam) recommendContext.getParam("weight");
            recommendNativeParam.setWeightParam(weightParam);
            logger.debug("本地人推荐->权重参数:[{}]", JSON.toJSON(weightParam));

            //拉黑或限制推荐的用户列表
            CompletableFuture<Void> blockUserFuture = CompletableFuture.runAsync(() -> {
                Map<Long, Integer> blockUserMap = blockUserService.listBlockUser();
                logger.debug("本地人推荐->获取拉黑或者降权的用户map:[{}]", JSON.toJSON(blockUserMap));
                recommendContext.addParam(USER_BLOCK, blockUserMap);
            });

            //获取忽略的用户
            CompletableFuture<Void> ignoreUserFuture = CompletableFuture.runAsync(() -> {
                // The list becomes a map of userId to 1; a duplicate id keeps its first entry, and
                // only the keys matter to processDataRecall.
                Map<Long, Integer> ignoreUserMap = recommendProperties.getIgnoreUserList().parallelStream().collect(Collectors.toMap(e -> {
                    return e;
                }, e1 -> {
                    return 1;
                }, (first, second) -> first));
                logger.debug("本地人推荐->获取忽略的用户map:[{}]", JSON.toJSON(ignoreUserMap));
                recommendContext.addParam(USER_IGNORE, ignoreUserMap);
            });

            //获取已经曝光过的用户
            CompletableFuture<Void> exposedUserFuture = CompletableFuture.runAsync(() -> {
                // Users already shown, grouped by user id so each of their shown notes can be
                // matched.
                Multimap<Long, RecommendNative> recommendNativeMap = getRecommendCache(recommendContext);
                logger.debug("本地人推荐->获取已经曝光过的用户map:[{}]", JSON.toJSON(recommendNativeMap));
                recommendContext.addParam(USER_CACHE, recommendNativeMap);
            });

            // The three loads run concurrently, each writing its own key into the context; waiting
            // on all of them means the maps exist before later barrels filter candidates.
            CompletableFuture<Void> all = CompletableFuture.allOf(blockUserFuture, ignoreUserFuture, exposedUserFuture);
            try {
                all.get();
                logger.info("【拉黑或者降权】、【忽略】、【曝光】准备数据就绪");
            } catch (InterruptedException | ExecutionException e) {
                // A failed or interrupted load is logged and the interrupt flag set; the method
                // still returns false, so later barrels run with only the maps that were stored.
                logger.error("【拉黑或者降权】、【忽略】、【曝光】准备数据获取出错[{}]", e.getMessage());
                logger.error(e.getMessage(), e);
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /**
     * 本地人筛选
     *
     * @param recommendContext
     * @param recommendNativeParam
     */
    private void generateFilterParam(NativeRecommendContext recommendContext, RecommendNativeParam recommendNativeParam) {
        // Age filtering applies only when both bounds are given and differ from the 18 to 60
        // range; min 20 and max 30 give birth dates between 30 and 20 years before today.
        boolean needQuery = (null != recommendContext.getMaxAge() && null != recommendContext.getMinAge()) && (60 != recommendContext.getMaxAge() || 18 != recommendContext.getMinAge());
        //筛选年龄要求
        if (needQuery) {
            recommendNativeParam.setStartBirth(LocalDate.now().minusYears(recommendContext.getMaxAge()));
            recommendNativeParam.setEndBirth(LocalDate.now().minusYears(recommendContext.getMinAge()));
        }
        //筛选性别要求
        if (null != recommendContext.getSex()) {
            // Sex and industry are set only when supplied, so a null means no filter on that
            // field.
            recommendNativeParam.setSex(recommendContext.getSex());
        }

        //筛选行业要求
        if (null != recommendContext.getIndustryId()) {
            recommendNativeParam.setJobCategory(recommendContext.getIndustryId());
        }
    }

    /**
     * 曝光数据
     *
     * @param recommendContext
     * @return
     */
    private Multimap<Long, RecommendNative> getRecommendCache(NativeRecommendContext recommendContext) {
        Multimap<Long, RecommendNative> multimap = ArrayListMultimap.create();
        // Unlike the queue keys, the category here is not lowercased, and the key adds a
        // "recommended" segment before it.
        KeyGenerator recommendKey = RedisConfig.USER_RECOMMEND.copy().appendKey("recommended").appendKey(recommendContext.getRecommendCategory()).appendKey(recommendContext.getUserId());
        // Only an explicit false skips the read; a null answer from hasKey still reads the
        // members.
        if (Boolean.FALSE.equals(redisSetAdapter.hasKey(recommendKey))) {
            return multimap;
        }
        Set<RecommendNative> recommendNativeList = redisSetAdapter.getAllMembers(recommendKey, RecommendNative.class);
        recommendNativeList.forEach(e -> {
            // A user can appear several times, one entry per shown note, which is why a multimap
            // is used.
            multimap.put(e.getUserId(), e);
        });
        return multimap;
    }
}
