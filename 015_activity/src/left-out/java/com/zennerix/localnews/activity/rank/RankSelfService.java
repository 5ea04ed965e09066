/*
 * Declares the rank operations that take a RankParam: post, interaction and invite rank lists
 * returned as RankDetailDTO, a top-user summary, and the calling user's own rank, plus
 * String-keyed loaders for each of the three list kinds.
 */
package com.zennerix.localnews.activity.rank;

import com.zennerix.localnews.activity.dto.CurrentUserRankDTO;
import com.zennerix.localnews.activity.dto.RankBriefMocDto;
import com.zennerix.localnews.activity.dto.RankDetailDTO;
import com.zennerix.localnews.activity.param.RankParam;
import com.zennerix.localnews.activity.vo.InteractRankInfo;
import com.zennerix.localnews.dto.UserInviteOrderVO;
import com.zennerix.localnews.vo.ForumRankVo;

import java.util.List;
import java.util.Map;

public interface RankSelfService {


    /**
     * 帖子排行榜
     *
     * @param rankParam 请求参数
     * @return 帖子排行榜
     */
    RankDetailDTO rankForumList(RankParam rankParam);

    /**
     * 互动排行榜
     *
     * @param rankParam 请求参数
     * @return 互动排行榜
     */
    RankDetailDTO rankInteractList(RankParam rankParam);

    /**
     * 邀请排行榜
     *
     * @param rankParam 请求参数
     * @return 邀请排行榜
     */
    RankDetailDTO rankInviteList(RankParam rankParam);


    RankBriefMocDto buildTopUserInfo(RankParam rankParam);



    /**
     * Each loader takes a String key and returns its own list kind's element type: forum,
     * interaction or invite rows.
     */
    List<ForumRankVo> loadForumRankFromDb(String key);

    List<InteractRankInfo> loadInteractRankFromDb(String key);

    List<UserInviteOrderVO> loadInviteRankFromDb(String key);

    CurrentUserRankDTO doCurrentUser(RankParam rankParam);

    /**
     * Takes a bare user id instead of a RankParam and returns Integer values keyed by String.
     */
    Map<String, Integer> rankForUser(Long userId);
}
