/*
 * MyBatis mapper with one query, listing user feedback as UserFeedBackDTO filtered and paged by
 * FeedbackParam.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.UserFeedBackDTO;
import com.zennerix.localnews.admin.param.FeedbackParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 功能描述: 用户反馈mapper
 */
@Mapper
public interface FeedbackMapper {
    List<UserFeedBackDTO> listFeedBack(FeedbackParam param);

}
