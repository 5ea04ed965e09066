/*
 * Declares three operations on post activities: a paged listing, a lookup of one entity by ID, and
 * a save that reports its outcome as a Message.
 */
package com.zennerix.localnews.news.activity;

import com.zennerix.localnews.news.model.dto.activity.ActivityPostItemDTO;
import com.zennerix.localnews.news.model.entity.activity.ForumPostActivityEntity;
import com.zennerix.localnews.news.model.param.activity.ActivityPostPageParam;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.bo.Message;

public interface ActivityPostService {

    PageWarper<ActivityPostItemDTO> queryByPage(ActivityPostPageParam param);

    ForumPostActivityEntity getDetail(Long id);

    Message save(ForumPostActivityEntity entity);
}
