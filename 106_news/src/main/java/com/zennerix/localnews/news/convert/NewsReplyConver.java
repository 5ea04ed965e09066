package com.zennerix.localnews.news.convert;

import com.zennerix.localnews.news.model.param.NewsReplyAddParam;
import com.zennerix.localnews.news.model.vo.NewsReply;

import org.mapstruct.Mapper;

/**
 * 评论参数到评论记录
 */
@Mapper(componentModel = "spring")
public interface NewsReplyConver {

    NewsReply convert(NewsReplyAddParam param);
}
