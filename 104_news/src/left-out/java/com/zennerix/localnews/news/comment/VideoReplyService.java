/*
 * Declares video reply operations: a paged reply query driven by one parameter object, posting a
 * reply and recording a like on a reply. Both writes report their outcome as a Message, while the
 * query returns a PageWarper of reply DTOs.
 */
package com.zennerix.localnews.news.comment;

import com.zennerix.localnews.news.dto.VideoReplyDto;
import com.zennerix.localnews.news.model.param.VideoReplyLikeParam;
import com.zennerix.localnews.news.model.param.VideoReplyListQueryParam;
import com.zennerix.localnews.news.model.param.VideoReplyParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

public interface VideoReplyService {


    PageWarper<VideoReplyDto> queryByPageSize(VideoReplyListQueryParam param);

    Message replyVideo(VideoReplyParam videoReplyParam);

    Message produceVideoReplyLike(VideoReplyLikeParam likeParam);
}
