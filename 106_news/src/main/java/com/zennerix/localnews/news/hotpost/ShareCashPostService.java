/*
 * Declares admin operations on share-cash posts: reordering, status and award-time changes, lookup
 * by id, paged search and save, plus two no-argument batch status updates.
 */
package com.zennerix.localnews.news.hotpost;

import com.zennerix.localnews.news.model.dto.hotpost.ShareCashPostItemDTO;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashInfoEntity;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostAwardParam;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostOrderParam;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostPageParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

public interface ShareCashPostService {
    /**
     * Like changeStatus, changeAwardTime and save, this returns a Message, so callers read success
     * or failure from the result.
     */
    Message changeOrder(ShareCashPostOrderParam param);

    /**
     * status is a bare Integer, and this signature does not restrict it to particular codes.
     */
    Message changeStatus(Long postId,Integer status);

    /**
     * 修改开奖时间
     */
    Message changeAwardTime(ShareCashPostAwardParam entity);

    /**
     * 根据帖子id获取详情
     */
    ForumPostShareCashInfoEntity getDetail(Long id);

    /**
     * 分页条件查询
     * @param param 查询参数
     */
    PageWarper<ShareCashPostItemDTO> queryByPage(ShareCashPostPageParam param);

    /**
     * save takes the full entity, the same type that getDetail returns.
     */
    Message save(ForumPostShareCashInfoEntity entity);

    /**
     * 批量将分享赚现金帖子的状态设置为已失效
     */
    void setExpired();

    /**
     * 批量将分享赚现金帖子的状态设置为进行中
     */
    void setStart();
}
