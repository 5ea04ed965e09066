/*
 * Creates or updates forum posts for users and for operators, and creates grain activity posts on
 * top of the operator path. Each save first takes a Redis lock, then builds a context and runs a
 * named rule group that may reject it with the context's error message. A named filter chain then
 * fills the context's savePost, which ForumPostRebirthService stores, and a Spring event carrying
 * the context is published for follow-up work. The lock is released in a finally block.
 * saveOrUpdateGrainPost forces the grain topic and delegates to saveAdminPost, then adds an
 * activity record only when that call inserted a new post.
 */
package com.zennerix.localnews.news.create.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.integration.UserAuthIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.activity.GrainPostService;
import com.zennerix.localnews.news.activity.GrainTotalService;
import com.zennerix.localnews.news.config.ActivityGrainProperties;
import com.zennerix.localnews.news.config.SpecificTopicIdProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.convert.ForumPostCreateConvert;
import com.zennerix.localnews.news.create.PostCreateService;
import com.zennerix.localnews.news.create.context.AdminPostContext;
import com.zennerix.localnews.news.create.context.UserPostContext;
import com.zennerix.localnews.news.domain.ForumPostAreaRelationMapper;
import com.zennerix.localnews.news.domain.activity.ActivityGrainMapper;
import com.zennerix.localnews.news.enums.ActivityGrainStatusEnum;
import com.zennerix.localnews.news.event.AdminPostCreateEvent;
import com.zennerix.localnews.news.event.UserPostCreateEvent;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.dto.ForumPostCreateDTO;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;
import com.zennerix.localnews.news.model.vo.AdminForumGrainPost;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.service.ForumPostRebirthService;
import com.zennerix.localnews.news.service.NewsSeqComponent;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.filter.FilterChainExecutor;
import com.zennerix.newidea.component.param.BasicParam;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.rule.RuleGroupExecutor;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class PostCreateServiceImpl implements PostCreateService {

    private final FilterChainExecutor filterChainExecutor;
    private final RuleGroupExecutor ruleGroupExecutor;
    private final DistributedLock distributedLock;
    private final NewsSeqComponent newsSeqComponent;
    private final UserIntegrationService userIntegrationService;
    private final ForumPostCreateConvert forumPostCreateConvert;
    private final ForumPostRebirthService forumPostRebirthService;
    private final SpecificTopicIdProperties specificTopicIdProperties;
    private final UserAuthIntegrationService userAuthIntegrationService;
    private final ForumPostAreaRelationMapper forumPostAreaRelationMapper;
    private ActivityGrainProperties activityGrainProperties;
    private GrainTotalService grainTotalService;
    private ActivityGrainMapper activityGrainMapper;
    private GrainPostService grainPostService;

    @Override
    public Message saveUserPost(ForumBasicVo forumBasicVo, BasicParam basicParam, boolean isDirectlyPassed) {
        log.info("用户发帖 forumBasicVo:[{}]，basicParam：{},isDirectlyPassed:{}", JSON.toJSONString(forumBasicVo), JSON.toJSONString(basicParam), isDirectlyPassed);
        // This is checked before locking, so a missing area code never touches the lock.
        if (Objects.isNull(forumBasicVo.getAreaCode())) {
            return Message.build(false, "用户所属区域不能为空");
        }
        // The lock is per user, so a second request from the same user gets a busy message instead
        // of waiting.
        KeyGenerator lockKey = RedisConfig.NEW_REPORT_LOCK.copy().appendKey(forumBasicVo.getUserId());
        if (!distributedLock.lock(lockKey.gen())) {
            return Message.build(false, "您的请求正在被处理，请勿频繁点击");
        }

        // The try starts only after the lock succeeded, so the finally unlock runs on every later
        // return, including rejections.
        try {
        Message hasPostAuth = userAuthIntegrationService.hasPostAuth(forumBasicVo.getUserId());
        if (!hasPostAuth.isSuccess()) {
            return hasPostAuth;
        }

        UserPostContext context = new UserPostContext();
        context.setBasicParam(basicParam);
        context.setRequestPost(forumBasicVo);
        context.setDirectlyPassed(isDirectlyPassed);
        // The flag is true when the request carries no id.
        context.setSaveOrUpdate(null == forumBasicVo.getId());
        context.setPostUserInfo(userIntegrationService.selectUserFromCache(forumBasicVo.getUserId()));
        // Updates load the stored post as the before state. New posts get their id here, before
        // rules and filters run, so both see the final id.
        if (context.isUpdatePost()) {
            context.setBeforePost(forumPostRebirthService.get(forumBasicVo.getId()));
        } else {
            forumBasicVo.setId(newsSeqComponent.getPostId());
        }
        // On rejection the rules leave their reason in the context, which is returned as is.
        if (!ruleGroupExecutor.apply("USER_POST_CREATE_RULE", context)) {
            return Message.build(false, context.getErrorMsg());
        }

        // The filters build context.savePost. UserPostTopicFillFilter is among them and may
        // replace the grain topic with the advert topic inside forumBasicVo's list, which the
        // guide payment check below then reads.
        filterChainExecutor.doFilter("USER_POST_CREATE_FILTER", context);
        Message message = Message.build();
        // The update path ignores the save result, while the insert path aborts on failure before
        // building the DTO or publishing the event.
        if (context.isUpdatePost()) {
            //编辑
            forumPostRebirthService.save(context.getSavePost(), true);
        } else {
            //添加
            if (!forumPostRebirthService.save(context.getSavePost(), false).isSuccess()) {
                return Message.build(false, "发帖失败，请稍后重试");
            }

            ForumPostDetailBO forumPostVo = context.getSavePost();
            // The DTO is handed back to the caller under the "completeTaskAndPush" param. Updates
            // return a message without it.
            ForumPostCreateDTO forumPostCreateDTO = forumPostCreateConvert.generateForumPost(forumPostVo, forumBasicVo.getUserId());
            if (forumBasicVo.getTopicIdList() != null) {
                // The flag is true if any requested topic is in the configured guide payment list.
                // With a null topic list it is left at the DTO's default.
                boolean showGuide = CollectionUtils.containsAny(forumBasicVo.getTopicIdList(), specificTopicIdProperties.getGuidePaymentTopicList());
                forumPostCreateDTO.setGuidePayment(showGuide);
            }
            message.addParam("completeTaskAndPush", forumPostCreateDTO);
        }
        // 利用spring事件做一些后续处理
        SpringContextHolder.getApplicationContext().publishEvent(new UserPostCreateEvent(context));
        return message;
        } finally {
            distributedLock.unlock(lockKey.gen());
        }
    }

    @Override
    public Message saveAdminPost(AdminForumPost adminForumPost, Long operator) {
        // This lock is keyed by post id rather than by user, so only concurrent saves of the same
        // post collide.
        if (!distributedLock.lock(buildSaveOrUpdatePostKey(adminForumPost.getId()))) {
            return Message.build(false, "请勿频繁发帖");
        }

        try {
        // A null result means the post does not exist yet, and that selects the insert path below.
        ForumPostDetailBO postDetailBO = forumPostRebirthService.get(adminForumPost.getId());
        log.info("运营操作发帖，参数:[{}],原有数据:[{}]", JSONObject.toJSONString(adminForumPost), JSONObject.toJSONString(postDetailBO));
        AdminPostContext context = new AdminPostContext();
        // 获取老数据
        context.setBeforePost(postDetailBO);
        context.setRequestPost(adminForumPost);
        context.setOperator(operator);
        // 原数据不存在则为新增，否则为更新
        context.setSaveOrUpdate(null == postDetailBO);
        if (!ruleGroupExecutor.apply("ADMIN_POST_CREATE_RULE", context)) {
            return Message.build(false, context.getErrorMsg());
        }

        // 过滤链,生成待保存的帖子信息
        filterChainExecutor.doFilter("ADMIN_POST_CREATE_FILTER", context);

        // 保存操作
        ForumPostDetailBO savePost = context.getSavePost();
        if (context.isUpdatePost()) {
            forumPostRebirthService.save(savePost, true);
            // The isInsert flag is written back onto the request object so that
            // saveOrUpdateGrainPost can tell whether a new post was created.
            adminForumPost.setIsInsert(false);
        } else {
            forumPostRebirthService.save(savePost, false);
            adminForumPost.setIsInsert(true);
        }
        // 利用spring事件做一些后续处理
        SpringContextHolder.getApplicationContext().publishEvent(new AdminPostCreateEvent(context));
        return Message.build();
        } finally {
            // The key is rebuilt from the same id, so it matches the one that was locked.
            distributedLock.unlock(buildSaveOrUpdatePostKey(adminForumPost.getId()));
        }
    }

    @Override
    public Message saveOrUpdateGrainPost(AdminForumGrainPost param, Long operator) {
        // This overwrites any topics the caller sent, leaving only the grain topic. The admin
        // filter group does not include UserPostTopicFillFilter, so this id is not swapped.
        param.setTopicIdList(Lists.newArrayList(specificTopicIdProperties.getGrainTopicId()));
        Message message = saveAdminPost(param, operator);
        // 保存或修改
        Boolean isInsert = param.getIsInsert();
        if (Boolean.TRUE.equals(isInsert)) {
            ActivityGrainEntity entity = new ActivityGrainEntity();
            List<ForumPostAreaRelationEntity> areaRelationEntityList = forumPostAreaRelationMapper.selectByPostId(param.getId());
            // The area comes from the first area relation row of the post. An empty list makes
            // get(0) throw IndexOutOfBoundsException.
            entity.setAreaCode(areaRelationEntityList.get(0).getAreaCode());
            entity.setId(SequenceHolder.nextLongId());
            entity.setUserId(param.getUserId());
            entity.setPostId(param.getId());
            entity.setCreateTime(new Date());
            entity.setStatus(ActivityGrainStatusEnum.ACTIVE.getCode());
            entity.setNum(param.getTotal());
            entity.setGrantNum(param.getGrantNum());
            entity.setCountDown(activityGrainProperties.getDefaultCountDown());
            // The overall total is the per-grant count times the grant number. For example, total
            // 10 and grantNum 5 store num 10 and total 50.
            entity.setTotal(param.getTotal() * param.getGrantNum());
            // initTotal receives the built entity before it is inserted. applyPaymentSuccess then
            // gets the new activity id with null as its first argument.
            grainTotalService.initTotal(entity);
            activityGrainMapper.insert(entity);
            grainPostService.applyPaymentSuccess(null, entity.getId());
        }
        return message;
    }

    /**
     * The key is the SAVE_OR_UPDATE_POST_KEY prefix with the post id appended. A fresh copy is
     * used each time so the shared KeyGenerator is not altered.
     */
    private String buildSaveOrUpdatePostKey(Long postId) {
        return RedisConfig.SAVE_OR_UPDATE_POST_KEY.copy().appendKey(postId).gen();
    }

    /**
     * Spring injects all of the dependencies through this constructor, including the four
     * non-final grain activity fields.
     */
    public PostCreateServiceImpl(FilterChainExecutor filterChainExecutor, RuleGroupExecutor ruleGroupExecutor, DistributedLock distributedLock, NewsSeqComponent newsSeqComponent, UserIntegrationService userIntegrationService, ForumPostCreateConvert forumPostCreateConvert, ForumPostRebirthService forumPostRebirthService, SpecificTopicIdProperties specificTopicIdProperties, UserAuthIntegrationService userAuthIntegrationService, ForumPostAreaRelationMapper forumPostAreaRelationMapper, ActivityGrainProperties activityGrainProperties, GrainTotalService grainTotalService, ActivityGrainMapper activityGrainMapper, GrainPostService grainPostService) {
        this.filterChainExecutor = filterChainExecutor;
        this.ruleGroupExecutor = ruleGroupExecutor;
        this.distributedLock = distributedLock;
        this.newsSeqComponent = newsSeqComponent;
        this.userIntegrationService = userIntegrationService;
        this.forumPostCreateConvert = forumPostCreateConvert;
        this.forumPostRebirthService = forumPostRebirthService;
        this.specificTopicIdProperties = specificTopicIdProperties;
        this.userAuthIntegrationService = userAuthIntegrationService;
        this.forumPostAreaRelationMapper = forumPostAreaRelationMapper;
        this.activityGrainProperties = activityGrainProperties;
        this.grainTotalService = grainTotalService;
        this.activityGrainMapper = activityGrainMapper;
        this.grainPostService = grainPostService;
    }
}
