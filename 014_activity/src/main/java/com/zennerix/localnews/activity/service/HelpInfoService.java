/*
 * Defines the public-welfare help campaign: the help action itself, the views built from
 * accumulated help points, and the invite and sharing steps around it.
 */
package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.param.HelpInfoQueryParam;
import com.zennerix.localnews.activity.vo.HelpCertInfo;
import com.zennerix.localnews.activity.vo.HelpIndexPageInfo;
import com.zennerix.localnews.activity.vo.HelpRankInfo;
import com.zennerix.localnews.activity.vo.HelpWindowInfo;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 公益活动助力
 */
public interface HelpInfoService {

    Boolean isActiveArea(String areaCode);

    /**
     * In the implementation, size limits the list of latest helper names, and a pageType of 2
     * selects the success page address.
     */
    HelpIndexPageInfo getIndexPageInfo(Integer size, Long userId, Integer pageType);

    PageWarper<HelpRankInfo> getRankingList(HelpInfoQueryParam param);

    HelpRankInfo getUserRank(Long userId);

    /**
     * 助力：type 1个人助力 2团队助力 3邀请助力（助力值记给邀请人）
     */
    Message help(String areaCode, String areaName, Long userId, Byte type, String teamName, Long inviteUserId);

    Message updateTeamImg(Long userId, String teamImg);

    HelpCertInfo getUserCert(Long userId);

    Message shareCreatePost(Long userId, String areaCode, String base64Str);

    HelpWindowInfo getHelpWindowInfo(String areaCode, Long userId);

    /**
     * Records who invited userId; the implementation rejects self-invites and a second invite for
     * a user who already has one.
     */
    Message createHelpUserInvite(Long userId, Long inviteUserId);
}
