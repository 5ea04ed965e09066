/*
 * Declares the older reply operations on OldNewsReply types: listing replies for a news id,
 * posting, deleting by id, and listing a caller's sent and received replies, paged through MPage
 * and scoped by adcode.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.news.dto.OldNewsReplyDto;
import com.zennerix.localnews.news.vo.MyReceiveReplysVO;
import com.zennerix.localnews.news.vo.OldMyReplysVO;
import com.zennerix.localnews.news.vo.OldNewsReply;

import java.util.List;

public interface NewsReplyService {

    List<OldNewsReplyDto> queryReplyList(Long newsId, MPage pageParam);

    Json reply(OldNewsReply newsReply);

    List<OldMyReplysVO> selectMyReplys(Long adcode, MPage pageParam);

    Json delMyReply(Long id);

    List<MyReceiveReplysVO> myReceiveReplys(Long adcode, MPage pageParam);
}
