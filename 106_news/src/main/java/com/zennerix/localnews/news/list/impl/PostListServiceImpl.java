/*
 * Builds paged forum post lists for the home page, followed users, a user's own posts, collections
 * and shares, the recommendation feed, grain lists and explicit id lookups. Each list path sets a
 * recommend type on a ForumPostListQueryParam, builds a ForumPostFillContext and calls fillList.
 * fillList asks RecommendPostService for ids, loads details through the detail mapper, restores
 * the recommended order, runs fillExtInfo and sets the paging flags. fillExtInfo resolves a
 * location from the area code when none is set, then runs the POST_LIST_FILTER chain over the
 * context. Query params are changed in place (type, excluded topics, target user), so callers see
 * those changes afterwards.
 */
package com.zennerix.localnews.news.list.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;

import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.config.SpecificTopicIdProperties;
import com.zennerix.localnews.news.convert.ForumPostDetailConverter;
import com.zennerix.localnews.news.domain.ForumPostDetailMapper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.enums.DisplayAreaEnum;
import com.zennerix.localnews.news.enums.RecommendTypeEnum;
import com.zennerix.localnews.news.list.PostListService;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.param.FollowUserForumsParam;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.param.ForumPostListUserQueryParam;
import com.zennerix.localnews.news.model.param.HomePagePostParam;
import com.zennerix.localnews.news.model.vo.FollowUserForumPostVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.recommend.RecommendPostService;
import com.zennerix.localnews.news.util.ListUtil;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.filter.FilterChainExecutor;
import com.zennerix.newidea.component.param.BasicParam;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
@Slf4j
public class PostListServiceImpl implements PostListService {
    private LocationIntegrationService locationIntegrationService;
    private FilterChainExecutor filterChainExecutor;
    private UserIntegrationService userIntegrationService;
    private ForumProperties forumProperties;
    private RecommendPostService recommendPostService;
    private ForumPostDetailMapper forumPostDetailMapper;
    private SpecificTopicIdProperties specificTopicIdProperties;
    private ForumPostMapper forumPostMapper;

    @Override
    public void fillExtInfo(ForumPostFillContext context) {
        if (CollectionUtils.isEmpty(context.getData())) {
            return;
        }
        if (StringUtils.isNotBlank(context.getAreaCode()) && null == context.getLocation()) {
            context.setLocation(locationIntegrationService.getLocationByGeocode(context.getAreaCode()));
        }
        filterChainExecutor.doFilter("POST_LIST_FILTER", context);
    }

    @Override
    public PageWarper<ForumPostVo> getHomePagePostList(HomePagePostParam param, BasicParam basicParam) {
        ForumPostListQueryParam listParam = new ForumPostListQueryParam();
        BeanUtils.copyProperties(param, listParam);
        BeanUtils.copyProperties(basicParam, listParam);
        //查询的用户id
        listParam.setUserId(param.getTargetUserId());
        //当前用户id
        listParam.setTargetUserId(param.getUserId());
        return listMyPost(listParam);
    }

    @Override
    public List<ForumPostVo> getRewardPostList() {
        // 现金奖励帖子轮播，最多10条
        return forumPostMapper.getRewardPostList(10);
    }

    @Override
    public List<ForumPostVo> getPostListByIds(String postIds) {

        List<Long> postIdList = ListUtil.convertStringToList(postIds);
        if (CollectionUtils.isEmpty(postIdList)) {
            return null;
        }

        List<ForumPostVo> forumPostVoList = queryPostList(postIdList);
        if (CollectionUtils.isNotEmpty(forumPostVoList)) {
            // 填充帖子扩展信息
            ForumPostFillContext context = ForumPostFillContext.builder().data(forumPostVoList)
                    .userId(null).areaCode(null).fillTitle(false).displayArea(DisplayAreaEnum.OTHER)
                    .build();
            fillExtInfo(context);

        }
        return forumPostVoList;
    }

    /**
     * 获取我关注用户的帖子列表
     */
    @Override
    public FollowUserForumPostVo getFollowedUserForumList(FollowUserForumsParam param, BasicParam basicParam) {

        // 用户未登录时直接返回空列表
        if (Objects.isNull(param.getUserId())) {
            // A fresh FollowUserForumPostVo is returned with no list set and no guide fields.
            return new FollowUserForumPostVo();
        }

        ForumPostListQueryParam listQueryParam = new ForumPostListQueryParam();
        BeanUtils.copyProperties(param, listQueryParam);
        // basicParam is copied second, so it wins on properties shared with param.
        BeanUtils.copyProperties(basicParam, listQueryParam);
        // 获取我关注的帖子
        listQueryParam.setType(RecommendTypeEnum.FOLLOW.getCode());

        // Unlike the personal lists, this context sets loadHotReplay, and it reads the area code
        // from the copied query param.
        ForumPostFillContext context = ForumPostFillContext.builder().userId(param.getUserId())
                .areaCode(listQueryParam.getAreaCode()).basicParam(commonParam(listQueryParam))
                .fillTitle(false).loadHotReplay(true).displayArea(DisplayAreaEnum.OTHER).build();

        FollowUserForumPostVo result = new FollowUserForumPostVo();

        result.setList(fillList(listQueryParam, context));

        // The follow guide is computed only on the first page. For example, with a configured
        // guide count of 5 and a user following 3 accounts, showFollowGuide becomes 1; at 5 or
        // more it is 0.
        if (param.getPageNum() == 1) {
            //如果关注用户数量小于配置的数量则展示引导关注提示
            UserInfoDTO userStatisticsInfo = userIntegrationService.getUserFromRedisDB(param.getUserId());
            result.setShowFollowGuide(userStatisticsInfo.getAttentionNum() < forumProperties.getGuideShowFollowedNum() ? 1 : 0);
            result.setFollowGuideDesc(forumProperties.getGuideToFollowedText());
        }

        return result;
    }

    /**
     * 获取我的主页信息
     */
    @Override
    public PageWarper<ForumPostVo> listForumPostByUser(ForumPostListUserQueryParam param) {
        // This empty wrapper is returned only for a type other than 1, 2 or 3. A null param or a
        // null type returns null instead.
        PageWarper<ForumPostVo> forumPostWarper = new PageWarper<>();

        if (null == param || null == param.getType()) {
            return null;
        }
        ForumPostListQueryParam listQueryParam = new ForumPostListQueryParam();
        BeanUtils.copyProperties(param, listQueryParam);

        //1.查询我的帖子
        if (1 == param.getType()) {
            // For the user's own posts, the target is the requesting user, so listMyPost does not
            // fall back to -1.
            listQueryParam.setTargetUserId(param.getUserId());
            return listMyPost(listQueryParam);
        }

        //2.查询我的收藏列表
        if (2 == param.getType()) {
            return listMyCollect(listQueryParam);
        }

        //3.查询分享列表
        if (3 == param.getType()) {
            return listMyPostToShare(listQueryParam);
        }

        return forumPostWarper;
    }


    /**
     * 获取推荐帖子列表
     */
    @Override
    public PageWarper<ForumPostVo> listForumPost(ForumPostListQueryParam param) {

        PageWarper<ForumPostVo> forumPostPage = new PageWarper<>();
        //区域编码为空时返回空数据
        if (StringUtils.isBlank(param.getAreaCode())) {
            // A blank area code short-circuits before any recommendation call, giving an empty
            // list with paging flags left unset.
            log.warn("获取推荐流，区域编码为空，返回空数据");
            forumPostPage.setList(Collections.emptyList());
            return forumPostPage;
        }
        //本地头条 需要剔除配置中排除的话题帖子
        if (Objects.equals(RecommendTypeEnum.LOCAL_INDEX.getCode(), param.getType())) {
            // A non-null list from param is appended to in place. For example, param ids [5] with
            // configured ids [7, 8] become [5, 7, 8].
            List<Long> excludeTopicIdList = param.getExcludeTopicIdList();
            if (null == excludeTopicIdList) {
                excludeTopicIdList = Lists.newArrayList();
            }

            if (specificTopicIdProperties.getExcludeLocalIndexTopicList().size() > 0) {
                excludeTopicIdList.addAll(specificTopicIdProperties.getExcludeLocalIndexTopicList());
            }

            param.setExcludeTopicIdList(excludeTopicIdList);
        }
        //最新帖子 并且是种草话题  换成新的推荐分类
        if (Objects.equals(RecommendTypeEnum.TOPIC_NEWEST.getCode(), param.getType())) {
            // Only the newest-in-topic feed for the configured grain topic is switched to
            // GRAIN_SORT. That rewritten type is what fillList and setRecommendType below then
            // use.
            if (Objects.equals(specificTopicIdProperties.getGrainTopicId(), param.getTopicId())) {
                param.setType(RecommendTypeEnum.GRAIN_SORT.getCode());
            }
        }

        ForumPostFillContext context = ForumPostFillContext.builder().userId(param.getUserId())
                .basicParam(commonParam(param))
                .areaCode(param.getAreaCode()).fillTitle(false).loadHotReplay(true)
                .displayArea(DisplayAreaEnum.OTHER).build();
        context.setQueryParam(param);
        // A null type leaves recommendType null rather than failing in the enum lookup.
        context.setRecommendType(null == param.getType() ? null : RecommendTypeEnum.getByCode(param.getType()));

        return fillList(param, context);
    }

    @Override
    public List<ForumPostVo> queryGrainList(ForumPostListQueryParam param) {

        // Any type the caller set is overwritten. The context has no user and no basic param, and
        // it does not load hot replies.
        param.setType(RecommendTypeEnum.GRAIN.getCode());

        ForumPostFillContext context = ForumPostFillContext.builder().userId(null)
                .areaCode(param.getAreaCode()).basicParam(null).fillTitle(false)
                .displayArea(DisplayAreaEnum.OTHER).build();

        PageWarper<ForumPostVo> pageWarper = fillList(param, context);

        return pageWarper.getList();
    }

    private PageWarper<ForumPostVo> listMyPost(ForumPostListQueryParam param) {
        param.setType(RecommendTypeEnum.RELEASE.getCode());
        // A missing target user becomes -1 so the RELEASE query always has a target id.
        if (param.getTargetUserId() == null) {
            param.setTargetUserId(-1L);
        }
        ForumPostFillContext context = ForumPostFillContext.builder().userId(param.getUserId())
                .areaCode(param.getAreaCode()).basicParam(commonParam(param))
                .fillTitle(true).displayArea(DisplayAreaEnum.OTHER).build();
        context.setQueryParam(param);

        return fillList(param, context);
    }

    private PageWarper<ForumPostVo> listMyPostToShare(ForumPostListQueryParam param) {
        param.setType(RecommendTypeEnum.SHARE_RELEASE.getCode());

        ForumPostFillContext context = ForumPostFillContext.builder().userId(param.getUserId())
                .areaCode(param.getAreaCode()).basicParam(commonParam(param)).fillTitle(false)
                .displayArea(DisplayAreaEnum.IM).build();

        return fillList(param, context);
    }

    private PageWarper<ForumPostVo> listMyCollect(ForumPostListQueryParam param) {
        param.setType(RecommendTypeEnum.COLLECT.getCode());

        ForumPostFillContext context = ForumPostFillContext.builder().userId(param.getUserId())
                .areaCode(param.getAreaCode()).basicParam(commonParam(param)).fillTitle(false)
                .displayArea(DisplayAreaEnum.OTHER).build();

        PageWarper<ForumPostVo> forumPostVoPageWarper = fillList(param, context);
        // Every post in the collect list is marked collected, without checking per post.
        for (ForumPostVo forumPostVo : forumPostVoPageWarper.getList()) {
            forumPostVo.setCollected(1);
        }
        if (log.isDebugEnabled()) {
            log.debug("我收藏的帖子列表信息：{}", JSON.toJSONString(forumPostVoPageWarper.getList()));
        }
        return forumPostVoPageWarper;

    }

    /**
     * 按推荐的帖子id获取帖子列表并填充扩展信息
     *
     * @param param   查询参数，type 为需要获取帖子的类型，具体见"RecommendTypeEnum"
     * @param context 帖子信息填充上下文
     * @return PageWarper<ForumPostVo>
     */
    private PageWarper<ForumPostVo> fillList(ForumPostListQueryParam param, ForumPostFillContext context) {

        // The timer starts before the recommendation call, so the slow-request log below covers
        // the id lookup, the detail query and the filter chain.
        TimeInterval interval = DateUtil.timer();

        // 获取帖子id集合
        List<Long> recommendPostIds = recommendPostService.getRecommendPostIds(param);
        // When no ids come back, the paging flags are set explicitly to last page and no next
        // page. The detail query and filter chain are skipped.
        if (recommendPostIds.size() == 0) {
            PageWarper<ForumPostVo> pageWarper = new PageWarper<>();
            pageWarper.setList(Lists.newArrayList());
            pageWarper.setIsLastPage(Boolean.TRUE);
            pageWarper.setHasNextPage(Boolean.FALSE);
            return pageWarper;
        }

        //填充帖子信息
        List<ForumPostVo> result = queryPostList(recommendPostIds);

        // Details come back in the mapper's order, so they are matched back to the recommended id
        // order. Ids with no detail row are dropped. A repeated id adds the same post object
        // twice. The nested loop costs ids × results comparisons.
        List<ForumPostVo> resortList = Lists.newArrayList();
        //按照原始list排序
        for (Long recommendPostId : recommendPostIds) {
            for (ForumPostVo forumPostVo : result) {
                if (Objects.equals(forumPostVo.getId(), recommendPostId)) {
                    resortList.add(forumPostVo);
                    break;
                }
            }
        }

        // The size is taken from the recommended ids, so the paging flags follow the number of ids
        // the recommend service returned.
        int beforeSize = recommendPostIds.size();
        // The data must be set on the context before fillExtInfo, which returns at once on empty
        // data.
        context.setData(resortList);
        // 填充帖子扩展信息
        fillExtInfo(context);

        //分页相关信息
        PageWarper<ForumPostVo> pageWarper = new PageWarper<>(resortList);
        // For example, with pageSize 10: receiving 10 ids gives hasNextPage true and isLastPage
        // false, while receiving 7 gives the opposite.
        pageWarper.setHasNextPage(beforeSize == param.getPageSize());
        // When more ids than pageSize are returned, for example 12 against 10, both hasNextPage
        // and isLastPage come out false.
        pageWarper.setIsLastPage(beforeSize < param.getPageSize());

        // The threshold is read from forumProperties on each call.
        if (interval.intervalMs() > forumProperties.getElapsedMills()) {
            log.info("帖子列表请求时间超过200ms，请求参数：{}", JSON.toJSONString(param));
        }
        log.debug("帖子列表返回结果,{}", JSON.toJSONString(pageWarper));
        return pageWarper;
    }

    private List<ForumPostVo> queryPostList(List<Long> recommendPostIds) {
        // An empty or null id list yields a new empty list without querying the mapper.
        if (CollectionUtils.isEmpty(recommendPostIds)) {
            return Lists.newArrayList();
        }

        // Each detail row is converted by ForumPostDetailConverter.restorePost into a ForumPostVo.
        List<ForumPostDetailBO> detailList = forumPostDetailMapper.queryDetailList(recommendPostIds);
        // 根据帖子id查询详情并转换
        return detailList.stream()
                .map(ForumPostDetailConverter::restorePost)
                .collect(Collectors.toList());
    }

    /**
     * 填充上下文取 common 的 BasicParam，从查询参数复制通用请求参数
     */
    private static com.zennerix.localnews.common.vo.BasicParam commonParam(Object param) {
        // The fill context needs the common BasicParam type, which is distinct from the imported
        // newidea BasicParam. Properties are copied by matching name and type, and any without a
        // match are left unset.
        com.zennerix.localnews.common.vo.BasicParam basicParam = new com.zennerix.localnews.common.vo.BasicParam();
        BeanUtils.copyProperties(param, basicParam);
        return basicParam;
    }
}
