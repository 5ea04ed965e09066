/*
 * Deprecated lookups of forums by post id list, forum id or search key, plus filling share info on
 * a ForumVo and an update of a forum by id.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.news.model.vo.ForumVo;
import com.zennerix.localnews.news.vo.PostForumVO;

import java.util.List;

/**
 * 论坛相关接口
 */
@Deprecated
public interface ForumService {

    /**
     * Batch form: takes many post ids at once and returns one PostForumVO list for the given user.
     */
    List<PostForumVO> listForumByPostId(List<Long> ids, Long userId);

    void fillForumShareInfo(ForumVo forumVo, Long userId);

    ForumVo getForumPost(Long id,Long userId);

    List<ForumVo> listForum(String key,Integer eid, Long userId, BasicParam param);

    ForumVo getForumDetail(Long forumId,Long zoneId,String channel);

    void updateForum(Long id,Long countId);
}
