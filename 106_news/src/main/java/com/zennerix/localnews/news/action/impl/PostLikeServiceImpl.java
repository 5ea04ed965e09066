/*
 * Handles likes on forum posts. A user's like runs under a distributed lock, one per user and
 * post, and goes through a filter chain that runs in parallel. Admin code and the post-publish
 * path insert batches of likes from randomly drawn virtual users, with randomized add times and
 * isShow 0. doRefreshLikeInfo later flips likes that are not shown and adds the flipped count to
 * post statistics. Two other methods copy nickname and avatar from user data onto stored like
 * rows. Every collaborator comes through the constructor.
 */
package com.zennerix.localnews.news.action.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.action.PostLikeService;
import com.zennerix.localnews.news.action.context.PostLikeContext;
import com.zennerix.localnews.news.config.UserProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.AdminForumPostLikeMapper;
import com.zennerix.localnews.news.domain.ForumPostLikeMapper;
import com.zennerix.localnews.news.facade.service.ForumPostInnerService;
import com.zennerix.localnews.news.model.dto.ForumPostLikeDTO;
import com.zennerix.localnews.news.model.dto.PostLikeDto;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.model.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.param.action.PostLikeSaveParam;
import com.zennerix.localnews.news.model.param.manage.AddPostLikeParam;
import com.zennerix.localnews.news.model.vo.AdminForumPostLike;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.zennerix.localnews.news.model.vo.action.ForumPostLike;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.filter.FilterChainExecutor;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 帖子点赞服务实现
 */
@Service
public class PostLikeServiceImpl implements PostLikeService {

    private static final Logger log = LoggerFactory.getLogger(PostLikeServiceImpl.class);

    private ForumPostLikeMapper forumPostLikeMapper;

    private UserIntegrationService userIntegrationService;

    private UserProperties userProperties;

    private SequenceCreater sequenceCreater;

    private AdminForumPostLikeMapper adminForumPostLikeMapper;

    private VirtualUserIntegrationService virtualUserIntegrationService;

    private FilterChainExecutor filterChainExecutor;

    /**
     * Guards doLikeForumPost so that concurrent like requests for the same user and post do not
     * run the filter chain at the same time.
     */
    private DistributedLock distributedLock;

    /**
     * Supplies the post author's id and brief post info that the filters read from the context.
     */
    private ForumPostInnerService forumPostInnerService;

    private ForumPostStatisticService forumPostStatisticService;

    @Override
    public PostLikeDto doLikeForumPost(PostLikeSaveParam param) {
        // The key combines the lock prefix with userId and then postId, so only repeated likes
        // from the same user on the same post contend. Likes on other posts, or from other users,
        // proceed in parallel.
        KeyGenerator lockKey = RedisConfig.FORUMPOST_LIKE_LOCK.copy().appendKey(param.getUserId()).appendKey(param.getPostId());

        PostLikeDto postLikeDto = new PostLikeDto();
        // lock returns a boolean with a five-second argument. When it is false, nothing runs and
        // the caller gets the freshly built dto with no fields set.
        if (distributedLock.lock(lockKey.gen(), 5L, TimeUnit.SECONDS)) {
            UserBean userBean = userIntegrationService.selectUserFromCache(param.getUserId());

            PostLikeContext context = new PostLikeContext();
            context.setParam(param);
            context.setUserInfo(userBean);
            // Author id and brief post info are looked up by postId before the chain runs, so
            // every filter sees the same snapshot of the post.
            context.setAuthorId(forumPostInnerService.getPostUserId(param.getPostId()));
            context.setPostInfo(forumPostInnerService.getBriefInfo(param.getPostId()));
            // Runs the filters registered under the name POST_LIKE_FILTER in parallel on the
            // shared context. This method reads nothing back from the context afterwards.
            filterChainExecutor.parallelDoFilter("POST_LIKE_FILTER", context);

            // The response is fixed after the chain returns: code 1, no copywriter and showFlower
            // 0, whatever the filters did.
            postLikeDto.setCode(1);
            postLikeDto.setCopyWriter(null);
            postLikeDto.setShowFlower(0);

            // Unlocking before the return frees the key right away instead of waiting for the
            // lock's time limit.
            distributedLock.unlock(lockKey.gen());
            return postLikeDto;
        }

        return postLikeDto;
    }

    @Override
    public List<ForumPostLikeDTO> getPostLikeDetail(Long id, Long userId, String devcId) {
        ArrayList<ForumPostLikeDTO> result = Lists.newArrayList();
        // Each like row is copied by matching property names into a DTO. A blank headImg falls
        // back to the configured default avatar, so every returned entry has an image URL.
        List<ForumPostLike> forumPostLikes = forumPostLikeMapper.selectPostById(id);
        forumPostLikes.forEach(e -> {
            ForumPostLikeDTO postLikeDTO = new ForumPostLikeDTO();
            BeanUtils.copyProperties(e, postLikeDTO);
            if (StringUtils.isBlank(postLikeDTO.getHeadImg())) {
                postLikeDTO.setHeadImg(userProperties.getDefaultHeadImgUrl());
            }
            result.add(postLikeDTO);

        });
        return result;
    }

    @Override
    public Message doAddPostLike(AddPostLikeParam param) {
        // Window length in milliseconds, for example start 10:00 and end 11:00 give 3,600,000.
        // addPostLike spreads like times across this window.
        Long difference = param.getEndTime().getTime() - param.getStartTime().getTime();
        addPostLike(param.getPostId(), param.getNum(), param.getStartTime(), difference);
        // Success is reported unconditionally once the insert batch has run.
        return Message.build(true);
    }

    /**
     * 为帖子添加马甲用户点赞，点赞时间在开始时间之后的随机时刻
     *
     * @param postId     帖子主键id
     * @param num        点赞数量
     * @param startTime  开始时间
     * @param difference 结束时间与开始时间的差值（毫秒）
     */
    private void addPostLike(Long postId, Integer num, Date startTime, Long difference) {
        // Virtual user ids that already liked this post go into the random query as exitUserId, so
        // the query can leave them out of the draw.
        List<Long> exitUserId = adminForumPostLikeMapper.selectVirtualUserIdByPostId(postId);
        VirtualUserRandomQueryParam randomQueryParam = new VirtualUserRandomQueryParam();
        randomQueryParam.setNum(num);
        randomQueryParam.setType(null);
        randomQueryParam.setExitUserId(exitUserId);
        List<VirtualUser> virtualUsers = virtualUserIntegrationService.getRandom(randomQueryParam);
        ArrayList<AdminForumPostLike> list = Lists.newArrayList();
        for (VirtualUser virtualUser : virtualUsers) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startTime);
            //随机毫秒数（1ms-设定值区间）
            int amount = (int) (1 + Math.random() * (difference));
            //增加随机毫秒数
            calendar.add(Calendar.MILLISECOND, amount);
            // Each row gets a fresh sequence id, isVest 1, type 1 and isShow 0, along with the
            // virtual user's id, nickname and avatar.
            AdminForumPostLike postLike = AdminForumPostLike.builder()
                    .addTime(calendar.getTime())
                    .headImg(virtualUser.getHeadImg())
                    .id(sequenceCreater.nextLongId())
                    .isShow((byte) 0)
                    .isVest((byte) 1)
                    .postId(postId)
                    .type((byte) 1)
                    .userId(virtualUser.getId())
                    .userNickname(virtualUser.getNickname())
                    .build();
            list.add(postLike);
        }

        // Inserts all built rows as one MyBatis batch through the admin mapper, calling
        // insertSelective once per element.
        MybatisBatchBuilder.create(AdminForumPostLikeMapper.class, list)
                .run(((mapper, postLike) -> mapper.insertSelective(postLike)));
    }

    @Override
    public void doRefreshLikeInfo(Long postId) {
        // For each id returned, setPostLikeShow reports how many rows it changed. That count is
        // added as likeCount, for example 3 flipped rows add 3 likes to that post's statistics.
        List<Long> postLikes = forumPostLikeMapper.selectNotShowPostLike(postId);
        for (Long likePostId : postLikes) {
            int size = forumPostLikeMapper.setPostLikeShow(likePostId);
            forumPostStatisticService.addCount(ForumPostTotalEntity.builder().postId(likePostId).likeCount(size).build());
        }
    }

    @Override
    public void doSyncPostLikeInfo() {
        // Users missing from the cache are skipped and their like rows stay unchanged. Each user
        // who is found gets nickname and avatar written to all their rows by userId.
        for (Long userId : forumPostLikeMapper.selectNotExitsUserInfo()) {
            UserBean userBean = userIntegrationService.selectUserFromCache(userId);
            if (Objects.nonNull(userBean)) {
                ForumPostLike record = new ForumPostLike();
                record.setUserId(userId);
                record.setUserNickname(userBean.getNickname());
                record.setHeadImg(userBean.getHeadImg());
                forumPostLikeMapper.updateUserInfoByUserId(record);
            }
        }
    }

    @Async
    @Override
    public void doTriggerUpdateForumPostLikeInfo(Long userId, String nickname, String headImg) {
        // The update is skipped only when both values are blank. If just one is blank, it is still
        // passed to the mapper as given.
        if (StringUtils.isBlank(nickname) && StringUtils.isBlank(headImg)) {
            return;
        }

        forumPostLikeMapper.updateNickNameAndHeadImgByUserId(userId,nickname,headImg);
    }

	/**
	 * Runs asynchronously. This overload writes to ForumPostLikeMapper and adds the post's
	 * areaCode to the virtual-user draw.
	 */
	@Async
	@Override
	public void addPostLike(ForumPostVo forumPostVo, Integer num) {
        List<Long> exitUserId = adminForumPostLikeMapper.selectVirtualUserIdByPostId(forumPostVo.getId());
        VirtualUserRandomQueryParam randomQueryParam = new VirtualUserRandomQueryParam();
        randomQueryParam.setNum(num);
        randomQueryParam.setType(null);
        randomQueryParam.setExitUserId(exitUserId);
        randomQueryParam.setAreaCode(forumPostVo.getAreaCode());
        List<VirtualUser> virtualUserList=virtualUserIntegrationService.getRandom(randomQueryParam);
        if(log.isDebugEnabled()){
            log.debug("发布帖子 异步获取点赞马甲数据 ： {}", JSON.toJSONString(virtualUserList));
        }
        ArrayList<ForumPostLike> list = Lists.newArrayList();
		for (VirtualUser virtualUser : virtualUserList) {
			// Calendar.getInstance() starts from the current time, not a caller-given start, so
			// like times fall 1 to 120 minutes after the call. For example, Math.random() 0.5
			// gives (int)(1 + 60) = 61 minutes.
			Calendar calendar = Calendar.getInstance();
            //随机分钟(1分钟-设定值区间)
            int amount = (int) (1 + Math.random() * (120));
            //增加随机分钟
            calendar.add(Calendar.MINUTE, amount);
            ForumPostLike postLike = ForumPostLike.builder()
                    .addTime(calendar.getTime())
                    .headImg(virtualUser.getHeadImg())
                    .id(sequenceCreater.nextLongId())
                    .isShow((byte) 0)
                    .isVest((byte) 1)
                    .postId(forumPostVo.getId())
                    .type((byte) 1)
                    .userId(virtualUser.getId())
                    .userNickname(virtualUser.getNickname())
                    .build();
			list.add(postLike);
			// Stops once num rows are built, even if getRandom returned more users than requested.
			if(list.size()>=num) {
				break;
			}
		}
		
		// Rows carry isShow 0, the state doRefreshLikeInfo later selects on.
		MybatisBatchBuilder.create(ForumPostLikeMapper.class, list)
        .run(((mapper, postLike) -> mapper.insertSelective(postLike)));
	}

    public PostLikeServiceImpl(ForumPostLikeMapper forumPostLikeMapper, UserIntegrationService userIntegrationService, UserProperties userProperties,
                               SequenceCreater sequenceCreater, AdminForumPostLikeMapper adminForumPostLikeMapper,
                               VirtualUserIntegrationService virtualUserIntegrationService, FilterChainExecutor filterChainExecutor,
                               DistributedLock distributedLock, ForumPostInnerService forumPostInnerService,
                               ForumPostStatisticService forumPostStatisticService) {
        this.forumPostLikeMapper = forumPostLikeMapper;
        this.userIntegrationService = userIntegrationService;
        this.userProperties = userProperties;
        this.sequenceCreater = sequenceCreater;
        this.adminForumPostLikeMapper = adminForumPostLikeMapper;
        this.virtualUserIntegrationService = virtualUserIntegrationService;
        this.filterChainExecutor = filterChainExecutor;
        this.distributedLock = distributedLock;
        this.forumPostInnerService = forumPostInnerService;
        this.forumPostStatisticService = forumPostStatisticService;
    }

}
