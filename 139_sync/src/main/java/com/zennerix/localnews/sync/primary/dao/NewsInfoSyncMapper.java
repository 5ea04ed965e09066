package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.ForumPostStatic;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Bulk statistic sync run inside the database. The tableName argument picks which table each
 * statement reads or writes.
 */
@Mapper
public interface NewsInfoSyncMapper {

    /**
     * 在mysql层面执行同步新闻的评论量
     * @return
     */
    int syncNewsComment(@Param("tableName")String tableName);

    /**
     * 在mysql层面执行同步新闻的分享量
     * @return
     */
    int syncAccumulateNewsShares(@Param("tableName")String tableName);

    /**
     * 在mysql层面执行同步新闻的收藏量
     * @return
     */
    int syncAccumulateNewsCollect(@Param("tableName")String tableName);

    /**
     * 在mysql层面执行同步更新用户收藏新闻总量
     * @return
     */
    int updateNewsTotleCollect();

    /**
     * 在mysql层面执行同步更新用户分享新闻总量
     * @return
     */
    int updateNewsTotleShare();

    /**
     * 在mysql层面执行同步视频的评论量
     * @return
     */
    int syncVideoComment(@Param("tableName")String tableName);

    /**
     * 在mysql层面执行同步更新论坛帖子的评论
     * @return
     */
    int syncForumPostComment(@Param("tableName")String tableName);

    /**
     * 在mysql层面，执行同步帖子的点赞总数
     * @return 成功与否
     */
    int syncForumPostLikeCount();

    /**
     * 在mysql层面，执行同步帖子的分享数
     * @return 成功与否
     */
    int syncForumPostShareCount();

    /**
     * 在mysql层面，执行同步帖子的收藏总数
     * @return 成功与否
     */
    int syncForumPostCollectCount(@Param("tableName")String tableName);

    /**
     * 根据表名和新闻id，查询评论总数
     * @return
     */
    int selectNewsCommentCount(@Param("tableName")String tableName,@Param("id")Long id);

    /**
     * 查询帖子收藏表的数量
     * @return
     */
    List<Long> selectCollectPost();

    /**
     * 查询帖子分享数表的数量
     * @return
     */
    List<Long> selectSharePostCountNum();

    /**
     * 查询帖子点赞数
     * @return
     */
    List<Long> selectLikePostCountNum();

    /**
     * Writes the recomputed counts for one post. Returns the affected row count.
     */
    int updateForumPostStaticById(ForumPostStatic build);

    /**
     * 根据帖子id获取收藏量
     * @param id
     * @return
     */
    Integer selectCollectByPostId(Long id);

    /**
     * 根据帖子Id查询分享量
     * @param id
     * @return
     */
    Integer selectShareCountByPostId(Long id);

    /**
     * 根据帖子Id查询点赞量
     * @param id
     * @return
     */
    Integer selectLikeCountByPostId(Long id);

}
