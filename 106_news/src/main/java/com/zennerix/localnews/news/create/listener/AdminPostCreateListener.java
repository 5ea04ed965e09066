/*
 * Reacts to an AdminPostCreateEvent, raised when an operator saves a post, through five listener
 * methods that each read the same AdminPostContext: the saved post, the prior post on an edit, the
 * operator and the isUpdatePost flag. Each method is an @EventListener marked @Async, so with
 * async execution enabled they run apart from the publisher and from each other, in no set order.
 * Snapshotting and approval act only on edits, and statistics only on new posts. Transcoding and
 * click-count seeding run on every save.
 */
package com.zennerix.localnews.news.create.listener;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.news.action.PostClickService;
import com.zennerix.localnews.news.approve.PostApproveService;
import com.zennerix.localnews.news.convert.ForumPostDetailConverter;
import com.zennerix.localnews.news.create.context.AdminPostContext;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.event.AdminPostCreateEvent;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.post.ForumPostService;
import com.zennerix.localnews.news.service.ForumPostSnapshotService;
import com.zennerix.localnews.news.service.ForumPostStatisticService;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * 运营管理端发帖监听
 */
@Component
public class AdminPostCreateListener {

	private static final Logger log = LoggerFactory.getLogger(AdminPostCreateListener.class);

	private final PostApproveService postApproveService;
	private final ForumPostStatisticService forumPostStatisticService;
	private final ForumPostService forumPostService;
	private final ForumPostSnapshotService forumPostSnapshotService;
	private final PostClickService postClickService;

	/**
	 * 保存快照
	 */
	@EventListener
	@Async
	public void saveSnapshot(AdminPostCreateEvent event) {
		// New posts have no prior version, so only edits store a snapshot of the post as it stood
		// before the save, tagged with the operator.
		if (!event.getContext().isUpdatePost()) {
			return;
		}
		forumPostSnapshotService.saveSnapshot(event.getContext().getBeforePost(), event.getContext().getOperator());
	}

	/**
	 * 触发帖子状态改变时的审批流
	 */
	@EventListener
	@Async
	public void triggerApprove(AdminPostCreateEvent event) {
		// Approval runs only when three things hold: the save is an edit, the status code differs
		// from the prior one, and isPostShow accepts the new status. For example, moving a post
		// from SELF to NORMAL triggers it, while a new post or a re-save with the same status does
		// not. The code is mapped back to PostStatusEnum and passed on with the operator, and the
		// third argument is always null here.
		AdminPostContext context = event.getContext();
		ForumPostDetailBO savePost = context.getSavePost();
		ForumPostDetailBO beforePost = context.getBeforePost();
		//如果是修改贴子，且帖子状态发生了修改，需要触发审批流程
		if (context.isUpdatePost() && !Objects.equals(savePost.getPostInfo().getStatus(), beforePost.getPostInfo().getStatus()) && isPostShow(savePost.getPostInfo().getStatus())) {
			log.info("运营管理员[{}]对此帖子进行保存:[{}]", context.getOperator(), JSONObject.toJSONString(savePost));
			//审批流程
			postApproveService.approve(savePost.getPostInfo().getId(), PostStatusEnum.getByCode(savePost.getPostInfo().getStatus()), null, context.getOperator());
		}
	}

	/**
	 * 判断帖子是否显示（未删除）
	 */
	private boolean isPostShow(Integer status) {
		// Only NORMAL, SELF and BLOCKED count as shown. A null status matches none of the three
		// codes, so it yields false.
		return Objects.equals(status, PostStatusEnum.NORMAL.getCode()) || Objects.equals(status, PostStatusEnum.SELF.getCode()) || Objects.equals(
				status, PostStatusEnum.BLOCKED.getCode());
	}

	/**
	 * 触发转码
	 */
	@EventListener
	@Async
	public void transCodePostVideo(AdminPostCreateEvent event) {
		AdminPostContext context = event.getContext();
		ForumPostDetailBO post = context.getSavePost();
		// The plain image list goes in as the second argument with null as the third, the reverse
		// of the user-side listener.
		forumPostService.execTransCode(post.getPostInfo().getId(), post.getContent().getImgList(), null);
	}

	/**
	 * 添加模拟阅读量、文章点赞
	 */
	@EventListener
	@Async
	public void addMockData(AdminPostCreateEvent event) {
		AdminPostContext context = event.getContext();
		AdminForumPost savePost = ForumPostDetailConverter.restoreAdmin(context.getSavePost());
		// Stays null for a new post, so in that case setClickCountInfo receives only the converted
		// saved post.
		AdminForumPost beforePost = null;
		//如果是修改贴子
		if (null != context.getBeforePost()) {
			beforePost = ForumPostDetailConverter.restoreAdmin(context.getBeforePost());
		}
		postClickService.setClickCountInfo(savePost, beforePost);
	}

	/**
	 * 添加统计数据
	 */
	@EventListener
	@Async
	public void addStatisticsData(AdminPostCreateEvent event) {
		AdminPostContext context = event.getContext();
		ForumPostDetailBO post = context.getSavePost();
		if (!context.isUpdatePost()) {
			// New posts only. The first argument is 1 when the post has a first area relation and
			// 0 otherwise, and in the latter case the area code is null.
			ForumPostAreaRelationEntity firstRelation = post.getFirstRelation();
			forumPostStatisticService.addCrumbsTotal(null == firstRelation ? 0 : 1,
					firstRelation == null ? null : firstRelation.getAreaCode(),
					post.getPostInfo().getPostType());
		}
	}

	public AdminPostCreateListener(PostApproveService postApproveService, ForumPostStatisticService forumPostStatisticService,
            ForumPostService forumPostService, ForumPostSnapshotService forumPostSnapshotService, PostClickService postClickService) {
        this.postApproveService = postApproveService;
        this.forumPostStatisticService = forumPostStatisticService;
        this.forumPostService = forumPostService;
        this.forumPostSnapshotService = forumPostSnapshotService;
        this.postClickService = postClickService;
    }
}
