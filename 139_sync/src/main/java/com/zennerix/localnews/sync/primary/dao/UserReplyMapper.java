package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsReply;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户评论mapper
 */
@Mapper
public interface UserReplyMapper {

    /**
     * 保存评论
     * @param record
     * @return
     */
    int insertSelective(NewsReply record);

    /**
     * 用户删除评论时 同步删除 用户动态评论
     * @param id：评论对应的id
     * @param newsType：动态类型，用于确定删除那个表的动态评论
     * @param userId：删除评论用户id
     * @return
     */
    int deleteUserReplyByNewsIdAndType(@Param("newsId") Long id, @Param("type") Integer newsType, @Param("userId") Long userId);
    
    /**
     * 计算用户的评论动态条数
     */
    int calculateReplyNumByUser(@Param("tableName") String tableName, @Param("id") Long userId);
    
    /**
     * 批量补充新闻评论的用户头像
     */
    int updateUserInfo(NewsReply reply);
    
    /**
     * 查询用户评论/帖子/笔记(评论)user_info信息为空的数据
     * @return
     */
    List<NewsReply> selectWithoutUser();

    /**
     * 查询上次评论评论/帖子/笔记(评论)的时间
     * @param userId 用户id
     * @return
     */
    Date selectLastCommentTimeByUser(@Param("userId") Long userId);
}
