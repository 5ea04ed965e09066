/*
 * MyBatis mapper for TTMP rows keyed by a String id. It offers Example-based filtering plus
 * lookups returning TTMPDTO views, most of them scoped to a user id.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.dto.TTMPDTO;
import com.zennerix.localnews.news.param.TTMPExample;
import com.zennerix.localnews.news.vo.TTMP;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TTMPMapper {
    long countByExample(TTMPExample example);

    int deleteByExample(TTMPExample example);

    int deleteByPrimaryKey(String id);

    int insert(TTMP record);

    int insertSelective(TTMP record);

    List<TTMP> selectByExample(TTMPExample example);

    TTMP selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") TTMP record, @Param("example") TTMPExample example);

    int updateByExample(@Param("record") TTMP record, @Param("example") TTMPExample example);

    int updateByPrimaryKeySelective(TTMP record);

    int updateByPrimaryKey(TTMP record);

    /**
     * mpId and num are named so the statement can bind both. num is a primitive int, so it always
     * has a value.
     */
    int addFavorNum(@Param("mpId") String mpId, @Param("num") int num);

    int initUserDefaultMp(Long userId);

    /**
     * The single List parameter is exposed to the statement as list and collection, and the rows
     * come back as plain strings.
     */
    List<String> in(List<String> ids);

    List<TTMPDTO> search(@Param("userId") Long userId, @Param("mpName") String mpName);

    TTMPDTO detail(@Param("userId") Long userId, @Param("mpId") String mpId);

    /**
     * Takes no arguments, unlike search and detail, which both need a user id.
     */
    List<TTMPDTO> getDefaultList();

}
