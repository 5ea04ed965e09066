/*
 * Declares video reply operations: a paged query returning VideoReplyDto items, posting a reply,
 * and producing a reply like, where the last two report their outcome through a Message.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.dto.VideoReplyDto;
import com.zennerix.localnews.news.param.VideoReplyLikeParam;
import com.zennerix.localnews.news.param.VideoReplyListQueryParam;
import com.zennerix.localnews.news.param.VideoReplyParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

public interface VideoReplyService {
    PageWarper<VideoReplyDto> queryByPageSize(VideoReplyListQueryParam param);

    Message replyVideo(VideoReplyParam param);

    Message produceVideoReplyLike(VideoReplyLikeParam param);
}
