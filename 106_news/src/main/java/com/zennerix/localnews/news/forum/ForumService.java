package com.zennerix.localnews.news.forum;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.news.model.vo.ForumVo;
import com.zennerix.localnews.news.model.vo.PostForumVO;

import java.util.List;

/**
 * Kept only for existing callers.
 */
@Deprecated
public interface ForumService {
    /**
     * 根据发帖id列表获取版块信息
     *
     * @param postIds
     * @param userId
     * @return
     */
    List<PostForumVO> listForumByPostId(List<Long> postIds, Long userId);

    /**
     * 分享参数设置
     *
     * @param forumVo
     * @param userId
     */
    void fillForumShareInfo(ForumVo forumVo, Long userId);

    /**
     * 获取板块信息
     *
     * @param forumId
     * @param userId
     * @return
     */
    ForumVo getForumPost(Long forumId, Long userId);

    /**
     * 获取板块列表
     *
     * @param areaCode
     * @param size
     * @param userId
     * @return
     */
    List<ForumVo> listForum(String areaCode, Integer size, Long userId, BasicParam basicParam);

    /**
     * 根据id进入板块详情获取推荐流更新板块顺序
     *
     * @param forumId
     * @param userId
     */
    void updateForum(Long forumId, Long userId);

    /**
     * 获取板块详情板块列表
     *
     * @param id
     * @param userId
     * @return
     */
    ForumVo getForumDetail(Long id, Long userId, String areaCode);
}
