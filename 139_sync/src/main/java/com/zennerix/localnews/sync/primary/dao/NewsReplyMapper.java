package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsReply;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Mapper for news, question and circle replies.
 */
@Mapper
public interface NewsReplyMapper {

    /**
     * 保存评论
     * @param record
     * @return
     */
    int insertSelective(NewsReply record);

    /**
     * 更新单条资讯/问答/圈子评论量，带参数 number
     * @param newsId：资讯/圈子 id
     * @param number：评论量
     */
    int updateNewsComments(@Param("newsId") Long newsId, @Param("number") Integer number);

    /**
     * 用户删除评论时 同步删除 资讯/问答/圈子 评论
     * @param id：资讯/圈子 id
     * @param type：类型
     * @return
     */
    int deleteNewsReplyByNewsIdAndType(@Param("newsId") Long id, @Param("type") Integer type);
    
    /**
     * 查询user_id为空的数据
     * @return
     */
    List<NewsReply> selectWithoutUser();
    /**
     * 更新user_info信息
     * @param newsReply
     * @return
     */
    int updateUserInfo(NewsReply newsReply);
    
    /**
     * 查询post_id为空的数据
     * @return
     */
    List<NewsReply> selectWithoutPostId();
}
