package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ForumPostToppingEntity;
import com.zennerix.localnews.news.model.vo.ForumToppingPostDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 帖子置顶接口
 */
@Mapper
public interface ForumPostToppingMapper extends BaseMapper<ForumPostToppingEntity> {

    /**
     * 通过帖子id获取帖子置顶
     *
     * @param postId
     * @return
     */
    ForumPostToppingEntity getForumPostToppingByPostId(@Param("postId") Long postId);

    /**
     * 清理
     *
     * @param postId 帖子id
     * @return 影响行数
     */
    int deleteForumPostToppingByPostId(@Param("postId") Long postId);

    /**
     * 存储置顶
     *
     * @param forumPostTopping 置顶实体
     * @return 影响行数
     */
    int saveForumPostTopping(ForumPostToppingEntity forumPostTopping);

    /**
     * 根据地区code获取当前生效的帖子置顶信息
     * @param areaCode
     * @return
     */
    List<ForumToppingPostDTO> getForumPostToppingByAreaCode(@Param("areaCode") String areaCode);

    /**
     * 更新帖子置顶状态
     * @param id
     * @param isTopping
     * @return
     */
    int updatePostToppingStatus(@Param("id") Long id, @Param("isTopping") Integer isTopping);

    /**
     * Matches on post id rather than the topping record id, unlike updatePostToppingStatus.
     */
    int updateToppingStatusByPostId(@Param("postId") Long postId, @Param("isTopping") Integer isTopping);

    /**
     * 获取全部 置顶信息 Top地区
     * @param postIdList
     * @return
     */
    List<ForumPostToppingEntity> getForumPostToppingByPostList(@Param("postIdList") List<Long> postIdList);
}
