/*
 * Finds @-mentions in forum post HTML, sends each mentioned user a push, and fills placeholders in
 * post text. After a post is created, updated or reaches its scheduled publish time, its content
 * is parsed with Jsoup and every anchor carrying the user-jump placeholder attribute yields a user
 * ID. That ID list is saved in Redis under a per-post key, and users missing from the previously
 * saved list get a push linking to the post. A post created with a future publish time is deferred
 * through a one-shot scheduled task whose callback parameter is the post ID, the same input
 * afterUp takes. The replacement methods register a supplier per placeholder on a ContentContext
 * and let ContentReplacer rewrite the text.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.news.content.ContentReplacer;
import com.zennerix.localnews.news.domain.AdminForumPostMapper;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.model.dto.ContentContext;
import com.zennerix.localnews.news.model.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.param.ReplaceTopicNeedParam;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.param.ForumPostUserAtParam;
import com.zennerix.localnews.news.service.ForumPostContentService;
import com.zennerix.localnews.news.task.ForumPostUserAtTask;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ForumPostContentServiceImpl implements ForumPostContentService {
    private static final Logger log = LoggerFactory.getLogger(ForumPostContentServiceImpl.class);

    /**
     * CSS selector for any anchor that has an attribute named by the USER_JUMP_URL placeholder;
     * processAtInfo reads that attribute's value as the mentioned user's ID.
     */
    private static final String WST_USER_HREF = "a[" + ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder() + "]";
    /**
     * The post ID fills %s, so post 42 gives a protocol ending in postId=42&tp=post.
     */
    private static final String POST_PROTOCOL = "wst://community/postDetail?postId=%s&tp=post";

    /**
     * 处理@艾特
     */
    @Override
    public void afterCreate(AdminForumPost forumPostVo) {
        try {
            Document document = Jsoup.parse(forumPostVo.getContent());
            document.outputSettings().prettyPrint(true).indentAmount(1);
            // 排除掉定时帖子数据
            Date now = new Date();
            // A null publish time, or one at or before now, counts as already published and is
            // handled at once. The empty previous list means every mentioned user is pushed.
            if (Objects.isNull(forumPostVo.getPublishTime())
                    || forumPostVo.getPublishTime().before(now)
                    || forumPostVo.getPublishTime().getTime() == now.getTime()) {
                // 已经发布的, 直接处理@信息
                processAtInfoAndPush(document, forumPostVo.getId(), Collections.emptyList());
            } else {
                ForumPostUserAtParam atParam = new ForumPostUserAtParam();
                atParam.setPostId(forumPostVo.getId());
                // The task name is derived from the post ID and the task fires at the publish time
                // with atParam as its callback parameter.
                scheduleService.push(OnceTaskBuilder.builder(ForumPostUserAtTask.generateTaskName(forumPostVo.getId()), forumPostVo.getPublishTime(), forumPostUserAtTask)
                        .callbackParam(atParam)
                        .build());
            }
        } catch (Exception e) {
            // Errors are logged with the post serialized as JSON and not rethrown, so a mention
            // failure does not reach the caller.
            log.error("处理帖子内容失败, forumPostVo: {}", JSON.toJSONString(forumPostVo), e);
        }
    }

    /**
     * Reloads the post by ID so the mentions come from the stored content at run time. A missing
     * post is skipped, and the empty previous list means all mentions are pushed.
     */
    @Override
    public void afterUp(ForumPostUserAtParam param) {
        AdminForumPost adminForumPost = adminForumPostMapper.selectByPrimaryKey(param.getPostId());
        if (Objects.nonNull(adminForumPost)) {
            Document document = Jsoup.parse(adminForumPost.getContent());
            document.outputSettings().prettyPrint(true).indentAmount(1);
            processAtInfoAndPush(document, adminForumPost.getId(), Collections.emptyList());
        }
    }

    /**
     * Works only for posts already published. It compares against the IDs saved by the last run,
     * so only newly added mentions are pushed. A future-dated post is left unprocessed here.
     */
    @Override
    public void afterUpdate(AdminForumPost forumPostVo) {
        try {
            Document document = Jsoup.parse(forumPostVo.getContent());
            document.outputSettings().prettyPrint(true).indentAmount(1);
            Date now = new Date();
            if (Objects.isNull(forumPostVo.getPublishTime())
                    || forumPostVo.getPublishTime().before(now)
                    || forumPostVo.getPublishTime().getTime() == now.getTime()) {
                List<Long> lastUserIds = Lists.newArrayList();
                // 获取之前处理的用户ID信息
                String lastUserIdsJson = redisStringAdapter.get(getKey(forumPostVo.getId()), String.class);
                // A missing or blank Redis value leaves the previous list empty, so every current
                // mention gets a push.
                if (StringUtils.isNotBlank(lastUserIdsJson)) {
                    lastUserIds = JSON.parseArray(lastUserIdsJson, Long.class);
                }
                // 已经发布的, 直接处理@信息
                processAtInfoAndPush(document, forumPostVo.getId(), lastUserIds);
            }
        } catch (Exception e) {
            log.error("处理帖子内容失败, forumPostVo: {}", JSON.toJSONString(forumPostVo), e);
        }

    }

    /**
     * Builds a jump-type payload pointing at the post, with a fixed title and body and a
     * single-user receive scope, and hands it to MessageService.
     */
    private void push(Long userId, Long postId) {
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        info.setProtocol(String.format(POST_PROTOCOL, postId));

        PushMessage pushMessage = PushMessage.build();
        pushMessage.setPayloadInfo(info);
        pushMessage.setTitle("你的好友@了你");
        pushMessage.setContent("你的好友@了你，快来看看");
        pushMessage.setPushReceiveScope(PushReceiveScope.pushSignle(userId));
        // The guard keeps JSON serialization from running when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("给用户: {} 发送@推送: {}", userId, JSON.toJSON(pushMessage));
        }
        messageService.pushMessage(pushMessage);
    }

    /**
     * 10 × 24 × 60 × 60 = 864000, the number of seconds in ten days; it is passed as the expiry of
     * the saved mention list.
     */
    private static final long EXPIRE = 10 * 24 * 60 * 60;

    private KeyGenerator getKey(Long postId) {
        // The key is the FORUM_AT_USER_IDS base with the post ID appended, giving one entry per
        // post.
        return RedisCacheKey.FORUM_AT_USER_IDS.copy().appendKey(Objects.toString(postId));
    }

    /**
     * 处理@信息并且推送
     */
    private void processAtInfoAndPush(Document document, Long postId, List<Long> lastUserIds) {
        List<Long> userIds = processAtInfo(document);
        if (!CollectionUtils.isEmpty(userIds)) {
            // The full current list is stored before filtering, so the next update compares
            // against every mention in this version. For example, last [1,2] and now [2,3] stores
            // [2,3] and pushes only 3. When no mentions are found, nothing is stored and the old
            // value stays.
            redisStringAdapter.set(getKey(postId), JSON.toJSONString(userIds), EXPIRE);
            if (!CollectionUtils.isEmpty(lastUserIds)) {
                userIds = userIds.stream().filter(p -> !lastUserIds.contains(p)).collect(Collectors.toList());
            }
            userIds.forEach(p -> push(p, postId));
        }
    }

    /**
     * 处理帖子内部@信息，返回给用户的ID
     */
    private List<Long> processAtInfo(Document document) {
        // Returns one entry per matching anchor, in document order. A value that is blank or not
        // all digits maps to 0L. A digit string too long for a long makes Long.valueOf throw.
        Elements select = document.select(WST_USER_HREF);
        if (Objects.nonNull(select) && !select.isEmpty()) {
            return select.stream().map(e -> {
                String wstUserHref = e.attr(ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder());
                if (StringUtils.isNotBlank(wstUserHref) && StringUtils.isNumeric(wstUserHref)) {
                    return Long.valueOf(wstUserHref);
                }
                return 0L;
            }).collect(Collectors.toList());
        }
        return Collections.emptyList();
    }

    /**
     * Rewrites the content and the editor message in place through the string overload, so a null
     * location leaves both unchanged.
     */
    @Override
    public void replacePlaceHolder(ForumPostVo forumPostVo, LocationDTO locationDTO, BasicParam basicParam, Long userId) {
        forumPostVo.setContent(replacePlaceHolder(forumPostVo.getContent(), locationDTO, basicParam, userId));
        forumPostVo.setEditorMessage(replacePlaceHolder(forumPostVo.getEditorMessage(), locationDTO, basicParam, userId));
    }

    /**
     * A null location is swapped for a new LocationDTO, so area placeholders are still replaced
     * with whatever its getName returns. Blank fields are skipped.
     */
    @Override
    public void replacePostTitleOrField(ForumPostVo forumPostVo, LocationDTO locationDTO) {
        if (locationDTO == null) {
            locationDTO = new LocationDTO();
        }
        if (StringUtils.isNoneBlank(forumPostVo.getTitle())) {
            forumPostVo.setTitle(replacePostTitleOrField(forumPostVo.getTitle(), locationDTO));
        }
        if (StringUtils.isNoneBlank(forumPostVo.getTextField())) {
            forumPostVo.setTextField(replacePostTitleOrField(forumPostVo.getTextField(), locationDTO));
        }
        if (StringUtils.isNoneBlank(forumPostVo.getContent())) {
            forumPostVo.setContent(replacePostTitleOrField(forumPostVo.getContent(), locationDTO));
        }
        if (StringUtils.isNoneBlank(forumPostVo.getExtraContent())) {
            forumPostVo.setExtraContent(replacePostTitleOrField(forumPostVo.getExtraContent(), locationDTO));
        }

    }

    /**
     * Registers only the two area-name placeholders, both fed from the location name, so jump-URL
     * placeholders in the text are left as they are.
     */
    private String replacePostTitleOrField(String content, LocationDTO locationDTO) {
        ContentContext context = new ContentContext(content);
        // 替换地区占位符
        context.addReplaceType(ForumContentPlaceHolderEnum.AREA_NAME, locationDTO::getName)
                .addReplaceType(ForumContentPlaceHolderEnum.AREA_NAME_2, locationDTO::getName);

        // The replacer works on the context, and the rewritten text is read back from it
        // afterwards.
        contentReplacer.replace(context);
        return context.getContent();
    }


    /**
     * 将内容中占位符进行替换
     *
     * @param content   内容
     * @param userId    用户id
     * @param basicParam 基础信息
     * @return 替换后的内容
     */
    @Override
    public String replacePlaceHolder(String content, LocationDTO locationDTO, BasicParam basicParam, Long userId) {
        // With no location or blank content, the text is returned unchanged and no placeholder is
        // touched. The title variant instead substitutes an empty location.
        if (Objects.isNull(locationDTO) || StringUtils.isBlank(content)) {
            return content;
        }

        // Gathers the request's basic info plus user and area. The same object is supplied to the
        // topic, user and lottery-flaunt jump-URL placeholders.
        ReplaceTopicNeedParam param = new ReplaceTopicNeedParam();
        param.merge(basicParam);
        param.setUserId(userId);
        param.setAreaName(locationDTO.getName());
        param.setAreaCode(locationDTO.getCode());

        ContentContext context = new ContentContext(content);
        // 替换地区占位符,从locationDTO 获取地区名
        context.addReplaceType(ForumContentPlaceHolderEnum.AREA_NAME, locationDTO::getName)
                .addReplaceType(ForumContentPlaceHolderEnum.AREA_NAME_2, locationDTO::getName)
                .addReplaceType(ForumContentPlaceHolderEnum.TOPIC_JUMP_URL, () -> param)
                .addReplaceType(ForumContentPlaceHolderEnum.USER_JUMP_URL, () -> param)
                //中奖炫耀帖
                .addReplaceType(ForumContentPlaceHolderEnum.LOTTERY_FLAUNT_JUMP_URL, () -> param);

        contentReplacer.replace(context);
        return context.getContent();
    }


    /**
     * All collaborators are supplied through the constructor.
     */
    private final MessageService messageService;
    private final ContentReplacer contentReplacer;
    private final RedisStringAdapter redisStringAdapter;
    private final AdminForumPostMapper adminForumPostMapper;
    private final ScheduleService scheduleService;
    private final ForumPostUserAtTask forumPostUserAtTask;

    public ForumPostContentServiceImpl(MessageService messageService,
                                       ContentReplacer contentReplacer,
                                       RedisStringAdapter redisStringAdapter,
                                       AdminForumPostMapper adminForumPostMapper,
                                       ScheduleService scheduleService,
                                       ForumPostUserAtTask forumPostUserAtTask) {
        this.messageService = messageService;
        this.contentReplacer = contentReplacer;
        this.redisStringAdapter = redisStringAdapter;
        this.adminForumPostMapper = adminForumPostMapper;
        this.scheduleService = scheduleService;
        this.forumPostUserAtTask = forumPostUserAtTask;
    }
}
