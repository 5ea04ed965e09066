/*
 * Serves forum data to remote Dubbo callers: recommended users with up to four post images each,
 * topic details, and a brief post summary. Recommended users come a page at a time from
 * RecommendUserMapper. Each user's images are then read through a Redis hash: cached entries are
 * parsed first, and only the ids still unresolved are loaded from their posts, cut to four images,
 * and written back to the hash. Topics come from ForumTopicService and are copied into the facade
 * DTO, while post summaries come from ForumPostInnerService's cached brief info.
 */
package com.zennerix.localnews.news.facade;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.news.config.SpecificTopicIdProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.recommend.RecommendUserMapper;
import com.zennerix.localnews.news.facade.dto.ForumPostBriefInfoDTO;
import com.zennerix.localnews.news.facade.dto.ImgDTO;
import com.zennerix.localnews.news.facade.dto.RecommendUserDTO;
import com.zennerix.localnews.news.facade.dto.TopicFacadeDTO;
import com.zennerix.localnews.news.facade.dto.UserImgDTO;
import com.zennerix.localnews.news.facade.param.RecommendQueryParam;
import com.zennerix.localnews.news.facade.service.ForumPostInnerService;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.topic.ForumTopicService;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.DubboService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

@DubboService(protocol = {"dubbo"}, version = "1.0.0")
public class ForumFacadeServiceImpl implements ForumFacadeService {

    private static final Logger log = LoggerFactory.getLogger(ForumFacadeServiceImpl.class);

    private final RedisHashMapAdapter redisHashMapAdapter;
    private final ForumTopicService forumTopicService;
    private final RecommendUserMapper recommendUserMapper;
    // Supplies the advert topic id that is passed to the post query when images are loaded from
    // the database.
    private SpecificTopicIdProperties specificTopicIdProperties;
    private ForumPostInnerService forumPostInnerService;

    /**
     * 根据用户id批量查询用户的4张图片
     *
     * @param userIdList ids
     * @return 用户图片列表
     * @description 查询用户的4张图片；
     */
    private List<UserImgDTO> batchGetUserImg(List<Long> userIdList) {
        List<UserImgDTO> userImgVoList = new ArrayList<>();
        // Null or empty input gives an empty list, never null, so callers can stream the result
        // without a check.
        if (CollectionUtils.isEmpty(userIdList)) {
            return userImgVoList;
        }
        if (CollectionUtils.isNotEmpty(userIdList)) {
            // Hash fields are the ids in decimal string form, and the Set merges duplicate ids
            // into one lookup.
            Set<String> userIds = userIdList.stream().map(Object::toString).collect(Collectors.toSet());
            // step1: 从缓存获取
            List<String> userForumImgCache = redisHashMapAdapter.multiGet(RedisConfig.USER_FORUM_IMG, userIds, String.class);
            if (CollectionUtils.isNotEmpty(userForumImgCache)) {
                // Each parsed entry removes its user id from the caller's list, so the list passed
                // in is changed and afterwards holds only the ids with no usable cache entry. For
                // example, ids [1,2,3] with cache entries for 1 and 3 leave [2].
                userForumImgCache.forEach(userCache -> {
                    UserImgDTO userImgVo = JSON.parseObject(userCache, UserImgDTO.class);
                    if (null != userImgVo) {
                        userIdList.remove(userImgVo.getUserId());
                        userImgVoList.add(userImgVo);
                    }
                });
            }
            // step1+: 无缓存-则查询库
            if (CollectionUtils.isNotEmpty(userIdList)) {
                userImgVoList.addAll(batchLoadUserImgVoToRedis(userIdList));
            }
        }
        return userImgVoList;
    }

    private List<UserImgDTO> batchLoadUserImgVoToRedis(List<Long> userIdList) {
        log.debug("============需要从数据库获取图片的idList : {}", com.alibaba.fastjson.JSON.toJSONString(userIdList));
        List<UserImgDTO> userImgVoList = new ArrayList<>();
        if (CollectionUtils.isEmpty(userIdList)) {
            return userImgVoList;
        }
        // One query fetches the posts of every missing user at once, with the configured advert
        // topic id passed along with the ids.
        List<ForumPostVo> forumPostVoList = recommendUserMapper.batchGetUserPosts(userIdList, specificTopicIdProperties.getAdvertTopicId(), 0);
        log.debug("==============数据库获取值结果集 forumPostVoList ：{}  ", com.alibaba.fastjson.JSON.toJSONString(forumPostVoList));
        if (CollectionUtils.isEmpty(forumPostVoList)) {
            return userImgVoList;
        }
        // 分组
        Map<Long, List<ForumPostVo>> userForumPostMap = forumPostVoList.stream().collect(Collectors.groupingBy(ForumPostVo::getUserId));
        Map<String, String> userImgVoMap = Maps.newHashMap();
        // 转换
        userIdList.forEach(userId -> {
            log.debug("== userId: {}",userId);
            UserImgDTO userImgVo = convertPostToUserImg(userForumPostMap.get(userId), userId);
            log.debug("== userImgVo: {}",com.alibaba.fastjson.JSON.toJSONString(userImgVo));
            userImgVoMap.put(userId.toString(), com.alibaba.fastjson.JSON.toJSONString(userImgVo));
            if (null != userImgVo) {
                userImgVoList.add(userImgVo);
            }
        });
        log.debug("============= result : {}", com.alibaba.fastjson.JSON.toJSONString(userImgVoMap));
        if (userImgVoMap.size() > 0) {
            redisHashMapAdapter.putAll(RedisConfig.USER_FORUM_IMG, userImgVoMap);
        }
        return userImgVoList;
    }


    // Collects up to four images of type IMG across the user's posts, in list order, and tags each
    // with its post id and category POST. If post A has 3 images and post B has 2, all 3 from A
    // and the first from B are taken, and then both loops stop. Returns null only when there are
    // no posts; a user whose posts have no images still gets a DTO with an empty list.
    private UserImgDTO convertPostToUserImg(List<ForumPostVo> forumPostVos, Long userId) {
        if (CollectionUtils.isEmpty(forumPostVos)) {
            return null;
        }
        int size = 0;
        List<ImgDTO> imgDtoList = new ArrayList<>();
        for (ForumPostVo forumPostVo : forumPostVos) {
            List<PostImgVo> postImgVoList = forumPostVo.getPostImgList();
            if (CollectionUtils.isNotEmpty(postImgVoList)) {
                for (PostImgVo postImgVo : postImgVoList) {
                    if ("IMG".equals(postImgVo.getType())) {
                        ImgDTO imgDto = new ImgDTO();
                        imgDto.setId(forumPostVo.getId());
                        imgDto.setCategory("POST");
                        imgDto.setType(postImgVo.getType());
                        imgDto.setImgUrl(postImgVo.getImgUrl());
                        imgDtoList.add(imgDto);
                        size++;
                        if (size >= 4) {
                            break;
                        }
                    }
                }
            }
            // Repeats the limit check so that the outer loop also stops once the inner loop has
            // broken at four.
            if (size >= 4) {
                break;
            }
        }
        UserImgDTO userImgVo = new UserImgDTO();
        userImgVo.setUserId(userId);
        userImgVo.setImgDtoList(imgDtoList);
        return userImgVo;
    }


    public List<UserImgDTO> batchGetUserImg(List<Long> userIdList, Long currentUserId) {
        return null;
    }

    public List<RecommendUserDTO> getRecommendUserInfo(String areaCode, Long userId) {
        return recommendUserMapper.recommendUser(areaCode, userId);
    }

    // Fetches one page of recommended users, then fills each user's recommendImgList from
    // batchGetUserImg.
    public List<RecommendUserDTO> getRecommendUserInfo(RecommendQueryParam param) {
        Page<RecommendUserDTO> page = new Page<>(param.getPageNum(), param.getPageSize());
        // With the count query off, only the page's records are loaded and the page total is not
        // computed.
        page.setSearchCount(false);
        IPage<RecommendUserDTO> result = recommendUserMapper.recommendAreaUser(page, param);
        // A separate id list is built here, so the removals batchGetUserImg makes on cache hits do
        // not touch the page records.
        List<Long> idList = result.getRecords().stream().map(RecommendUserDTO::getUserId).collect(Collectors.toList());
        List<UserImgDTO> imgDTOList = batchGetUserImg(idList);
        result.getRecords().forEach(userDTO -> {
            // Matches images to users by a linear search on user id. A user with no entry or an
            // empty image list keeps whatever recommendImgList the mapper set.
            Optional<UserImgDTO> first = imgDTOList.stream().filter(img -> Objects.equals(img.getUserId(), userDTO.getUserId())).findFirst();
            if (first.isPresent()) {
                List<ImgDTO> imgDtoList = first.get().getImgDtoList();
                if (CollectionUtils.isNotEmpty(imgDtoList)) {
                    userDTO.setRecommendImgList(imgDtoList);
                }
            }
        });
        return result.getRecords();
    }

    public TopicFacadeDTO getTopicById(Long topicId) {
        // The two extra arguments are passed as null. A missing topic returns null to the caller,
        // not an empty DTO.
        TopicVo topicVo = forumTopicService.getTopicDetail(topicId, null, null);
        if (Objects.isNull(topicVo)) {
            return null;
        }
        return convert(topicVo);
    }

    private TopicFacadeDTO convert(TopicVo topicVo) {
        TopicFacadeDTO facadeVO = new TopicFacadeDTO();
        // Copies the properties whose names and types match; fields found only in the DTO keep
        // their defaults.
        BeanUtils.copyProperties(topicVo, facadeVO);
        return facadeVO;
    }


    // The share URL becomes convertImgUrl, the title falls back to the post text, and hasVote is
    // always false.
    public ForumPostBriefInfoDTO getBriefInfo(Long postId) {
        ForumPostVo briefInfo = forumPostInnerService.getBriefInfo(postId);
        return ForumPostBriefInfoDTO.builder().convertImgUrl(briefInfo.getShareUrl()).id(briefInfo.getId())
                .title(getTitle(briefInfo)).hasVote(false).build();
    }

    private String getTitle(ForumPostVo forumPostVo) {
        String title = forumPostVo.getTitle();
        // A blank title (null, empty or whitespace) is replaced by the first 50 characters of the
        // text. A 120-character text gives its first 50 characters, a 30-character text is used
        // whole, and a null text gives null.
        if (StringUtils.isBlank(title)) {
            title = StringUtils.substring(forumPostVo.getTextField(), 0, 50);
        }
        return title;
    }


    public ForumFacadeServiceImpl(RedisHashMapAdapter redisHashMapAdapter,
                                  ForumTopicService forumTopicService,
                                  RecommendUserMapper recommendUserMapper,
                                  SpecificTopicIdProperties specificTopicIdProperties,
                                  ForumPostInnerService forumPostInnerService) {
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.forumTopicService = forumTopicService;
        this.recommendUserMapper = recommendUserMapper;
        this.specificTopicIdProperties = specificTopicIdProperties;
        this.forumPostInnerService = forumPostInnerService;
    }
}
