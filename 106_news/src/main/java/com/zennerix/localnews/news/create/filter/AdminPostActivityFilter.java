/*
 * Saves an activity record for a post that an operator creates, as one filter in the admin
 * post-creation group. It reads the request post from the shared context and skips posts that are
 * not flagged as activity posts. Otherwise it copies the post's activity fields and the operator
 * into a new entity and passes it to the activity service.
 */
package com.zennerix.localnews.news.create.filter;

import com.zennerix.localnews.news.activity.ActivityPostService;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.AdminPostContext;
import com.zennerix.localnews.news.model.entity.activity.ForumPostActivityEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 运营发布保存活动贴
 */
@FilterBean(group = "ADMIN_POST_CREATE_FILTER")
public class AdminPostActivityFilter implements IFilter<AdminPostContext> {

    private static final Logger log = LoggerFactory.getLogger(AdminPostActivityFilter.class);

    private ActivityPostService activityPostService;

    @Override
    public void doFilter(AdminPostContext context) {
        AdminForumPost savePost = context.getRequestPost();
        // A null flag and a flag equal to the integer 0 both mean not an activity post. Any other
        // value, such as 1, goes on to save.
        if (Objects.isNull(savePost.getActivityPost()) || Objects.equals(savePost.getActivityPost(), 0)) {
            log.debug("[{}]不是活动贴，不予处理", savePost.getId());
            return;
        }
        ForumPostActivityEntity activityEntity = new ForumPostActivityEntity();
        // The activity row refers back to the post through this id.
        activityEntity.setPostId(savePost.getId());
        activityEntity.setJoinText(savePost.getJoinText());
        activityEntity.setGoodsId(savePost.getGoodsId());
        activityEntity.setStatus(savePost.getActivityStatus());
        activityEntity.setActivityType(savePost.getActivityType());
        // The creator is the context's operator, not a field of the post.
        activityEntity.setCreator(context.getOperator());
        activityPostService.save(activityEntity);
    }

    public int getOrder() {
        // This filter's place in the chain comes from a lookup by class in OrderConstant rather
        // than a fixed number here.
        return OrderConstant.getOrder(this.getClass());
    }

    public AdminPostActivityFilter(ActivityPostService activityPostService) {
        this.activityPostService = activityPostService;
    }
}
