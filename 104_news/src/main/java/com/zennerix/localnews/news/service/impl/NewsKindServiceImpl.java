/*
 * Serves news channel lists: the full catalogue and each user's own ordered list. The catalogue
 * comes from selectAllToRedis, which caches the mapper result as one JSON string; a user's list
 * lives in a Redis hash keyed by user id and falls back to userKindMapper when absent.
 * getMyKindAndAllKind seeds a user's list on first visit (the configured promotion list in areas
 * with community content enabled, otherwise the whole catalogue), renames or drops the "本地"
 * channel per area, and strips sensitive channels when the publish state is true. addUserKind and
 * resortUserKind rebuild a user's list from catalogue entries and write it back through
 * syncMyKind.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.AppVersionIntegrationService;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.NewsKindMapper;
import com.zennerix.localnews.news.domain.UserKindMapper;
import com.zennerix.localnews.news.vo.KindVo;
import com.zennerix.localnews.news.enums.SensitiveFlagEnum;
import com.zennerix.localnews.news.service.NewsKindService;
import com.zennerix.localnews.news.vo.NewsKind;
import com.zennerix.localnews.news.vo.UserKind;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.ctrip.framework.apollo.spring.annotation.ApolloJsonValue;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 功能说明 ：频道 service实现
 */
@Service
@RefreshScope
public class NewsKindServiceImpl extends BaseService implements NewsKindService {

    private static final Logger logger = LoggerFactory.getLogger(NewsKindServiceImpl.class);

    private NewsKindMapper newsKindMapper;

    private UserKindMapper userKindMapper;

    private RedisStringAdapter redisStringAdapter;

    private RedisHashMapAdapter redisHashMapAdapter;

    private RedisSetAdapter redisSetAdapter;

    private AppVersionIntegrationService appVersionIntegrationService;

    private LocationIntegrationService locationIntegrationService;

    /**
     * Bound from Apollo JSON config with an empty-array default; generatePromotionKinds
     * deep-copies it before use so per-user changes never touch these shared objects.
     */
    @ApolloJsonValue("${news.config.promotion:[]}")
    private List<NewsKind> promotion;

    @Autowired
    public NewsKindServiceImpl(NewsKindMapper newsKindMapper, UserKindMapper userKindMapper,
                               RedisStringAdapter redisStringAdapter,
                               RedisHashMapAdapter redisHashMapAdapter,
                               RedisSetAdapter redisSetAdapter, AppVersionIntegrationService appVersionIntegrationService,
                               LocationIntegrationService locationIntegrationService) {
        this.newsKindMapper = newsKindMapper;
        this.userKindMapper = userKindMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.redisSetAdapter = redisSetAdapter;
        this.appVersionIntegrationService = appVersionIntegrationService;
        this.locationIntegrationService = locationIntegrationService;
    }

    /**
     * Copies the local BasicParam into the component BasicParam by matching property names, then
     * asks the version service; a true answer is what triggers removal of sensitive channels in
     * the callers.
     */
    private Boolean getPublishState(BasicParam basicParam) {
        com.zennerix.newidea.component.param.BasicParam param = new com.zennerix.newidea.component.param.BasicParam();
        org.springframework.beans.BeanUtils.copyProperties(basicParam, param);
        return appVersionIntegrationService.getPublishState(param);
    }

    @Override
    public List<NewsKind> selectAll(BasicParam basicParam, String areaName, String areaCode) {
        // Each call returns a list parsed or loaded anew, so the in-place rename and removeIf
        // below never alter the cached JSON.
        List<NewsKind> allKinds = selectAllToRedis();
        replaceLocalAreaName(areaCode, areaName, allKinds);
        if (getPublishState(basicParam)) {
            allKinds.removeIf(newsKind -> SensitiveFlagEnum.IS_SENSITIVE.getState().equals(newsKind.getSensitiveFlag()));
        }
        return allKinds;
    }

    @Override
    public Message createUserDefaultKinds(Long userId) {
        return Message.build(newsKindMapper.initUserDefaultKinds(userId));
    }

    @Override
    public Message createUserDefaultKindsForPublish(Long userId, BasicParam basicParam) {
        List<NewsKind> allKinds = selectAllToRedis();
        // Fixed ids come first and default ids after, and distinct keeps the first occurrence;
        // e.g. fixed [1,2] and default [2,5] give [1,2,5] with sortNo 0, 1, 2.
        List<Long> ids = allKinds.stream().filter(newsKind -> newsKind.getIsDefault() == 1).map(NewsKind::getId).collect(Collectors.toList());
        List<Long> userKindList = getFixKindId();
        if (CollectionUtils.isNotEmpty(ids)) {
            userKindList.addAll(ids);
        }
        userKindList = userKindList.stream().distinct().collect(Collectors.toList());
        List<UserKind> userKinds = Lists.newArrayList();
        for (int i = 0; i < userKindList.size(); i++) {
            UserKind userKind = new UserKind();
            // Each row takes a fresh key from nextSequence in BaseService.
            userKind.setUserKindId(nextSequence());
            userKind.setUserId(userId);
            userKind.setKindId(userKindList.get(i));
            userKind.setSortNo(i);
            userKinds.add(userKind);
        }
        // Only the database is written here; the user's Redis hash entry is left as it is.
        userKindMapper.batchInsert(userKinds);
        return Message.build(true);
    }

    @Override
    public KindVo getMyKindAndAllKind(Long userId, String areaName, BasicParam basicParam, String areaCode) {
        List<NewsKind> allKinds = selectAllToRedis();
        // Without a user id the result carries the catalogue and a null myKinds.
        KindVo kindDTO = new KindVo(allKinds, null);
        if (null != userId) {
            List<NewsKind> myKinds;
            // Membership in FIRST_ENTER_PROMOTION_AREA marks that promotion seeding already ran,
            // so a user gets it once; the id is added only after generation.
            if (checkForumPostEnable(areaCode) && !redisSetAdapter.exists(RedisConfig.FIRST_ENTER_PROMOTION_AREA, userId)) {
                // 获取推广地区频道，并写入用户数据库信息
                myKinds = generatePromotionKinds(userId);
                logger.debug("[getMyKindAndAllKind]用户第一次进推广频道，频道列表:{}", JSONObject.toJSONString(myKinds));
                redisSetAdapter.add(RedisConfig.FIRST_ENTER_PROMOTION_AREA, userId);
            } else {
                myKinds = getMyKind(userId);
            }
            // Covers both a user with nothing stored and a failed promotion copy, which yields an
            // empty list.
            if (CollectionUtils.isEmpty(myKinds)) {
                //如果无我的频道，默认生成一份
                myKinds = generateCommonMyKinds(userId);
            }

            kindDTO = new KindVo(allKinds, myKinds);
        }

        //改变地方频道名称
        replaceLocalAreaName(areaCode, areaName, kindDTO.getAllKinds());
        //如果是版本检测,过滤敏感频道
        if (getPublishState(basicParam)) {
            // Each getPublishState call goes to the version service, so it runs up to twice per
            // request.
            kindDTO.getAllKinds().removeIf(newsKind -> SensitiveFlagEnum.IS_SENSITIVE.getState().equals(newsKind.getSensitiveFlag()));
        }
        //切换地区
        if (CollectionUtils.isNotEmpty(kindDTO.getMyKinds())) {
            replaceLocalAreaName(areaCode, areaName, kindDTO.getMyKinds());
            if (getPublishState(basicParam)) {
                kindDTO.getMyKinds().removeIf(newsKind -> SensitiveFlagEnum.IS_SENSITIVE.getState().equals(newsKind.getSensitiveFlag()));
            }
        }
        return kindDTO;
    }

    /**
     * 生成推广地区频道
     *
     * @param userId
     * @return
     */
    private List<NewsKind> generatePromotionKinds(Long userId) {
        List<NewsKind> result = new ArrayList<>();
        List<NewsKind> fixKindList = new ArrayList<>();
        try {
            // On a copy failure the list stays empty, saveKind then stores nothing, and the caller
            // falls through to generateCommonMyKinds.
            fixKindList = deepCopy(promotion);
        } catch (IOException | ClassNotFoundException e) {
            logger.error("推广地区默认频道复制失败，原因：{}", e.getMessage());
            e.printStackTrace();
        }
        result.addAll(fixKindList);
        // Duplicates are removed as NewsKind.equals defines them.
        result = result.stream().distinct().collect(Collectors.toList());
        // The bean is fetched from the context so the call passes through the Spring proxy and
        // @Async applies; a direct this-call would run synchronously. A new list is passed, but
        // its elements are the same objects returned here.
        NewsKindService newsKindService = SpringContextHolder.getBean(NewsKindService.class);
        newsKindService.saveKind(userId, new ArrayList<>(result));
        return result;
    }

    /**
     * 生成普通地区用户频道
     *
     * @param userId
     * @return
     */
    private List<NewsKind> generateCommonMyKinds(Long userId) {
        // Reads the catalogue straight from the database, not through the cache.
        List<NewsKind> fixKindList = newsKindMapper.selectAll();
        fixKindList = fixKindList.stream().distinct().collect(Collectors.toList());
        NewsKindService newsKindService = SpringContextHolder.getBean(NewsKindService.class);
        newsKindService.saveKind(userId, new ArrayList<>(fixKindList));
        return fixKindList;
    }

    @Override
    @Async
    public void saveKind(Long userId, List<NewsKind> fixKindList) {
        //排列序号
        AtomicInteger i = new AtomicInteger(0);
        // Numbers entries 0..n-1 in list order; only the ids are forwarded, and resortUserKind
        // rebuilds the list from catalogue objects.
        fixKindList.forEach(x -> {
            x.setSortNo(i.get());
            i.getAndIncrement();
        });
        Long[] myKindArray = fixKindList.stream().map(NewsKind::getId).toArray(Long[]::new);
        resortUserKind(userId, myKindArray, "0");
    }


    /**
     * 替代地方频道名称
     *
     * @param areaCode
     * @param areaName
     * @param myKinds
     */
    private void replaceLocalAreaName(String areaCode, String areaName, List<NewsKind> myKinds) {
        // Only the first "本地" entry is handled, and the method returns at once after the rename or
        // removal; continuing the for-each after remove would throw
        // ConcurrentModificationException. E.g. areaName "X" with community content enabled
        // renames it to "X社区".
        if (StringUtils.isNotBlank(areaName) && myKinds != null && myKinds.size() > 0) {
            boolean isPostEnable = checkForumPostEnable(areaCode); //推广地区支持评论才修改地方频道名称
            for (NewsKind newsKind : myKinds) {
                logger.debug("newsKind.getName:{}", newsKind.getName());
                if (StringUtils.equals(newsKind.getName(), "本地")) {
                    if (isPostEnable) {
                        newsKind.setName(areaName + "社区");
                        return;
                    } else {
                        myKinds.remove(newsKind);
                        return;
                    }

                }
            }
        }
    }

    /**
     * 检查推广地区是否支持评论
     *
     * @param areaCode
     * @return
     */
    private boolean checkForumPostEnable(String areaCode) {
        // An empty code, an unknown location or a null flag all give false, so the "本地" channel is
        // removed; only a flag of exactly 1 enables it.
        if (StringUtils.isNotEmpty(areaCode)) {
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(areaCode);
            if (locationDTO != null) {
                int enableCommunityContent = locationDTO.getEnableCommunityContent() == null ? 0 : locationDTO.getEnableCommunityContent();
                return 1 == enableCommunityContent;
            }
        }
        return false;
    }


    @Override
    public Message addUserKind(Long userId, Long kindId) {
        List<NewsKind> myKinds = getMyKind(userId);
        // Duplicates are matched by id and rejected without touching the cache.
        if (myKinds.stream().anyMatch(item -> item.getId().equals(kindId))) {
            return Message.build(false, "重复添加");
        }
        List<NewsKind> allKinds = selectAllToRedis();
        Optional<NewsKind> newsKindOptional = allKinds.stream().filter(item -> item.getId().equals(kindId)).findFirst();
        // An id missing from the catalogue adds nothing, yet the unchanged list is still written
        // back.
        if (newsKindOptional.isPresent()) {
            NewsKind newsKind = newsKindOptional.get();
            myKinds.add(newsKind);
        }
        syncMyKind(myKinds, userId);
        return Message.build();
    }

    @Override
    public void resortUserKind(Long userId, Long[] kindIds, String firstOpenType) {
        // A null or empty array leaves the user's list untouched.
        if (ArrayUtils.isEmpty(kindIds)) {
            return;
        }
        List<Long> userKindIds = Stream.of(kindIds).collect(Collectors.toList());
        //固定频道id放首位
        List<Long> userKindList = getFixKindId();
        userKindList.addAll(userKindIds);
        //去重
        userKindList = userKindList.stream().distinct().collect(Collectors.toList());
        List<NewsKind> allKinds = selectAllToRedis();
        List<NewsKind> myKinds = Lists.newArrayList();
        // Order follows userKindList, not the catalogue, and ids absent from the catalogue are
        // dropped; e.g. fixed [1] and kindIds [7,3] give [1,7,3], or [1,3] if 7 is not in the
        // catalogue.
        userKindList.forEach(id -> allKinds.forEach(newsKind -> {
            if (newsKind.getId().equals(id)) {
                myKinds.add(newsKind);
            }
        }));
        // The new list replaces the Redis entry only; no database write happens here.
        syncMyKind(myKinds, userId);
    }

    private List<NewsKind> getMyKind(Long userId) {
        TypeReference<List<NewsKind>> typeReference = new TypeReference<List<NewsKind>>() {
        };
        List<NewsKind> myKinds = redisHashMapAdapter.get(RedisConfig.NEWS_USER_KIND, userId.toString(), typeReference);
        if (CollectionUtils.isEmpty(myKinds)) {
            // On a cache miss the database list is cached back; if it is empty too, syncMyKind
            // skips it and the next call queries the database again.
            myKinds = userKindMapper.selectMyKinds(userId);
            syncMyKind(myKinds, userId);
        }
        return myKinds;
    }

    private void syncMyKind(List<NewsKind> myKinds, Long userId) {
        if (CollectionUtils.isNotEmpty(myKinds)) {
            // The set records which users have a cached list; an empty list is never stored.
            redisHashMapAdapter.put(RedisConfig.NEWS_USER_KIND, userId.toString(), myKinds);
            redisSetAdapter.add(RedisConfig.NEWS_USER_KIND_SET, userId);
        }
    }

    /**
     * redis 加数据库 查询全部频道列表
     *
     * @return
     */
    private List<NewsKind> selectAllToRedis() {
        // The key is written without an expiry here, so the catalogue stays cached until something
        // else removes it.
        String str = redisStringAdapter.get(RedisConfig.NEWS_KIND, String.class);
        List<NewsKind> newsKindList;
        if (StringUtils.isNotEmpty(str)) {
            newsKindList = JSONArray.parseArray(str, NewsKind.class);
        } else {
            newsKindList = newsKindMapper.selectAll();
            try {
                if (null != newsKindList) {
                    redisStringAdapter.set(RedisConfig.NEWS_KIND, JSONArray.toJSONString(newsKindList));
                }
            } catch (Exception e) {
                // A failed cache write is logged and swallowed; the database result is still
                // returned.
                logger.error("newsKind set redis error");
            }
        }
        return newsKindList;
    }

    /**
     * 获取所有用户地区固定频道id
     *
     * @return
     */
    private List<Long> getFixKindId() {
        List<NewsKind> allKinds = selectAllToRedis();
        // Order follows the catalogue; these ids are what resortUserKind and
        // createUserDefaultKindsForPublish put first.
        return allKinds.stream().filter(newsKind -> newsKind.getIsFix() == 1).map(NewsKind::getId).collect(Collectors.toList());
    }

    /**
     * 深复制list<对象>，对象实现序列化接口（其中有包装类）
     *
     * @param src
     * @return list<对象> 完全独立的新list
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        // Round-trips the list through Java serialization, so every element must be Serializable
        // or writeObject throws NotSerializableException, an IOException; the result is cast
        // unchecked to List<T>.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (List<T>) in.readObject();
    }
}
