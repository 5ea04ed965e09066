/*
 * Manages the mixed recommend pool, which holds news and forum posts picked for recommendation,
 * and keeps the source news or post row, scheduled optimization notices and the author's warmth
 * score in step with it. Adding a row (addMixRecommendPool, or the auto methods) and cancelling
 * one (doCancelMixRecommend) each touch the pool table, set or clear the isRecommend flag on the
 * news or post table, and for posts also schedule or delete notices through
 * QuartzIntegrationService and raise or lower warmth through UserWarmIntegrationService. The
 * origin code decides the branch: the local and nation news codes go to the news path, and the
 * post code goes to the post path. listPagination reads pool rows back and turns stored codes into
 * display values.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.admin.param.OptimizationNoticeParam;
import com.zennerix.localnews.admin.service.QuartzIntegrationService;
import com.zennerix.localnews.integration.AdminMixRecommendPoolService;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.UserWarmIntegrationService;
import com.zennerix.localnews.news.domain.AdminForumPostMapper;
import com.zennerix.localnews.news.domain.AdminMixedRecommendPoolMapper;
import com.zennerix.localnews.news.domain.AdminNewsMapper;
import com.zennerix.localnews.news.enums.MixRecommendEnum;
import com.zennerix.localnews.news.enums.MixRecommendTypeEnum;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.enums.RecommendContentTypeEnum;
import com.zennerix.localnews.news.model.dto.AdminMixRecommandDTO;
import com.zennerix.localnews.news.model.param.AdminMixPoolParam;
import com.zennerix.localnews.news.model.param.AdminMixRecommandParam;
import com.zennerix.localnews.news.model.param.AdminMixRecommendTopParam;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminMixedRecommendPool;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.util.FormPostContentUtil;
import com.zennerix.localnews.news.util.ForumPostTypeUtil;
import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The bean implements two interfaces with the same simple name, one from the integration package
 * and one from the news service package, so a single instance serves callers of both.
 */
@Service
public class AdminMixRecommendPoolServiceImpl implements AdminMixRecommendPoolService,
        com.zennerix.localnews.news.service.AdminMixRecommendPoolService {

    private static final Logger log = LoggerFactory.getLogger(AdminMixRecommendPoolServiceImpl.class);

    private final AdminMixedRecommendPoolMapper adminMixedRecommendPoolMapper;

    private final AdminNewsMapper adminNewsMapper;

    private final LocationIntegrationService locationIntegrationService;

    private final AdminForumPostMapper adminForumPostMapper;

    /**
     * Schedules and deletes the optimization notices for posts, keyed by the post id.
     */
    private final QuartzIntegrationService newsQuartzService;

    /**
     * Raises or lowers an author's warmth when their post enters or leaves the pool.
     */
    private final UserWarmIntegrationService userWarmIntegrationService;

    /**
     * Each row on the page is rewritten in place: area codes become detail JSON, a link URL is
     * built, a pre-recommend flag is derived and the numeric post type is replaced by its name.
     */
    public PageWarper<AdminMixRecommandDTO> listPagination(final AdminMixRecommandParam adminMixRecommandParam) {
        //推荐池
        final PageWarper<AdminMixRecommandDTO> pageWarper = new PageWarper<AdminMixRecommandDTO>(adminMixedRecommendPoolMapper.queryByPageSize(adminMixRecommandParam));
        final List<AdminMixRecommandDTO> list = pageWarper.getList();
        final Date now = new Date();
        // The clock is read once, before the loop, so every row on the page is compared against
        // the same instant.
        list.forEach((final AdminMixRecommandDTO recommendItem) -> {
            if (StringUtils.isNotBlank(recommendItem.getAreaDetail())) {
                // The stored area detail is a comma-separated code list, for example "a,b" becomes
                // ["a","b"], and the location service's JSON result replaces it.
                final String[] areaCodeArray = recommendItem.getAreaDetail().split(",");
                recommendItem.setAreaDetail(locationIntegrationService.batchGetDetailJson(areaCodeArray));
            }
            // Rows whose origin equals the post code get a forum post link built with debug().
            // Every other origin, including both news codes, gets a news link with type 1.
            if (StringUtils.equals(recommendItem.getOrigin(), MixRecommendTypeEnum.MIX_POST.getCode())) {
                recommendItem.setLinkUrl(ProtocolFactory.forumPost()
                        .outer()
                        .postId(recommendItem.getId())
                        .noExtend()
                        .debug()
                        .build());
            } else {
                recommendItem.setLinkUrl(ProtocolFactory.news().outer().newsId(recommendItem.getId()).type(1).noExtend().build());
            }
            recommendItem.setIsPreRecommend(0);
            if (Objects.nonNull(recommendItem.getRecommendTime())) {
                // The flag is 1 only when the recommend time lies after now, meaning the item is
                // scheduled but not yet live. A past or missing time leaves it at 0.
                recommendItem.setIsPreRecommend(recommendItem.getRecommendTime().after(now) ? 1 : 0);
            }
            // NumberUtils.toInt returns 0 for a null, blank or non-numeric code. When no enum
            // constant matches the parsed number, the row falls back to FORUM_POST, so the post
            // type always ends up as a name.
            RecommendContentTypeEnum type = RecommendContentTypeEnum.getByCode(NumberUtils.toInt(recommendItem.getPostType()));
            if (type == null) {
                type = RecommendContentTypeEnum.FORUM_POST;
            }
            recommendItem.setPostType(type.getName());
        });
        // The list is set back on the page so the returned wrapper holds the rewritten rows.
        pageWarper.setList(list);
        return pageWarper;
    }

    public int doCancelMixRecommend(AdminMixPoolParam adminMixPoolParam) {
        // The pool row is read before it is deleted, because its userId is needed afterwards for
        // the warmth decrement.
        AdminMixedRecommendPool adminMixedRecommendPool = adminMixedRecommendPoolMapper.selectByPrimaryKey(adminMixPoolParam.getId());
        int result = adminMixedRecommendPoolMapper.deleteByPrimaryKey(adminMixPoolParam.getId());
        // Only the local and nation news codes reset the news flag. Any other origin, including a
        // blank one, is handled as a forum post.
        if (StringUtils.equals(MixRecommendTypeEnum.MIX_LOCAL_NEWS.getCode(), adminMixPoolParam.getOrigin()) ||
                StringUtils.equals(MixRecommendTypeEnum.MIX_NATION_NEWS.getCode(), adminMixPoolParam.getOrigin())) {
            AdminNews adminNews = new AdminNews();
            adminNews.setId(adminMixPoolParam.getId());
            adminNews.setIsRecommend((byte) 0);
            adminNewsMapper.updateByPrimaryKeySelective(adminNews);
        } else {
            AdminForumPost adminForumPost = new AdminForumPost();
            adminForumPost.setIsRecommend((byte) 0);
            adminForumPost.setId(adminMixPoolParam.getId());
            // After the post's recommend flag is cleared, its pending optimization notice is
            // removed so no reminder fires for an item that is no longer recommended.
            adminForumPostMapper.updateRecommendById(adminForumPost);
            //重置贴子优化提醒时间
            OptimizationNoticeParam noticeParam = new OptimizationNoticeParam();
            noticeParam.setId(adminMixPoolParam.getId());
            newsQuartzService.deleteOptimizationNotice(noticeParam);
        }
        // 取消推荐，扣减热度
        if (Objects.nonNull(adminMixedRecommendPool) && Objects.nonNull(adminMixedRecommendPool.getUserId())) {
            userWarmIntegrationService.updateWarm(UserWarmActionParam.builder()
                    .userId(adminMixedRecommendPool.getUserId())
                    .warmRuleEnum(WarmRuleEnum.POST_DOWN_RECOMMEND)
                    .build());
        }
        // Returns only the delete count. The follow-up updates do not change it, so 0 means no
        // pool row had this id.
        return result;
    }

    /**
     * Writes only the weight for the given id through a selective update. The origin in the param
     * is not consulted.
     */
    public int updateMixRecommendWeight(AdminMixPoolParam adminMixPoolParam, Integer weight) {
        AdminMixedRecommendPool pool = new AdminMixedRecommendPool();
        pool.setWeight(weight);
        pool.setId(adminMixPoolParam.getId());
        return adminMixedRecommendPoolMapper.updateByPrimaryKeySelective(pool);
    }

    @Override
    public int updateMixRecommend(AdminMixedRecommendPool adminMixedRecommendPool) {
        // The modify time is stamped just before the whole object goes to updateByPrimaryKey, so
        // the caller's own modifyTime value is overwritten.
        adminMixedRecommendPool.setModifyTime(new Date());
        return adminMixedRecommendPoolMapper.updateByPrimaryKey(adminMixedRecommendPool);
    }

    /**
     * Both id lists are comma-separated strings, and the return value sums the mapper counts over
     * every id in both lists.
     */
    public int addTop(AdminMixRecommendTopParam mixPoolParam) {

        int result = 0;

        if (StringUtils.isNotBlank(mixPoolParam.getNewsId())) {
            String[] newsIds = mixPoolParam.getNewsId().split(",");
            for (String e : newsIds) {
                // NumberUtils.toLong yields 0 for an unparsable entry, so "12,x" issues updates
                // for ids 12 and 0.
                Long newsId = NumberUtils.toLong(e);
                AdminMixedRecommendPool adminMixedRecommendPool = new AdminMixedRecommendPool();
                adminMixedRecommendPool.setId(newsId);
                result += adminMixedRecommendPoolMapper.updateByPrimaryKeySelective(adminMixedRecommendPool);
            }
        }

        if (StringUtils.isNotBlank(mixPoolParam.getPostId())) {
            String[] postIds = mixPoolParam.getPostId().split(",");
            for (String e : postIds) {
                Long postId = NumberUtils.toLong(e);
                AdminMixedRecommendPool adminMixedRecommendPool = new AdminMixedRecommendPool();
                adminMixedRecommendPool.setId(postId);
                result += adminMixedRecommendPoolMapper.updateByPrimaryKeySelective(adminMixedRecommendPool);
            }
        }
        return result;
    }

    @Override
    public int addNewsToRecommendPoolAuto(AdminNews adminNews) {
        // The pool row shares its id with the news row, so this lookup tells whether the news is
        // already in the pool.
        AdminMixedRecommendPool adminMixedRecommendPool = adminMixedRecommendPoolMapper.selectByPrimaryKey(adminNews.getId());
        int result = 0;
        // A row is inserted only when none exists yet and the news top value is 1. Otherwise
        // nothing is written and 0 is returned. A null top would throw here.
        if (Objects.isNull(adminMixedRecommendPool) && adminNews.getTop().byteValue() == 1) {
            adminMixedRecommendPool = new AdminMixedRecommendPool();
            adminMixedRecommendPool.setOrigin(MixRecommendEnum.LOCALNEWS_ORIGIN.getOrigin());
            Date currentTime = new Date();
            adminMixedRecommendPool.setAddTime(currentTime);
            adminMixedRecommendPool.setModifyTime(currentTime);
            // Auto-added rows get weight -1 and auto 0, while the manual path in
            // saveMixRecommendPool uses weight 0 and auto 1, so the two kinds of entry stay
            // distinguishable.
            adminMixedRecommendPool.setWeight(-1);
            adminMixedRecommendPool.setStatus((byte) 1);
            adminMixedRecommendPool.setTitle(adminNews.getTitle());
            adminMixedRecommendPool.setAreaDetail(adminNews.getAreaDetail());
            adminMixedRecommendPool.setIssueTime(adminNews.getIssueTime());
            adminMixedRecommendPool.setAuto((byte) 0);
            adminMixedRecommendPool.setId(adminNews.getId());
            adminMixedRecommendPool.setPublishTime(adminNews.getPublishTime());
            adminMixedRecommendPool.setOptimizationNotice((byte) 0);
            // The recommend time is the insert time, so listPagination reports isPreRecommend 0
            // for these rows.
            adminMixedRecommendPool.setRecommendTime(currentTime);
            adminMixedRecommendPool.setAuthor(adminNews.getAuthor());
            adminMixedRecommendPool.setDeliveryType(adminNews.getDeliveryType());
            adminMixedRecommendPool.setType(RecommendContentTypeEnum.NEWS.getCode());
            result = adminMixedRecommendPoolMapper.insertSelective(adminMixedRecommendPool);
        }
        return result;
    }

    public int addPostToRecommendPoolAuto(final AdminForumPost adminForumPost) {
        // Unlike the news variant, there is no top check: any post missing from the pool is
        // inserted, and an existing row is left untouched with 0 returned.
        AdminMixedRecommendPool recommendItem = adminMixedRecommendPoolMapper.selectByPrimaryKey(adminForumPost.getId());
        int result = 0;
        if (Objects.isNull(recommendItem)) {
            recommendItem = new AdminMixedRecommendPool();
            recommendItem.setOrigin(MixRecommendEnum.LOCALNEWS_ORIGIN.getOrigin());
            final Date currentTime = new Date();
            recommendItem.setAddTime(currentTime);
            recommendItem.setModifyTime(currentTime);
            recommendItem.setWeight(-1);
            recommendItem.setStatus((byte) 1);
            // The pool title comes from both the post title and its text field, so a post without
            // its own title still gets one.
            recommendItem.setTitle(FormPostContentUtil.getForumPostTitleTotally(adminForumPost.getTitle(), adminForumPost.getTextField()));
            recommendItem.setAreaDetail(adminForumPost.getAreaCode());
            recommendItem.setIssueTime(adminForumPost.getDisplayTime());
            recommendItem.setAuto((byte) 0);
            recommendItem.setId(adminForumPost.getId());
            recommendItem.setPublishTime(adminForumPost.getPublishTime());
            recommendItem.setOptimizationNotice((byte) 0);
            recommendItem.setRecommendTime(currentTime);
            recommendItem.setAuthor(adminForumPost.getUserName());
            recommendItem.setUserId(adminForumPost.getUserId());
            recommendItem.setDeliveryType(adminForumPost.getDeliveryType());
            // The content type is derived from the post by ForumPostTypeUtil instead of being the
            // fixed NEWS code.
            recommendItem.setType(ForumPostTypeUtil.getPostType(adminForumPost));
            result = adminMixedRecommendPoolMapper.insertSelective(recommendItem);
        }
        return result;
    }

    public int doUpdateRecommendTimeById(Long id, Date recommendTime) {
        AdminMixedRecommendPool record = new AdminMixedRecommendPool();
        record.setId(id);
        record.setRecommendTime(recommendTime);
        // The new recommend time is written first, and its count is what the method returns.
        int result=adminMixedRecommendPoolMapper.updateByPrimaryKeySelective(record);
        // This row is read after the update, so when the update applied, its recommend time is the
        // one just written, not the earlier one.
        AdminMixedRecommendPool oldPool = adminMixedRecommendPoolMapper.selectByPrimaryKey(id);
        // Only pool rows whose origin equals the post code can trigger a notice. A null origin
        // would throw here.
        if (null != oldPool && oldPool.getOrigin().equals(MixRecommendTypeEnum.MIX_POST.getCode())) {
            Date oldReCommendTime = oldPool.getRecommendTime();
            AdminForumPost adminForumPost = adminForumPostMapper.selectByPrimaryKey(id);
            //系统推荐的贴子由系统发送优化提醒，且推荐时间须晚于当前时间
            boolean flag = Objects.nonNull(adminForumPost) && Objects.isNull(adminForumPost.getCreator()) && oldReCommendTime.compareTo(new Date()) > 0;
            if (flag) {
                OptimizationNoticeParam param = new OptimizationNoticeParam();
                param.setId(id);
                // The notice start time is the recommendTime argument passed in, not the value
                // read back.
                param.setStartTime(recommendTime);
                newsQuartzService.sendOptimizationNotice(param);
            }
        }
        return result;
    }

    /**
     * Returns a failed Message with a reason when the origin is blank or the target fails
     * validation. Otherwise it returns success, even for an origin matching neither branch, in
     * which case nothing is written.
     */
    public Message addMixRecommendPool(final AdminMixPoolParam adminMixPoolParam) {
        if (StringUtils.isBlank(adminMixPoolParam.getOrigin())) {
            return Message.build(false, "类型为空,或不存在!");
        }
        final String origin = adminMixPoolParam.getOrigin();
        // The builder carries only the fields shared by both branches. Each branch below copies
        // title, area, times, author and type from the source row.
        final AdminMixedRecommendPool adminMixedRecommendPool =
                AdminMixedRecommendPool.builder()
                        .origin(origin)
                        .id(adminMixPoolParam.getId())
                        .optimizationNotice(adminMixPoolParam.getOptimizationNotice())
                        .recommendTime(adminMixPoolParam.getRecommendTime())
                        .build();
        // Whether a pool row already exists with this id decides, in each branch, between insert
        // and update.
        final AdminMixedRecommendPool result = adminMixedRecommendPoolMapper.selectByPrimaryKey(adminMixPoolParam.getId());
        if (StringUtils.equals(MixRecommendTypeEnum.MIX_LOCAL_NEWS.getCode(), origin) ||
                StringUtils.equals(MixRecommendTypeEnum.MIX_NATION_NEWS.getCode(), origin)) {
            final AdminNews adminNews = adminNewsMapper.selectByPrimaryKey(adminMixPoolParam.getId());
            // Validation runs before any write, so a missing or rejected news item leaves every
            // table unchanged.
            final Message newsValidMessage = checkIsNewsValid(adminNews);
            if (!newsValidMessage.isSuccess()) {
                return newsValidMessage;
            }
            final AdminNews adminNewsUpdate = new AdminNews();
            adminNewsUpdate.setId(adminMixPoolParam.getId());
            adminNewsUpdate.setIsRecommend((byte) 1);
            // The news row is flagged as recommended before the pool row is written. A failure in
            // the pool write would leave this flag set.
            adminNewsMapper.updateByPrimaryKeySelective(adminNewsUpdate);

            adminMixedRecommendPool.setTitle(adminNews.getTitle());
            adminMixedRecommendPool.setAreaDetail(adminNews.getAreaDetail());
            adminMixedRecommendPool.setDeliveryType(adminNews.getDeliveryType());
            adminMixedRecommendPool.setIssueTime(adminNews.getIssueTime());
            adminMixedRecommendPool.setPublishTime(adminNews.getPublishTime());
            adminMixedRecommendPool.setAuthor(adminNews.getAuthor());
            adminMixedRecommendPool.setType(RecommendContentTypeEnum.NEWS.getCode());

            if (Objects.isNull(result)) {
                saveMixRecommendPool(adminMixedRecommendPool);
            } else {
                updateMixRecommendPool(adminMixedRecommendPool);
            }
        } else if (StringUtils.equals(MixRecommendTypeEnum.MIX_POST.getCode(), origin)) {
            final AdminForumPost adminForumPost = adminForumPostMapper.selectByPrimaryKey(adminMixPoolParam.getId());
            // A post that is missing or whose status differs from PostStatusEnum.NORMAL is refused
            // with the same message the news path uses for bad status.
            if (null == adminForumPost || !Objects.equals(adminForumPost.getStatus(), PostStatusEnum.NORMAL.getCode())) {
                return Message.build(false, "状态异常无法加入推荐库");
            }
            final AdminForumPost adminForumPostUpdate = new AdminForumPost();
            adminForumPostUpdate.setIsRecommend((byte) 1);
            adminForumPostUpdate.setId(adminForumPost.getId());
            adminForumPostMapper.updateRecommendById(adminForumPostUpdate);

            adminMixedRecommendPool.setTitle(FormPostContentUtil.getForumPostTitleTotally(adminForumPost.getTitle(), adminForumPost.getTextField()));
            adminMixedRecommendPool.setAreaDetail(adminForumPost.getAreaCode());
            adminMixedRecommendPool.setDeliveryType(adminForumPost.getDeliveryType());
            adminMixedRecommendPool.setIssueTime(adminForumPost.getDisplayTime());
            adminMixedRecommendPool.setPublishTime(adminForumPost.getPublishTime());
            adminMixedRecommendPool.setAuthor(adminForumPost.getUserName());
            adminMixedRecommendPool.setUserId(adminForumPost.getUserId());
            adminMixedRecommendPool.setType(ForumPostTypeUtil.getPostType(adminForumPost));
            if (Objects.isNull(result)) {
                saveMixRecommendPool(adminMixedRecommendPool);
            } else {
                updateMixRecommendPool(adminMixedRecommendPool);
            }

            //贴子优化提醒时间
            if (Objects.isNull(adminForumPost.getCreator())) {
                // Only posts without a creator get a notice, and it starts at the requested
                // recommend time. doUpdateRecommendTimeById applies the same creator rule.
                OptimizationNoticeParam param = new OptimizationNoticeParam();
                param.setId(adminForumPost.getId());
                param.setStartTime(adminMixPoolParam.getRecommendTime());
                newsQuartzService.sendOptimizationNotice(param);
            }
            // 加入推荐，增加热度
            userWarmIntegrationService.updateWarm(UserWarmActionParam.builder()
                    .userId(adminForumPost.getUserId())
                    .warmRuleEnum(WarmRuleEnum.POST_UP_RECOMMEND)
                    .build());
        }

        // The warmth increase above runs whenever the post branch is taken, even when the pool row
        // already existed and was only updated.
        return Message.build(true);

    }

    /**
     * 校验新闻是否有效
     */
    private Message checkIsNewsValid(AdminNews adminNews) {
        // Checks run in order: a null news item, then top value 2, then any status other than 1 or
        // -1. The first failing check decides the message, and a null top or status throws.
        if (null == adminNews) {
            return Message.build(false, "无此新闻");
        } else if (adminNews.getTop().byteValue() == 2) {
            return Message.build(false, "置顶时无法加入推荐库");
        } else if (adminNews.getStatus().byteValue() != 1 && adminNews.getStatus().byteValue() != -1) {
            return Message.build(false, "状态异常无法加入推荐库");
        }
        return Message.build(true);
    }

    /**
     * Manual inserts always start with weight 0, status 1 and auto 1, and the add and modify times
     * share one instant.
     */
    private void saveMixRecommendPool(AdminMixedRecommendPool adminMixedRecommendPool) {
        //插入新数据
        final Date currentTime = new Date();
        adminMixedRecommendPool.setAddTime(currentTime);
        adminMixedRecommendPool.setModifyTime(currentTime);
        adminMixedRecommendPool.setWeight(0);
        adminMixedRecommendPool.setStatus((byte) 1);
        adminMixedRecommendPool.setAuto((byte) 1);
        adminMixedRecommendPoolMapper.insertSelective(adminMixedRecommendPool);
    }

    /**
     * A re-add resets weight to 0 and auto to 1 while keeping the row's original add time, because
     * no add time is set on this object.
     */
    private void updateMixRecommendPool(AdminMixedRecommendPool adminMixedRecommendPool) {
        //更新推荐
        final Date currentTime = new Date();
        adminMixedRecommendPool.setAuto((byte) 1);
        adminMixedRecommendPool.setWeight(0);
        adminMixedRecommendPool.setModifyTime(currentTime);
        adminMixedRecommendPoolMapper.updateByPrimaryKeySelective(adminMixedRecommendPool);
    }

    /**
     * Constructor injection fills all six dependencies, so the final fields are set before any
     * method runs.
     */
    @Autowired
    public AdminMixRecommendPoolServiceImpl(AdminMixedRecommendPoolMapper adminMixedRecommendPoolMapper, AdminNewsMapper adminNewsMapper, LocationIntegrationService locationIntegrationService, AdminForumPostMapper adminForumPostMapper, QuartzIntegrationService newsQuartzService, UserWarmIntegrationService userWarmIntegrationService) {
        this.adminMixedRecommendPoolMapper = adminMixedRecommendPoolMapper;
        this.adminNewsMapper = adminNewsMapper;
        this.locationIntegrationService = locationIntegrationService;
        this.adminForumPostMapper = adminForumPostMapper;
        this.newsQuartzService = newsQuartzService;
        this.userWarmIntegrationService = userWarmIntegrationService;
    }

}
