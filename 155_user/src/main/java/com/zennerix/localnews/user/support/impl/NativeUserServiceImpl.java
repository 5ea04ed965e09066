/*
 * Builds the local-people recommendation list for a viewer. Request values go into a recommend
 * context, and on entry to the list the context also gets the resolved area code and the viewer's
 * cached profile. The recommend service returns the candidates. Their user info, tags, photo walls
 * and notes are then batch-loaded, and each candidate becomes one display card. The three list
 * variants share the same helpers: V2 and V3 add a note-or-photo dynamic and viewer-specific
 * profile text, and V3 loads the four batches concurrently and may insert a daily
 * profile-completion guide card.
 */
package com.zennerix.localnews.user.support.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.constant.InfoCombineStateEnum;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.attribute.UserTagService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.dto.DynamicDTO;
import com.zennerix.localnews.user.dto.GuideDTO;
import com.zennerix.localnews.user.dto.ImgDTO;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.dto.NativeDTO;
import com.zennerix.localnews.user.dto.NativeInfoDTO;
import com.zennerix.localnews.user.dto.NoteDTO;
import com.zennerix.localnews.user.dto.PostDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.integration.LocationIntegrationService;
import com.zennerix.localnews.user.integration.UserNewsIntegrationService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.param.NativeParam;
import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.properties.NativeUserProperties;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.localnews.user.service.NativeRecommendService;
import com.zennerix.localnews.user.support.NativeUserService;
import com.zennerix.localnews.user.vo.RecommendNative;
import com.zennerix.localnews.user.vo.UserTag;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.RandomUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description 本地人推荐的主实现
 **/
@Service
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class NativeUserServiceImpl extends BaseService implements NativeUserService {

    /**
     * Supplies the candidates. Its returned context is read both for the result list and for the
     * recommend category.
     */
    private final NativeRecommendService nativeRecommendService;
    /**
     * Holds the single fallback profile used by listNative and the list of default profiles from
     * which getPersonalProfile picks one at random.
     */
    private final NativeUserProperties nativeUserProperties;
    private final UserService userService;
    private final UserTagService userTagService;
    private final LocationIntegrationService locationIntegrationService;
    private final UserNewsIntegrationService userNewsIntegrationService;
    /**
     * Backs the per-day Redis set of viewer ids who have already been shown the profile-completion
     * guide card.
     */
    private final RedisSetAdapter redisSetAdapter;
    /**
     * Supplies the guide card's completion threshold, text, default profile and insertion
     * position.
     */
    private final UserProperties userProperties;

    /**
     * 发现->本地人tab->推荐(发现页的本地人列表接口)
     */
    @Override
    public NativeDTO listNative(Long userId, NativeParam nativeParam, BasicParam basicParam) {
        logger.debug("用户进行本地人推荐，用户id:[{}],参数:[{}]", userId, JSON.toJSON(nativeParam));
        List<NativeInfoDTO> nativeDtoList = new ArrayList<>();

        //组装本地人推荐上下文参数
        NativeRecommendContext nativeRecommendContext = NativeRecommendContext.builder().userId(userId)
                .industryId(StringUtils.isEmpty(nativeParam.getIndustryId()) ? null : Long.valueOf(Long.parseLong(nativeParam.getIndustryId()))).build();
        // Copies same-named properties from the request onto the context after the builder has set
        // userId and industryId. Spring's BeanUtils copies a property only when the getter type is
        // assignable to the setter type. An empty industryId becomes null, and a non-numeric one
        // makes Long.parseLong throw NumberFormatException before this line is reached.
        BeanUtils.copyProperties(nativeParam, nativeRecommendContext);
        //进入本地人列表时
        if (1 == nativeParam.getActionType().intValue()) {
            // Action type 1 marks entering the list, and only then is the client's geocode
            // resolved and the viewer's cached profile attached under the key user. For other
            // action types the context carries only the copied request values.
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(nativeParam.getCurrentAreaCode());
            if (null != locationDTO) {
                // When the lookup yields nothing, whatever currentAreaCode the copy put on the
                // context is left unchanged.
                nativeRecommendContext.setCurrentAreaCode(locationDTO.getCode());
            }
            UserInfoDTO user = userService.getUserCache(userId);
            nativeRecommendContext.addParam("user", user);
        }
        // The returned context carries both the candidate list and the recommend category. The
        // category is passed back to the caller even when the list is empty.
        NativeRecommendContext recommendNativeWarper = nativeRecommendService.listRecommendUser(nativeRecommendContext);
        List<RecommendNative> recommendNativeList = recommendNativeWarper.getResult();
        logger.debug("得到用户推荐列表:[{}]", JSON.toJSON(recommendNativeList));

        if (!CollectionUtils.isEmpty(recommendNativeList)) {
            // The ids keep recommendation order and are sent as one batch to each source, so user
            // info, tags and photo walls each cost one call per request rather than one per
            // candidate.
            List<Long> userIdList = recommendNativeList.stream().map(RecommendNative::getUserId).collect(Collectors.toList());

            //获取用户信息
            Map<Long, UserInfoDTO> userMap = getUserMap(userIdList);
            // 获取用户标签
            Map<Long, List<UserTag>> userTagMap = userTagService.getBatchUserTag(userIdList);
            //获取照片墙
            Map<Long, List<ImgDTO>> imgMap = userNewsIntegrationService.batchGetUserImg(userIdList);

            recommendNativeList.forEach(e -> {
                UserInfoDTO user = userMap.get(e.getUserId());
                // A candidate missing from the batch user lookup is skipped, so the returned list
                // can be shorter than the recommendation list.
                if (user == null) {
                    return;
                }
                //标签
                List<String> tagNameList = new ArrayList<>();
                List<UserTag> userTagList = userTagMap.get(e.getUserId());
                if (!CollectionUtils.isEmpty(userTagList)) {
                    // Only tags with deleteFlag 0 are kept, and their labels form the hobby list.
                    // The list stays empty when the user has no tags.
                    tagNameList = userTagList.stream().filter(t -> t.getDeleteFlag() == 0).map(UserTag::getLabel).collect(Collectors.toList());
                }
                //照片墙
                List<ImgDTO> imgDtoList = new ArrayList<>();
                List<ImgDTO> imgList = imgMap.get(e.getUserId());
                if (!CollectionUtils.isEmpty(imgList)) {
                    imgDtoList = imgList;
                }
                //距离
                String distance = "";
                // Distance is shown only when present and non-zero, rounded up to a bucket. For
                // example 7 becomes 10, and the text reads 10km内.
                if (null != e.getDistance() && 0 != e.getDistance()) {
                    distance = getDistance(e.getDistance()) + "km内";
                }
                //年代生成--根据生日算出年代
                String generationStr = getGeneration(user);
                //个人简介
                String personalProfile = user.getPersonalProfile();
                // A system-default profile is replaced here by one fixed configured text. The V2
                // and V3 paths instead build viewer-specific text in getPersonalProfile.
                if (user.getIsDefaultPersonalProfile()) {
                    personalProfile = nativeUserProperties.getDefaultPersonalProfile();
                }

                //组装返回结果
                nativeDtoList.add(NativeInfoDTO.builder().distance(distance).generation(generationStr)
                        .headImg(user.getHeadImg()).hobbyList(tagNameList).imgList(imgDtoList).
                                industry(user.getIndustry()).nickName(user.getNickname()).personalProfile(personalProfile)
                        .recommendType(e.getRecommendType()).sex(user.getSex()).userId(e.getUserId())
                        .build());
            });
        }

        return NativeDTO.builder().recommendCategory(recommendNativeWarper.getRecommendCategory()).nativeInfoList(nativeDtoList).build();
    }

    /**
     * Follows the same flow as listNative, with three differences. Every card carries a note or
     * photo-wall dynamic, its profile text compares the candidate with the viewer, and cards are
     * built in a parallel stream.
     */
    @Override
    public NativeDTO listNativeForV2(Long userId, NativeParam nativeParam, BasicParam basicParam) {
        logger.debug("用户进行本地人推荐，用户id:[{}],参数:[{}]", userId, JSON.toJSON(nativeParam));
        List<NativeInfoDTO> nativeDtoList = new ArrayList<>();

        //组装本地人推荐上下文参数
        NativeRecommendContext nativeRecommendContext = NativeRecommendContext.builder().userId(userId)
                .industryId(StringUtils.isEmpty(nativeParam.getIndustryId()) ? null : Long.valueOf(Long.parseLong(nativeParam.getIndustryId()))).build();
        BeanUtils.copyProperties(nativeParam, nativeRecommendContext);

        // Loaded before the action-type check and regardless of it, because
        // generateRecommendNativeInfo needs the viewer's profile even when the context does not
        // receive it.
        UserInfoDTO currentUser = userService.getUserCache(userId);
        //进入本地人列表时
        if (1 == nativeParam.getActionType().intValue()) {
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(nativeParam.getCurrentAreaCode());
            if (null != locationDTO) {
                nativeRecommendContext.setCurrentAreaCode(locationDTO.getCode());
            }
            nativeRecommendContext.addParam("user", currentUser);
        }
        NativeRecommendContext recommendNativeWarper = nativeRecommendService.listRecommendUser(nativeRecommendContext);
        List<RecommendNative> recommendNativeList = recommendNativeWarper.getResult();
        logger.debug("得到用户推荐列表:[{}]", JSON.toJSON(recommendNativeList));

        if (!CollectionUtils.isEmpty(recommendNativeList)) {
            List<Long> userIdList = recommendNativeList.stream().map(RecommendNative::getUserId).collect(Collectors.toList());
            Long currentUserId = null;
            // The viewer's id is passed to the photo and note lookups only when the viewer appears
            // among the recommended users; otherwise null is passed.
            if (userIdList.contains(userId)) {
                currentUserId = userId;
            }
            //获取用户信息
            Map<Long, UserInfoDTO> userMap = getUserMap(userIdList);
            // 获取用户标签
            Map<Long, List<UserTag>> userTagMap = userTagService.getBatchUserTag(userIdList);
            // 获取照片墙
            Map<Long, List<ImgDTO>> imgMap = userNewsIntegrationService.batchGetAllUserImg(userIdList, currentUserId);
            // 笔记和普通照片墙互斥
            Map<Long, NoteDTO> noteMap = userNewsIntegrationService.batchGetUserNote(userIdList, currentUserId);
            // 获取推荐人对应数据
            nativeDtoList = recommendNativeList.parallelStream().map(e ->
                    generateRecommendNativeInfo(userId, currentUser, userMap, userTagMap, imgMap, noteMap, e)
            ).filter(Objects::nonNull).collect(Collectors.toList());
        }

        // The parallel map keeps encounter order when collected into a list, so cards follow
        // recommendation order. Candidates for which generateRecommendNativeInfo returned null
        // have already been removed.
        NativeDTO nativeDTO = NativeDTO.builder()
                .recommendCategory(recommendNativeWarper.getRecommendCategory())
                .nativeInfoList(nativeDtoList)
                .build();
        logger.debug("本地人推荐最终结果:[{}]", JSON.toJSONString(nativeDTO));

        return nativeDTO;
    }

    /**
     * Follows listNativeForV2 with three differences. The context is built through assemblyParam,
     * the four batches are loaded concurrently in preProcessData, and afterwards a
     * profile-completion guide card may be added for the viewer.
     */
    @Override
    public NativeDTO listNativeForV3(Long userId, NativeParam nativeParam, BasicParam basicParam) {
        logger.debug("用户进行本地人推荐，用户id:[{}],参数:[{}]", userId, JSON.toJSON(nativeParam));
        List<NativeInfoDTO> nativeDtoList = new ArrayList<>();

        //组装本地人推荐上下文参数
        UserInfoDTO currentUser = userService.getUserCache(userId);
        NativeRecommendContext nativeRecommendContext = assemblyParam(userId, nativeParam, currentUser);
        NativeRecommendContext recommendNativeWarper = nativeRecommendService.listRecommendUser(nativeRecommendContext);
        List<RecommendNative> recommendNativeList = recommendNativeWarper.getResult();
        logger.debug("得到用户推荐列表:[{}]", JSON.toJSON(recommendNativeList));

        if (!CollectionUtils.isEmpty(recommendNativeList)) {
            List<Long> userIdList = recommendNativeList.stream().map(RecommendNative::getUserId).collect(Collectors.toList());
            Long currentUserId = null;
            if (userIdList.contains(userId)) {
                currentUserId = userId;
            }
            //获取用户信息、标签、照片墙、笔记信息(异步)
            AtomicReference<Map<Long, UserInfoDTO>> userMap = new AtomicReference<>(Maps.newHashMap());
            // Each holder starts with an empty map, so a load that fails leaves lookups returning
            // null entries rather than a null map. If the user-info load fails, every card is
            // filtered out.
            AtomicReference<Map<Long, List<UserTag>>> userTagMap = new AtomicReference<>(Maps.newHashMap());
            AtomicReference<Map<Long, List<ImgDTO>>> imgMap = new AtomicReference<>(Maps.newHashMap());
            AtomicReference<Map<Long, NoteDTO>> noteMap = new AtomicReference<>(Maps.newHashMap());
            // 异步获取用户各项信息
            preProcessData(userIdList, currentUserId, userMap, userTagMap, imgMap, noteMap);
            // 组装返回值
            nativeDtoList = recommendNativeList.parallelStream().map(e ->
                    generateRecommendNativeInfo(userId, currentUser, userMap.get(), userTagMap.get(), imgMap.get(), noteMap.get(), e)
            ).filter(Objects::nonNull).collect(Collectors.toList());
            // 穿插完善资料引导卡片
            interspersedNewbieGuide(userId, nativeDtoList, currentUser, null != currentUserId);
        }

        // Any guide card has already been placed into nativeDtoList by this point. That only
        // happens when at least one candidate was recommended.
        NativeDTO nativeDTO = NativeDTO.builder()
                .recommendCategory(recommendNativeWarper.getRecommendCategory())
                .nativeInfoList(nativeDtoList)
                .build();
        logger.debug("本地人推荐最终结果:[{}]", JSON.toJSONString(nativeDTO));

        return nativeDTO;
    }

    /**
     * Runs the user-info, tag, photo-wall and note loads as four tasks on the common fork-join
     * pool, because runAsync is given no executor. Each task stores its result in its holder. The
     * method blocks until all four finish, so the caller sees every stored result once it returns.
     */
    private void preProcessData(List<Long> userIdList, Long currentUserId,
                                AtomicReference<Map<Long, UserInfoDTO>> userMap, AtomicReference<Map<Long, List<UserTag>>> userTagMap,
                                AtomicReference<Map<Long, List<ImgDTO>>> imgMap, AtomicReference<Map<Long, NoteDTO>> noteMap) {
        // 异步获取用户各项信息
        CompletableFuture<Void> userFuture = CompletableFuture.runAsync(() -> userMap.set(getUserMap(userIdList)));
        CompletableFuture<Void> userTagFuture = CompletableFuture.runAsync(() -> userTagMap.set(userTagService.getBatchUserTag(userIdList)));
        CompletableFuture<Void> imgFuture = CompletableFuture.runAsync(() -> imgMap.set(userNewsIntegrationService.batchGetAllUserImg(userIdList, currentUserId)));
        CompletableFuture<Void> noteFuture = CompletableFuture.runAsync(() -> noteMap.set(userNewsIntegrationService.batchGetUserNote(userIdList, currentUserId)));

        // allOf completes only after all four tasks finish, and completes exceptionally if any of
        // them threw. get then raises ExecutionException, which is logged and not rethrown, so the
        // caller continues with whichever maps were set.
        CompletableFuture<Void> all = CompletableFuture.allOf(userFuture, userTagFuture, imgFuture, noteFuture);
        try {
            all.get();
            logger.info("【帖子】、【纸条】、【标签】准备数据就绪");
        } catch (InterruptedException | ExecutionException e) {
            logger.error("【帖子】、【纸条】、【标签】准备数据获取出错[{}]", e.getMessage());
            logger.error(e.getMessage(), e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Builds the recommend context the same way the two older list methods do inline. It takes the
     * viewer's already loaded profile instead of reading the cache a second time.
     */
    private NativeRecommendContext assemblyParam(Long userId, NativeParam nativeParam, UserInfoDTO currentUser) {
        NativeRecommendContext nativeRecommendContext = NativeRecommendContext.builder().userId(userId)
                .industryId(StringUtils.isEmpty(nativeParam.getIndustryId()) ? null : Long.valueOf(Long.parseLong(nativeParam.getIndustryId()))).build();
        BeanUtils.copyProperties(nativeParam, nativeRecommendContext);
        //进入本地人列表时, 获取用户定位
        if (1 == nativeParam.getActionType().intValue()) {
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(nativeParam.getCurrentAreaCode());
            if (null != locationDTO) {
                nativeRecommendContext.setCurrentAreaCode(locationDTO.getCode());
            }
            nativeRecommendContext.addParam("user", currentUser);
        }
        return nativeRecommendContext;
    }

    /**
     * 生成返回的基本数据
     *
     * @param userId        自己的id
     * @param currentUser   自己的信息
     * @param e             推荐集合中的用户
     */
    private NativeInfoDTO generateRecommendNativeInfo(Long userId, UserInfoDTO currentUser, Map<Long, UserInfoDTO> userMap, Map<Long, List<UserTag>> userTagMap,
                                                      Map<Long, List<ImgDTO>> imgMap, Map<Long, NoteDTO> noteMap, RecommendNative e) {
        // 推荐人信息
        UserInfoDTO user = userMap.get(e.getUserId());
        // Returns null for a candidate without user info; both callers filter these out.
        if (user == null) {
            return null;
        }

        //推荐人标签
        List<String> tagNameList = new ArrayList<>();
        List<UserTag> userTagList = userTagMap.get(e.getUserId());
        if (!CollectionUtils.isEmpty(userTagList)) {
            tagNameList = userTagList.stream().filter(t -> t.getDeleteFlag() == 0).map(UserTag::getLabel).collect(Collectors.toList());
        }

        //推荐人动态信息（照片墙、笔记）进行单独封装 照片墙和笔记互斥
        List<ImgDTO> imgDtoList = new ArrayList<>();
        // getDynamic prefers the candidate's note and consults the photo wall only when there is
        // no note. It returns an empty dynamic when neither exists.
        DynamicDTO dynamicDTO = getDynamic(noteMap, imgMap, imgDtoList, e.getUserId());

        //距离(自己不显示自己的距离)
        String distance = "";
        // The viewer's own card never shows a distance. That card can occur when the viewer is
        // among the recommended users.
        if (null != e.getDistance() && 0 != e.getDistance() && !userId.equals(e.getUserId())) {
            distance = getDistance(e.getDistance()) + "km内";
        }

        //年代生成--根据生日算出年代
        String generationStr = getGeneration(user);
        //个人简介
        String personalProfile = getPersonalProfile(user, currentUser);

        //组装返回结果
        return NativeInfoDTO.builder().distance(distance).generation(generationStr)
                .headImg(user.getHeadImg()).hobbyList(tagNameList).imgList(imgDtoList).dynamic(dynamicDTO).
                        industry(user.getIndustry()).nickName(user.getNickname()).personalProfile(personalProfile)
                .recommendType(e.getRecommendType()).sex(user.getSex()).userId(e.getUserId())
                .build();
    }

    /**
     * Adds at most one guide card per viewer per day. The card is added only when the viewer is
     * not yet in today's Redis set and the viewer's profile completion percentage is below the
     * configured threshold.
     */
    private void interspersedNewbieGuide(Long userId, List<NativeInfoDTO> nativeDtoList, UserInfoDTO currentUser, boolean hasCurrentUser) {
        /**
         * 穿插引导完善资料卡片
         */
        KeyGenerator keyGenerator = RedisConfig.USER_RECOMMEND.copy().appendKey("newbie-guide").appendKey(DateUtils.formatDate(new Date()));
        // The key joins the user-recommend prefix, newbie-guide and today's formatted date, so
        // each day starts with a fresh set.
        logger.debug("穿插引导完善资料卡片-判断今日是否已引导");
        if (!redisSetAdapter.exists(keyGenerator, userId)) {
            logger.debug("开始穿插引导完善资料卡片-判断是否达到引导阈值");
            // With a threshold of 60, for example, a viewer whose completion state maps to 40 gets
            // the card, while one at 80 does not.
            if (InfoCombineStateEnum.getInfoCompletePercent(currentUser.getInfoCompleteState()) < userProperties.getNativeNewbieGuideThreshold()) {
                logger.debug("开始穿插引导完善资料卡片-开始");
                if (hasCurrentUser) {
                    // The viewer's own recommendation card is removed first. The guide card is
                    // built from the same profile and id, so it would otherwise show the viewer
                    // twice.
                    nativeDtoList.removeIf(e -> e.getUserId().equals(currentUser.getId()));
                }
                // 取出自己的标签
                List<String> tagNameList = userTagService.getUserTagFromRedisDb(userId).stream()
                        .filter(t -> t.getDeleteFlag() == 0).map(UserTag::getLabel).collect(Collectors.toList());
                //年代生成--根据生日算出年代
                String generationStr = getGeneration(currentUser);
                //构建引导卡片数据
                NativeInfoDTO nativeInfoDTO = NativeInfoDTO.builder()
                        .distance("")
                        .generation(generationStr)
                        .headImg(currentUser.getHeadImg())
                        .hobbyList(tagNameList)
                        .imgList(new ArrayList<>())
                        .dynamic(DynamicDTO.buildGuideDynamic(GuideDTO.builder().text(userProperties.getNativeNewbieGuideText()).build()))
                        .industry(currentUser.getIndustry())
                        .nickName(currentUser.getNickname())
                        .recommendType((byte) 2)
                        .sex(currentUser.getSex())
                        .userId(userId)
                        .build();

                // 个人简介只有默认值才设置，否则用用户自己的个人简介
                if (currentUser.getIsDefaultPersonalProfile()) {
                    nativeInfoDTO.setPersonalProfile(userProperties.getNativeNewbieGuidePersonalProfile());
                }
                //组装卡片位置
                int position = userProperties.getNativeNewbieGuidePosition();
                // The configured position is one-based. With position 3 and five cards, the guide
                // card is inserted at index 2 and becomes the third card; with only two cards it
                // is appended at the end.
                if (nativeDtoList.size() >= position) {
                    nativeDtoList.add(position - 1, nativeInfoDTO);
                } else {
                    nativeDtoList.add(nativeInfoDTO);
                }
                //设置当前用户今日已引导标识
                redisSetAdapter.add(keyGenerator, currentUser.getId());
                // The expiry is reset on the whole day's set each time a viewer is added. It uses
                // the seconds value returned by DateUtils.getCurSeconds.
                redisSetAdapter.expire(keyGenerator, com.zennerix.newidea.component.tools.DateUtils.getCurSeconds());
                logger.debug("开始穿插引导完善资料卡片-结束");
            }
        }
    }

    /**
     * 获取动态数据，笔记优先，没有笔记时取照片墙
     *
     * @param noteMap 笔记
     * @param imgMap  照片墙
     */
    private DynamicDTO getDynamic(Map<Long, NoteDTO> noteMap, Map<Long, List<ImgDTO>> imgMap, List<ImgDTO> imgDtoList, Long userId) {
        DynamicDTO dynamicDTO = DynamicDTO.buildEmptyDynamic();
        //笔记
        NoteDTO note = noteMap.get(userId);
        // 不发笔记优先取照片墙--笔记和照片互斥
        if(null == note){
            // Images are read only when there is no note, so a user with a note never gets a
            // post-type dynamic.
            List<ImgDTO> imgList = imgMap.get(userId);
            if (!CollectionUtils.isEmpty(imgList)) {
                imgDtoList = imgList;
            }
        }

        //优先取笔记
        if (null != note) {
            dynamicDTO = DynamicDTO.buildNoteDynamic(note);
        } else if (!CollectionUtils.isEmpty(imgDtoList)) {
            dynamicDTO = DynamicDTO.buildPostDynamic(PostDTO.builder().imgList(imgDtoList).build());
        }
        return dynamicDTO;
    }

    /**
     * Indexes the batch user lookup by id, keeping the first entry when an id appears twice. A
     * null or empty batch result yields an empty map, so later lookups return null instead of
     * failing.
     */
    private Map<Long, UserInfoDTO> getUserMap(List<Long> userIdList) {
        //获取用户信息
        List<UserInfoDTO> userList = userService.getBatchUserInfo(userIdList);

        Map<Long, UserInfoDTO> userMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(userList)) {
            userMap = userList.stream().collect(Collectors.toMap(UserInfoDTO::getId, Function.identity(), (first, second) -> first));
        }
        return userMap;
    }

    /**
     * 生成个人简介：<br>
     * <li>1.个人简介分为系统产生和用户自己的<br>
     * <li>2.系统默认产生的包括：同行、单身、同乡，都不满足时随机取一条默认简介<br>
     */
    private String getPersonalProfile(UserInfoDTO user, UserInfoDTO currentUser) {
        // Sex code 1 gives 他, 2 gives 她, and any other code keeps TA. The chosen pronoun replaces
        // every TA in the final text.
        String he = "TA";
        if (1 == user.getSex().byteValue()) {
            he = "他";
        } else if (2 == user.getSex().byteValue()) {
            he = "她";
        }
        String personalProfile = user.getPersonalProfile();
        boolean defaultFlag = false;
        //个人简介默认——系统产生的文字
        if (user.getIsDefaultPersonalProfile()) {
            // Only a system-default profile is rewritten; a user-written profile is kept as is.
            // The rules are tried in order and the first match wins: same job category, then
            // relationship status 1, then same hometown. If none matches, a random default is
            // used.
            defaultFlag = true;
            /**
             * 判断是否同行（同一个行业）
             */
            if (null != user.getJobCategory() && null != currentUser.getJobCategory()
                    && user.getJobCategory().equals(currentUser.getJobCategory())) {
                personalProfile = "TA是你的同行呢，一起交流交流";
                defaultFlag = false;
            }
            /**
             * 判断是否单身
             */
            else if (null != user.getRelationshipStatus() && 1 == user.getRelationshipStatus().byteValue()) {
                personalProfile = "TA现在是单身，要不要打个招呼？";
                defaultFlag = false;
            }/**
             * 判断是否同乡
             * 1.同故乡老乡
             * 2.不在同故乡所在地
             */
            else if (null != user.getHometownCode() && null != currentUser.getHometownCode()
                    && user.getHometownCode().equals(currentUser.getHometownCode())
                    && (!user.getHometownCode().equals(user.getLocationCode()) || null == user.getLocationCode())
                    ) {
                // Matches when both users share a hometown code and the candidate's location code
                // is absent or differs from it. For example, both from hometown A with the
                // candidate living in B matches, while a candidate still living in A does not.
                personalProfile = "TA和你是老乡哦！快去打个招呼~";
                defaultFlag = false;
            }

        }
        //否则用默认个人简介
        //随机取一条
        if (defaultFlag) {
            // nextInt's upper bound is exclusive, so with three configured profiles the index is
            // 0, 1 or 2.
            int randomIndex = RandomUtils.nextInt(0, nativeUserProperties.getDefaultPersonalProfiles().size());
            personalProfile = nativeUserProperties.getDefaultPersonalProfiles().get(randomIndex);
        }

        //动态生成个人简介——他或她
        personalProfile = personalProfile.replace("TA", he);
        // For example, a candidate with sex 2 who matched the single rule gets 她现在是单身，要不要打个招呼？
        return personalProfile;
    }

    /**
     * 根据生日生成所属年代
     */
    @Override
    public String getGeneration(UserInfoDTO user) {
        String generationStr = "";
        if (null != user.getBirthday()) {
            // The Date birthday is converted to a LocalDate in the server's default time zone, and
            // userService maps that date to a generation label. An empty string is returned when
            // there is no birthday or the label is empty.
            LocalDate birthday = user.getBirthday().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            String gen = userService.getGeneration(birthday);
            if (!StringUtils.isEmpty(gen)) {
                generationStr = gen;
            }
        }
        return generationStr;
    }

    @Override
    public NativeDTO listNativeForOuterForum(BasicParam basicParam) {

        return null;
    }

    /**
     * 将距离归整到档位，超过50时原样返回
     */
    private Integer getDistance(Integer originalDistance) {

        // Rounds a distance up to a display bucket. Zero stays 0, values up to 5 keep their whole
        // value, and larger ones go to 10, 20, 30, 40 or 50. For example 3 gives 3, 12 gives 20
        // and 50 gives 50.
        if (originalDistance == 0) {
            return 0;
        }
        if (originalDistance <= 1) {
            return 1;
        }

        if (originalDistance <= 2) {
            return 2;
        }

        if (originalDistance <= 3) {
            return 3;
        }

        if (originalDistance <= 4) {
            return 4;
        }

        if (originalDistance <= 5) {
            return 5;
        }

        if (originalDistance <= 10) {
            return 10;
        }

        if (originalDistance <= 20) {
            return 20;
        }


        if (originalDistance <= 30) {
            return 30;
        }


        if (originalDistance <= 40) {
            return 40;
        }


        if (originalDistance <= 50) {
            return 50;
        }

        // Above 50 there is no bucket, so the exact value is returned; 73, for example, is shown
        // as 73km内.
        return originalDistance;
    }
}
