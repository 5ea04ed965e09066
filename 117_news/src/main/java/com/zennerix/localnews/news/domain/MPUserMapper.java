/*
 * MyBatis mapper for MPUser rows keyed by a composite MPUserKey. It also provides per-user queries
 * that return TTMPDTO or MPArticleUser4Client lists paged by an MPage, and a copy of one user's
 * entries to another user id.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.news.dto.TTMPDTO;
import com.zennerix.localnews.news.param.MPUserExample;
import com.zennerix.localnews.news.vo.MPArticleUser4Client;
import com.zennerix.localnews.news.vo.MPUser;
import com.zennerix.localnews.news.vo.MPUserKey;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MPUserMapper {
    long countByExample(MPUserExample example);

    int deleteByExample(MPUserExample example);

    int deleteByPrimaryKey(MPUserKey key);

    int insert(MPUser record);

    int insertSelective(MPUser record);

    List<MPUser> selectByExample(MPUserExample example);

    MPUser selectByPrimaryKey(MPUserKey key);

    int updateByExampleSelective(@Param("record") MPUser record, @Param("example") MPUserExample example);

    int updateByExample(@Param("record") MPUser record, @Param("example") MPUserExample example);

    int updateByPrimaryKeySelective(MPUser record);

    int updateByPrimaryKey(MPUser record);

    int add(MPUser mpUser);

    /**
     * userId and mpName are both named parameters. The meaning of the int result is set by the
     * statement.
     */
    int isAdd(@Param("userId") Long userId, @Param("mpName") String mpName);

    List<TTMPDTO> myList(@Param("userId") Long userId, @Param("page") MPage page);

    /**
     * The signature is the same as myList, so the two differ only in the mapped statements they
     * run.
     */
    List<TTMPDTO> allList(@Param("userId") Long userId, @Param("page") MPage page);

    List<MPArticleUser4Client> articleList(@Param("userId") Long userId, @Param("page") MPage mPage);

    /**
     * 自媒体批量复制
     */
    int copyMPs(@Param("fromUid")Long fromUid,@Param("toUid")Long toUid);
}
