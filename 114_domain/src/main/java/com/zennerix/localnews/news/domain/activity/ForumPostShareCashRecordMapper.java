package com.zennerix.localnews.news.domain.activity;

import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashRecordEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostShareCashRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ForumPostShareCashRecordEntity record);

    int insertSelective(ForumPostShareCashRecordEntity record);

    ForumPostShareCashRecordEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ForumPostShareCashRecordEntity record);

    int updateByPrimaryKey(ForumPostShareCashRecordEntity record);

    /**
     * The return is a primitive int, so MyBatis throws rather than returning when the statement
     * yields null.
     */
    int countByOpenId(@Param("openid")String openid);
}
