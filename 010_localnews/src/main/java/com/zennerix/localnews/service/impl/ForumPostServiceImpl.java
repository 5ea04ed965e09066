/*
 * Handles three jobs on forum posts. It copies crawled posts into the local post table, tags
 * untagged posts with TF-IDF keywords, and fills author names and head images into posts and
 * likes. syncPost keeps a high-water time in Redis under SPIDER_FORUM_SYNC and takes each post id
 * from the SEQ_POST_ID Redis counter, not from the database. supplementPostTag resolves every
 * keyword to a shared tag id through CommonTagService. None of these methods runs in a transaction
 * of its own, so rows written before a failure stay written.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.analysis.TFIDFAnalyzesService;
import com.zennerix.localnews.config.SyncProperties;
import com.zennerix.localnews.constant.ForumPostConstant;
import com.zennerix.localnews.constant.RedisKey;
import com.zennerix.localnews.service.CommonTagService;
import com.zennerix.localnews.service.ForumPostService;
import com.zennerix.localnews.sync.primary.dao.ForumPostMapper;
import com.zennerix.localnews.sync.second.dao.SpiderForumPostMapper;
import com.zennerix.localnews.sync.third.dao.UserMapper;
import com.zennerix.localnews.sync.vo.Keyword;
import com.zennerix.localnews.sync.vo.business.ForumPostLike;
import com.zennerix.localnews.sync.vo.business.User;
import com.zennerix.localnews.sync.vo.local.ForumPost;
import com.zennerix.localnews.sync.vo.local.PostTag;
import com.zennerix.localnews.sync.vo.spider.SpiderForumPost;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ForumPostServiceImpl implements ForumPostService {

    private static final Logger LOGGER = LoggerFactory.getLogger(ForumPostServiceImpl.class);

    @Autowired
    private ForumPostMapper forumPostMapper;
    @Autowired
    private SpiderForumPostMapper spiderForumPostMapper;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private RedisStringAdapter redisStringAdapter;
    @Autowired
    private TFIDFAnalyzesService tfidfAnalyzesService;
    @Autowired
    private CommonTagService commonTagService;
    @Autowired
    private SyncProperties syncProperties;

    /**
     * Crawled posts changed after the kept time become posts of the spider account, with ids from
     * the post id sequence; the kept time moves to the last post read.
     */
    @Override
    public synchronized void syncPost() {
        // This is the mark saved by the previous run; on the first run, or if the key is gone, the
        // window starts 14 days back.
        Date limitDate = redisStringAdapter.get(RedisKey.SPIDER_FORUM_SYNC, Date.class);
        if (limitDate == null) {
            limitDate = DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, -14);
        }
        List<SpiderForumPost> list = spiderForumPostMapper.listByLimitDate(limitDate);
        for (SpiderForumPost spiderPost : list) {
            ForumPost post = new ForumPost();
            // Each post takes the next value of the Redis counter, for example 1001 after 1000,
            // whether or not the insert below then succeeds.
            post.setId(redisStringAdapter.increment(RedisKey.SEQ_POST_ID));
            post.setUserId(ForumPostConstant.PRO_SPIDER_ID);
            post.setTitle(spiderPost.getTitle());
            post.setTextField(spiderPost.getContent());
            post.setContent(spiderPost.getContent());
            post.setAreaCode(spiderPost.getAreaCode());
            post.setStatus(spiderPost.getStatus());
            // A crawled post with no create time is stamped with the current time.
            post.setCreateTime(spiderPost.getCreateTime() == null ? new Date() : spiderPost.getCreateTime());
            forumPostMapper.savePost(post);
            // The mark follows the modify time, or the create time when that is null, and only a
            // later time replaces it. For example, with a mark of 09:00 and rows at 10:00 and then
            // 09:30, the mark ends at 10:00.
            Date time = spiderPost.getModifyTime() == null ? spiderPost.getCreateTime() : spiderPost.getModifyTime();
            if (time != null && time.after(limitDate)) {
                limitDate = time;
            }
        }
        // The mark is saved even when no rows were read, and is then unchanged. If the loop
        // throws, the mark is not saved and the next run reads again from the old mark.
        redisStringAdapter.set(RedisKey.SPIDER_FORUM_SYNC, limitDate);
        LOGGER.info("同步帖子{}条", list.size());
    }

    /**
     * Posts without tags get the keywords of their title and text as tags.
     */
    @Override
    public void supplementPostTag() {
        List<ForumPost> posts = forumPostMapper.supplementPostTag();
        for (ForumPost post : posts) {
            // The number of tags comes from tagPickCount in SyncProperties, and the text field,
            // not the content, feeds the analysis.
            List<Keyword> keywords = tfidfAnalyzesService.analyze(post.getTitle(), post.getTextField(),
                    syncProperties.getTagPickCount());
            for (Keyword keyword : keywords) {
                PostTag postTag = new PostTag();
                postTag.setPostId(post.getId());
                postTag.setName(keyword.getName());
                postTag.setWeight(keyword.getTfidfvalue());
                // Each keyword name maps to one shared tag, which is created on its first use.
                postTag.setTagId(commonTagService.saveAndGetTag(keyword.getName()));
                postTag.setAddTime(new Date());
                forumPostMapper.savePostTag(postTag);
            }
        }
        LOGGER.info("补录{}个帖子的标签", posts.size());
    }

    /**
     * Copies the author's head image and nickname into posts and likes that lack them.
     */
    @Override
    public void scanningForumPost() {
        // Posts whose author is not found by id are skipped and left unchanged.
        for (ForumPost post : forumPostMapper.selectForumPostWithoutUser()) {
            User user = userMapper.selectUserById(post.getUserId());
            if (user != null) {
                forumPostMapper.updateUserInfo(post.getId(), user.getId(), user.getHeadImg(), user.getNickname());
            }
        }
        // Likes are updated by user id, with the like row carrying the head image and nickname
        // into the mapper.
        for (ForumPostLike like : forumPostMapper.selectNotExitsUserInfo()) {
            User user = userMapper.selectUserById(like.getUserId());
            if (user != null) {
                like.setUserImg(user.getHeadImg());
                like.setUserName(user.getNickname());
                forumPostMapper.updateUserInfoByUserId(like);
            }
        }
    }
}
