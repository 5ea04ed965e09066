/*
 * Pairs a list of forum ranking entries with one ranking entry for a user, in two package-visible
 * fields.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.model.vo.ForumPostRankForUserVo;
import com.zennerix.localnews.news.model.vo.ForumRankVo;

import java.util.List;

public class ForumPostRankDTO {

    List<ForumRankVo> forumRankList;
    ForumPostRankForUserVo forumUser;
}
