package com.zennerix.localnews.news.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 热评标记
 */
@Mapper
public interface HotReplyMapper {

    /**
     * 最近days天内显示中、点赞数不少于likeCountNum、还不是热评的评论标为热评
     * @return 新标为热评的条数
     */
    int markHotReply(@Param("likeCountNum") int likeCountNum, @Param("days") int days);
}
