/*
 * Data access for MPArticle rows via MyBatis. It pairs CRUD and Example filtering with per-user
 * queries that return MPArticleUser4Client views. list pages its results with an MPage, while
 * listCount takes the same userId and mpId without the page.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.news.param.MPArticleExample;
import com.zennerix.localnews.news.vo.MPArticle;
import com.zennerix.localnews.news.vo.MPArticleUser4Client;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MPArticleMapper {
    long countByExample(MPArticleExample example);

    int deleteByExample(MPArticleExample example);

    int deleteByPrimaryKey(Long id);

    int insert(MPArticle record);

    int insertSelective(MPArticle record);

    List<MPArticle> selectByExample(MPArticleExample example);

    MPArticle selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") MPArticle record, @Param("example") MPArticleExample example);

    int updateByExample(@Param("record") MPArticle record, @Param("example") MPArticleExample example);

    int updateByPrimaryKeySelective(MPArticle record);

    int updateByPrimaryKey(MPArticle record);

    /**
     * The list is the only, unnamed parameter, so MyBatis exposes it to the statement under the
     * names list and collection.
     */
    int batchInsert(List<MPArticle> list);

    /**
     * All four strings are named, so the statement binds each one by name rather than by position.
     */
    int updateTtDetailUrlByMpDetail(@Param("ttDetailUrl") String ttDetailUrl, @Param("content") String content, @Param("mpId") String mpId, @Param("wxMsgId") String wxMsgId);

    int isDetailExist(MPArticle record);

    List<MPArticleUser4Client> list(@Param("userId") Long userId, @Param("mpId") String mpId, @Param("page") MPage page);

    int listCount(@Param("userId") Long userId, @Param("mpId") String mpId);


    MPArticleUser4Client detail(@Param("userId") Long userId, @Param("articleId") Long articleId);

    /**
     * ids arrives as a String array named ids, which lets the statement iterate over it. status is
     * a boxed Byte, so a null value can reach the SQL.
     */
    int updateTMpStatusByIds(@Param("ids")String[] ids,@Param("status") Byte status);

    /**
     * pageSize is a boxed Integer and may be null, unlike the MPage used by list.
     */
    List<MPArticleUser4Client> recommendArticleList(@Param("articleId") Long articleId, @Param("pageSize")Integer pageSize);
}
