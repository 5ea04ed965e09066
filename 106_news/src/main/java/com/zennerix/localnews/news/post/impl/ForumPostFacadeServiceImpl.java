/*
 * Serves post and topic data to callers by delegating to mappers and inner services and reshaping
 * the results into facade objects. Brief info builds a display title and a cover URL from a post
 * fetched by id. Topic lookup copies fields from the topic detail into a facade object. The
 * recent-post query is bounded to the last three days. The user-image cache is cleared by deleting
 * Redis hash entries for the users the mapper reports as updated since a given time.
 */
package com.zennerix.localnews.news.post.impl;

import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.news.config.UserProperties;
import com.zennerix.localnews.news.domain.ForumPostContentMapper;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.ForumPostRecordMapper;
import com.zennerix.localnews.news.facade.dto.UserImgDTO;
import com.zennerix.localnews.news.facade.service.ForumPostInnerService;
import com.zennerix.localnews.news.image.ImageHelper;
import com.zennerix.localnews.news.model.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.news.model.vo.ForumPostClickCountVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.RecommendUserFacadeVo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.post.ForumPostFacadeService;
import com.zennerix.localnews.news.topic.ForumTopicService;
import com.zennerix.localnews.news.vo.TranscodeMap;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.localnews.vo.TopicFacadeVO;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ForumPostFacadeServiceImpl implements ForumPostFacadeService {
    private static final Logger log = LogManager.getLogger(ForumPostFacadeServiceImpl.class);
    private final ForumPostMapper forumPostMapper;
    private final RedisSetAdapter redisSetAdapter;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final UserProperties userProperties;
    private final ForumTopicService forumTopicService;
    private final LocationIntegrationService locationIntegrationService;
    private final ImageHelper imageHelper;
    private final ForumPostRecordMapper forumPostRecordMapper;
    private final ForumPostInnerService forumPostInnerService;
    private final ForumPostContentMapper forumPostContentMapper;

    /**
     * 最近几天内展示的帖子才统计点击
     */
    private static final int RECENT_POST_DAYS = 3;

    @Override
    public ForumPostBriefInfoDto getBriefInfo(Long postId, Long userId, String areaCode, String ip) {
        ForumPostVo post = forumPostInnerService.getBriefInfo(postId);
        // A missing post and a post without an id both count as not found, so callers get null.
        if (Objects.isNull(post) || Objects.isNull(post.getId())) {
            return null;
        }
        // 无标题时取正文前50个字
        String title = StringUtils.isBlank(post.getTitle()) ? StringUtils.substring(post.getTextField(), 0, 50) : post.getTitle();
        // The cover list, the post images and the cover-selection value go to converSelect, which
        // picks the covers. Only the first cover's URL is kept, and an empty result leaves
        // convertImgUrl null. For example, a blank title with a 120-character body gives a title
        // of the body's first 50 characters.
        List<PostImgVo> covers = imageHelper.converSelect(post.getCoverList(), post.getPostImgList(), post.getCoverSelect());
        // hasVote is set to false for every post returned here.
        return ForumPostBriefInfoDto.builder().id(post.getId()).title(title)
                .convertImgUrl(covers.isEmpty() ? null : covers.get(0).getImgUrl()).hasVote(false).build();
    }

    @Override
    public List<UserImgDTO> batchGetUserImg(List<Long> userIdList, Long currentUserId) {
        return null;
    }

    @Override
    public TopicFacadeVO getTopicById(Long id) {
        // Passes null for the two remaining arguments. A null topic ends the lookup with null
        // instead of an empty facade object.
        TopicVo topicVo = forumTopicService.getTopicDetail(id, null, null);
        if (Objects.isNull(topicVo)){
            return null;
        }
        return convert(topicVo);
    }

    /**
     * Copies the internal topic view into the facade one field at a time. Any facade field not
     * listed here stays unset in the result.
     */
    private TopicFacadeVO convert(TopicVo topicVo) {
        TopicFacadeVO facadeVO = new TopicFacadeVO();
        facadeVO.setId(topicVo.getId());
        facadeVO.setTitle(topicVo.getTitle());
        facadeVO.setDescp(topicVo.getDescp());
        facadeVO.setImg(topicVo.getImg());
        facadeVO.setParticipantsNum(topicVo.getParticipantsNum());
        facadeVO.setAppletShareUrl(topicVo.getAppletShareUrl());
        facadeVO.setShareUrl(topicVo.getShareUrl());
        facadeVO.setLeadPostContent(topicVo.getLeadPostContent());
        facadeVO.setRecommendContent(topicVo.getRecommendContent());
        facadeVO.setJoinCode(topicVo.getJoinCode());
        facadeVO.setJoinHeadImgList(topicVo.getJoinHeadImgList());
        facadeVO.setContent(topicVo.getContent());
        return facadeVO;
    }

    @Override
    public List<RecommendUserFacadeVo> getRecommendUserInfo(String areaCode, List<Long> userIds) {
        // Passes straight to the mapper. Nothing here re-sorts the result to match the order of
        // userIds.
        return forumPostMapper.getRecommendUserInfo(areaCode, userIds);
    }

    @Override
    public List<Long> getViewedPostUserIds(Long postId) {
        return forumPostRecordMapper.selectUserIdsByPostId(postId);
    }

    @Override
    public List<ForumPostClickCountVo> getRecentPosts(Integer clickCountLimit) {
        // The cutoff is the current time minus RECENT_POST_DAYS days, so a call at noon passes
        // noon three days earlier. Both this cutoff and clickCountLimit go to the mapper query.
        Date displayTimeLimit = DateUtils.addField(new Date(), Calendar.DAY_OF_MONTH, -RECENT_POST_DAYS);
        return forumPostMapper.getRecentPosts(clickCountLimit, displayTimeLimit);
    }

    @Override
    public void batchUpdatePostVideo(List<TranscodeMap> transcodeMaps) {
        // Each TranscodeMap goes to its own mapper call, in list order. A null list throws
        // NullPointerException before any update runs.
        transcodeMaps.forEach(forumPostContentMapper::batchUpdatePostVideo);
    }

    @Override
    public void cacheUserPostImg(Date startTime) {
        // 删除这些用户缓存的图片，下次读取时从他们的帖子重新加载
        List<Long> userIds = forumPostMapper.getUpdatedUser(startTime);
        // The empty check avoids sending Redis a remove with no fields. The ids are converted to
        // strings because the USER_FORUM_IMG hash is addressed by user id as text. Entries removed
        // here are reloaded from the users' posts on their next read.
        if (!userIds.isEmpty()) {
            redisHashMapAdapter.remove(RedisConfig.USER_FORUM_IMG, userIds.stream().map(String::valueOf).toArray(String[]::new));
        }
    }
}
