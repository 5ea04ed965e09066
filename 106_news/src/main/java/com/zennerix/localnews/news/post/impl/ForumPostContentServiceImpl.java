/*
 * Handles post content after publish: it parses the post HTML with Jsoup, extracts the @-mentioned
 * user ids, stores the full id list in Redis per post and sends one push per mentioned user.
 * afterCreate sends at once for posts already due, but for posts with a future publish time it
 * only records the post id and publish time in the WAIT_PUSH_POST hash; afterUp later reloads the
 * content from the mapper and pushes. pushAtInfo, used on edits, compares against the stored list
 * so only newly added users are notified. The replacePlaceHolder methods fill location-based and
 * jump-url placeholders in the title, fields and content.
 */
package com.zennerix.localnews.news.post.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.content.ContentReplacer;
import com.zennerix.localnews.news.domain.ForumPostContentMapper;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.dto.ContentContext;
import com.zennerix.localnews.news.model.entity.ForumPostContentEntity;
import com.zennerix.localnews.news.model.param.ReplaceTopicNeedParam;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.post.ForumPostContentService;
import com.zennerix.localnews.news.util.AtUserIdExtractUtils;
import com.zennerix.localnews.news.util.FormPostContentUtil;
import com.zennerix.newidea.component.param.BasicParam;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service("forumPostContentServiceImplV2")
public class ForumPostContentServiceImpl implements ForumPostContentService {

    private static final Logger log = LoggerFactory.getLogger(ForumPostContentServiceImpl.class);

    private static final String POST_PROTOCOL = "egg://community/postDetail?postId=%s&tp=post";

    private final MessageService messageService;
    private final ContentReplacer contentReplacer;
    private final RedisStringAdapter redisStringAdapter;
    private final ForumPostContentMapper forumPostContentMapper;
    private final RedisHashMapAdapter redisHashMapAdapter;

    /**
     * 60*60*24*10 = 864000, the expiry passed each time a post's @-user list is stored.
     */
    private static final long EXPIRE = 60 * 60 * 24 * 10L;

    @Override
    public void afterCreate(AdminForumPost forumPostVo) {
        try {
            Document document = Jsoup.parse(forumPostVo.getContent());
            document.outputSettings().prettyPrint(true).indentAmount(1);
            // Now is read once so both checks compare against the same instant; a publish time
            // exactly equal to now counts as due, not as future.
            Date now = new Date();
            // 如果发布时间不是空，而且发布时间在当前时间之后, 暂不推送消息
            if (!Objects.isNull(forumPostVo.getPublishTime()) && !forumPostVo.getPublishTime().before(now)
                    && forumPostVo.getPublishTime().getTime() != now.getTime()) {
                // 定时发布的帖子需要等到上线之后才通知
                redisHashMapAdapter.put(RedisCacheKey.WAIT_PUSH_POST, forumPostVo.getId().toString(), forumPostVo.getPublishTime());
                // A strictly future post stops here; its entry in the hash is all that remains for
                // the later go-live step.
                return;
            }
            // An empty previous list means every extracted user is pushed.
            processAtInfoAndPush(document, forumPostVo.getId(), Collections.emptyList());
        } catch (Exception e) {
            log.error("处理帖子内容失败, forumPostVo: {}", JSON.toJSONString(forumPostVo), e);
        }
    }

    @Override
    public void afterUp(Long postId) {
        // When no content row exists for the id, nothing is pushed. Unlike afterCreate, exceptions
        // here are not caught and reach the caller.
        ForumPostContentEntity contentEntity = forumPostContentMapper.selectById(postId);
        if (Objects.nonNull(contentEntity)) {
            Document document = Jsoup.parse(contentEntity.getContent());
            document.outputSettings().prettyPrint(true).indentAmount(1);
            processAtInfoAndPush(document, contentEntity.getPostId(), Collections.emptyList());
        }
    }

    @Override
    public void pushAtInfo(AdminForumPost forumPostVo) {
        try {
            Document document = Jsoup.parse(forumPostVo.getContent());
            document.outputSettings().prettyPrint(true).indentAmount(1);
            // This is the inverse of afterCreate's check: a post with a future publish time is
            // skipped entirely, with nothing pushed and nothing recorded.
            Date now = new Date();
            // 发布时间为空或已到发布时间, 才推送消息
            if (Objects.isNull(forumPostVo.getPublishTime()) || forumPostVo.getPublishTime().before(now)
                    || forumPostVo.getPublishTime().getTime() == now.getTime()) {
                List<Long> lastUserIds = Lists.newArrayList();
                // The list stored at the previous push; missing or blank JSON leaves the empty
                // list, so all current users are pushed.
                String lastUserIdsJson = redisStringAdapter.get(getKey(forumPostVo.getId()), String.class);
                if (StringUtils.isNotBlank(lastUserIdsJson)) {
                    lastUserIds = JSON.parseArray(lastUserIdsJson, Long.class);
                }
                processAtInfoAndPush(document, forumPostVo.getId(), lastUserIds);
            }
        } catch (Exception e) {
            log.error("处理帖子内容失败, forumPostVo: {}", JSON.toJSONString(forumPostVo), e);
        }
    }

    /**
     * Builds a jump-type push to the post detail page for a single user with fixed title and text;
     * the JSON for the debug log is only built when debug is on.
     */
    private void push(Long userId, Long postId) {
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
        info.setProtocol(String.format(POST_PROTOCOL, postId));
        PushMessage pushMessage = PushMessage.build();
        pushMessage.setPayloadInfo(info);
        pushMessage.setTitle("你的好友@了你");
        pushMessage.setContent("你的好友@了你，快来看看");
        pushMessage.setPushReceiveScope(PushReceiveScope.pushSignle(userId));
        if (log.isDebugEnabled()) {
            log.debug("给用户: {} 发送@推送: {}", userId, JSON.toJSON(pushMessage));
        }
        messageService.pushMessage(pushMessage);
    }

    private KeyGenerator getKey(Long postId) {
        // The key is FORUM_AT_USER_IDS extended with the post id as text, giving each post its own
        // stored list.
        return RedisCacheKey.FORUM_AT_USER_IDS.copy().appendKey(Objects.toString(postId));
    }

    private void processAtInfoAndPush(Document document, Long postId, List<Long> lastUserIds) {
        // When no users are mentioned, nothing is stored, so the previous list stays in Redis
        // until it expires.
        List<Long> userIds = AtUserIdExtractUtils.processAtInfo(document);
        if (!CollectionUtils.isEmpty(userIds)) {
            // The full current list is stored before filtering, so the next edit compares against
            // everyone mentioned now. Example: stored [1,2], content now mentions [2,3]; [2,3] is
            // stored and only user 3 is pushed.
            redisStringAdapter.set(getKey(postId), JSON.toJSONString(userIds), EXPIRE);
            if (!CollectionUtils.isEmpty(lastUserIds)) {
                userIds = userIds.stream().filter(p -> !lastUserIds.contains(p)).collect(Collectors.toList());
            }
            userIds.forEach(p -> push(p, postId));
        }
    }

    /**
     * 置换标题和内容
     * @param forumPostVo
     * @param locationDTO
     * @param basicParam
     * @param userId
     */
    @Override
    public void replacePlaceHolder(ForumPostVo forumPostVo, LocationDTO locationDTO, BasicParam basicParam, Long userId) {
        // Title and fields are handled first, which also sets the placeholder flag; the content
        // then goes through the string overload.
        replacePostTitleOrField(forumPostVo, locationDTO);
        forumPostVo.setContent(replacePlaceHolder(forumPostVo.getContent(), locationDTO, basicParam, userId));
    }

    @Override
    public void replacePostTitleOrField(ForumPostVo forumPostVo, LocationDTO locationDTO) {
        // A null location is replaced by an empty one here, whereas the content overload returns
        // the content unchanged for a null location.
        if (locationDTO == null) {
            locationDTO = new LocationDTO();
        }
        // The flag is set to 1 on every call, before the replacement runs.
        forumPostVo.setEnablePlaceholder((byte) 1);
        FormPostContentUtil.replace(forumPostVo, locationDTO);

    }

    /**
     * 置换内容
     * @param content
     * @param locationDTO
     * @param basicParam
     * @param userId
     * @return
     */
    @Override
    public String replacePlaceHolder(String content, LocationDTO locationDTO, BasicParam basicParam, Long userId) {
        // 帖子内容为空或者选择的坐标为空, 则直接返回原内容
        if (Objects.isNull(locationDTO) || StringUtils.isBlank(content)) {
            // Null or blank content is returned as it came in.
            return content;
        }
        // The param carries the basic request fields, user id and area name and code, for the
        // jump-url placeholders.
        ReplaceTopicNeedParam param = new ReplaceTopicNeedParam();
        param.merge(basicParam);
        param.setUserId(userId);
        param.setAreaName(locationDTO.getName());
        param.setAreaCode(locationDTO.getCode());
        ContentContext context = new ContentContext(content);
        // Area names are supplied lazily through the location's getter; all three jump-url
        // placeholders receive the same param object.
        context.addReplaceType(ForumContentPlaceHolderEnum.AREA_NAME, locationDTO::getName)
                .addReplaceType(ForumContentPlaceHolderEnum.AREA_NAME_2, locationDTO::getName)
                .addReplaceType(ForumContentPlaceHolderEnum.TOPIC_JUMP_URL, () -> param)
                .addReplaceType(ForumContentPlaceHolderEnum.USER_JUMP_URL, () -> param)
                .addReplaceType(ForumContentPlaceHolderEnum.LOTTERY_FLAUNT_JUMP_URL, () -> param);
        // The replacer works on the context, so the result is read back from it afterwards.
        contentReplacer.replace(context);
        return context.getContent();
    }

    public ForumPostContentServiceImpl(MessageService messageService, ContentReplacer contentReplacer, RedisStringAdapter redisStringAdapter, ForumPostContentMapper forumPostContentMapper, RedisHashMapAdapter redisHashMapAdapter) {
        this.messageService = messageService;
        this.contentReplacer = contentReplacer;
        this.redisStringAdapter = redisStringAdapter;
        this.forumPostContentMapper = forumPostContentMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
    }
}
