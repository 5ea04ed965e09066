/*
 * Runs the help campaign. help() gates each request by the on/off switch, the time window, the
 * area list and a per-user record cap, picks or creates the credited entry (the user's own entry,
 * a named team or the inviter's entry), adds the configured points and writes a help record. The
 * read methods build the index, leaderboard, rank, certificate and popup views from the same
 * entries and records, and convert points to money with the configured rate. isOpen and inArea are
 * the shared checks, and every setting is read from HelpInfoProperties on each call.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.config.HelpInfoProperties;
import com.zennerix.localnews.activity.domain.HelpInfoMapper;
import com.zennerix.localnews.activity.param.HelpInfoQueryParam;
import com.zennerix.localnews.activity.service.HelpInfoService;
import com.zennerix.localnews.activity.vo.HelpCertInfo;
import com.zennerix.localnews.activity.vo.HelpIndexPageInfo;
import com.zennerix.localnews.activity.vo.HelpInfoBean;
import com.zennerix.localnews.activity.vo.HelpRankInfo;
import com.zennerix.localnews.activity.vo.HelpWindowInfo;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.facade.ForumPostFeignService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.vo.ForumBasicVo;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公益活动助力：助力值记在个人或团队（邀请助力记给邀请人），按助力值排行；活动开关、时间、地区、次数上限、
 * 每次助力加分与助力比例取自activity.help.info
 */
@Service
public class HelpInfoServiceImpl implements HelpInfoService {

    /**
     * These are the help types received by help(); PERSONAL and TEAM are also the entry types
     * stored on HelpInfoBean, while INVITE appears only on help records.
     */
    private static final byte PERSONAL = 1;
    private static final byte TEAM = 2;
    private static final byte INVITE = 3;
    /**
     * Marks the campaign as switched on; any other value, or null, keeps it closed.
     */
    private static final int STATE_ON = 1;

    private final HelpInfoProperties helpInfoProperties;
    private final HelpInfoMapper helpInfoMapper;
    private final UserIntegrationService userIntegrationService;
    private final ForumPostFeignService forumPostFeignService;

    public HelpInfoServiceImpl(HelpInfoProperties helpInfoProperties, HelpInfoMapper helpInfoMapper,
                               UserIntegrationService userIntegrationService, ForumPostFeignService forumPostFeignService) {
        this.helpInfoProperties = helpInfoProperties;
        this.helpInfoMapper = helpInfoMapper;
        this.userIntegrationService = userIntegrationService;
        this.forumPostFeignService = forumPostFeignService;
    }

    @Override
    public Boolean isActiveArea(String areaCode) {
        // Both the switch-and-time check and the area check must pass.
        return isOpen() && inArea(areaCode);
    }

    @Override
    public HelpIndexPageInfo getIndexPageInfo(Integer size, Long userId, Integer pageType) {
        HelpIndexPageInfo info = new HelpIndexPageInfo();
        // The totals cover all help records and all entries' points, not just this user's; the
        // money total is the point sum times the help rate.
        info.setTotalHelpNum(helpInfoMapper.countRecord());
        info.setTotalAmount(amount(helpInfoMapper.sumHelpCount()));
        info.setUserHelpNum(helpInfoMapper.countUserRecord(userId));
        // A null or non-positive size skips the query and returns an empty list.
        info.setLatestHelpers(size == null || size <= 0 ? Collections.emptyList() : helpInfoMapper.selectLatestHelpers(size));
        info.setJumpAddress(Integer.valueOf(2).equals(pageType) ? helpInfoProperties.getSuccessAddress()
                : helpInfoProperties.getJumpAddress());
        info.setPostAddress(helpInfoProperties.getPostAddress());
        return info;
    }

    @Override
    public PageWarper<HelpRankInfo> getRankingList(HelpInfoQueryParam param) {
        // PageHelper pages the next query on this thread, so startPage must stay immediately
        // before selectRankList.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        List<HelpRankInfo> list = helpInfoMapper.selectRankList(param.getType());
        PageWarper<HelpRankInfo> page = new PageWarper<>(list);
        // Ranks come from page position: for pageNum 3 and pageSize 10, first is 20 and the rows
        // get ranks 21 through 30.
        int first = (param.getPageNum() - 1) * param.getPageSize();
        for (int i = 0; i < page.getList().size(); i++) {
            page.getList().get(i).setRank(first + i + 1);
        }
        return page;
    }

    @Override
    public HelpRankInfo getUserRank(Long userId) {
        // Only the user's personal entry is ranked, so a user who has only helped a team has no
        // personal entry and gets null.
        HelpInfoBean personal = helpInfoMapper.selectPersonal(userId);
        if (personal == null) {
            return null;
        }
        HelpRankInfo info = new HelpRankInfo();
        info.setId(personal.getId());
        info.setType(personal.getType());
        info.setUserId(userId);
        info.setName(personal.getName());
        info.setImg(personal.getImg());
        info.setAreaName(personal.getAreaName());
        info.setHelpCount(personal.getHelpCount());
        info.setRank(rank(personal));
        return info;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Message help(String areaCode, String areaName, Long userId, Byte type, String teamName, Long inviteUserId) {
        // The checks run in this order: switch and time window, area, per-user cap, then type; the
        // first failure returns a message and nothing is written.
        if (!isOpen()) {
            return Message.build(false, "活动未开始或已结束");
        }
        if (!inArea(areaCode)) {
            return Message.build(false, "当前地区未开放助力活动");
        }
        Integer limit = helpInfoProperties.getHelpTotalLimit();
        // The cap counts this user's help records; with a limit of 3, a user who already holds 3
        // records is refused, and a null limit means no cap.
        if (limit != null && helpInfoMapper.countUserRecord(userId) >= limit) {
            return Message.build(false, "助力次数已达上限");
        }
        HelpInfoBean target;
        if (Byte.valueOf(PERSONAL).equals(type)) {
            target = personal(userId, areaCode, areaName);
        } else if (Byte.valueOf(TEAM).equals(type)) {
            if (StringUtils.isBlank(teamName)) {
                return Message.build(false, "团队名不能为空");
            }
            // Teams are matched by name only, so a second user who gives the same name joins the
            // existing team instead of creating a new one.
            target = helpInfoMapper.selectTeamByName(teamName);
            if (target == null) {
                // A new team is owned by the requesting user and gets the configured default
                // image.
                target = new HelpInfoBean();
                target.setType(TEAM);
                target.setUserId(userId);
                target.setName(teamName);
                target.setImg(helpInfoProperties.getDefaultTeamImg());
                target.setAreaCode(areaCode);
                target.setAreaName(areaName);
                // target.getId() is used right after this insert, so the insert must leave the
                // generated id on target.
                helpInfoMapper.insert(target);
                // helpCount is set in memory so that the return value below can add to it.
                target.setHelpCount(0);
            }
            // A member row is written only once per team and user; later help to the same team
            // adds points but no second member row.
            if (helpInfoMapper.countTeamUser(target.getId(), userId) == 0) {
                helpInfoMapper.insertTeamUser(target.getId(), userId);
            }
        } else if (Byte.valueOf(INVITE).equals(type)) {
            // A missing inviter and self-invitation are both rejected; the points go to the
            // inviter's personal entry, which is created with the helper's area if it does not
            // exist yet.
            if (inviteUserId == null || inviteUserId.equals(userId)) {
                return Message.build(false, "邀请人不正确");
            }
            target = personal(inviteUserId, areaCode, areaName);
        } else {
            return Message.build(false, "助力类型不正确");
        }
        // Each help is worth 1 point when no value is configured.
        int point = helpInfoProperties.getHelpPoint() == null ? 1 : helpInfoProperties.getHelpPoint();
        helpInfoMapper.addHelpCount(target.getId(), point);
        // The record keeps the helper's userId, the credited entry id, the request type and any
        // inviter.
        helpInfoMapper.insertRecord(userId, target.getId(), type, areaCode, inviteUserId);
        // The returned count is the value read before the update plus point, so 9 becomes 10.
        return Message.build(true).addParam("helpCount", target.getHelpCount() + point);
    }

    @Override
    public Message updateTeamImg(Long userId, String teamImg) {
        // Succeeds only when the mapper reports at least one updated row; otherwise it returns the
        // no-team message.
        return Message.build(helpInfoMapper.updateTeamImg(userId, teamImg) > 0, "", "用户未创建团队");
    }

    @Override
    public HelpCertInfo getUserCert(Long userId) {
        HelpInfoBean personal = helpInfoMapper.selectPersonal(userId);
        if (personal == null) {
            return null;
        }
        HelpCertInfo cert = new HelpCertInfo();
        cert.setUserId(userId);
        cert.setName(personal.getName());
        cert.setImg(personal.getImg());
        cert.setHelpCount(personal.getHelpCount());
        // The money is points times the help rate, so 40 points at rate 0.5 give 20.0.
        cert.setAmount(amount(personal.getHelpCount().longValue()));
        cert.setRank(rank(personal));
        cert.setCertTime(helpInfoMapper.selectFirstRecordTime(userId));
        return cert;
    }

    @Override
    public Message shareCreatePost(Long userId, String areaCode, String base64Str) {
        if (!isOpen()) {
            return Message.build(false, "活动未开始或已结束");
        }
        // substringAfter returns an empty string when there is no base64, marker, and the raw
        // input is then decoded as it is.
        String data = StringUtils.substringAfter(base64Str, "base64,");
        try {
            // The decoded bytes are discarded because decoding only checks the payload; the MIME
            // decoder skips characters outside the Base64 alphabet, such as line breaks.
            Base64.getMimeDecoder().decode(StringUtils.isEmpty(data) ? base64Str : data);
        } catch (IllegalArgumentException e) {
            return Message.build(false, "图片内容不正确");
        }
        PostImgVo img = new PostImgVo();
        img.setType("IMG");
        // Raw Base64 gets a PNG data-URL prefix, so XYZ becomes data:image/png;base64,XYZ; input
        // that already has a data-URL header is passed on unchanged.
        img.setImgUrl(StringUtils.isEmpty(data) ? "data:image/png;base64," + base64Str : base64Str);
        ForumBasicVo post = new ForumBasicVo();
        post.setUserId(userId);
        post.setAreaCode(areaCode);
        post.setForumId(helpInfoProperties.getForumId());
        post.setTextField(helpInfoProperties.getPostDetail());
        post.setPostImgList(Collections.singletonList(img));
        ResponseEntity<Boolean> created = forumPostFeignService.createPost(post);
        // A null response, or a body other than TRUE, counts as failure.
        return Message.build(created != null && Boolean.TRUE.equals(created.getBody()), "", "帖子创建失败");
    }

    @Override
    public HelpWindowInfo getHelpWindowInfo(String areaCode, Long userId) {
        HelpWindowInfo info = new HelpWindowInfo();
        info.setUserHelpNum(helpInfoMapper.countUserRecord(userId));
        // The popup shows only to users with no help records in an active area; the URL is filled
        // either way.
        info.setShow(isActiveArea(areaCode) && info.getUserHelpNum() == 0);
        info.setUrl(helpInfoProperties.getHomeWindowUrl());
        return info;
    }

    @Override
    public Message createHelpUserInvite(Long userId, Long inviteUserId) {
        // userId must not be null, because equals is called on it.
        if (userId.equals(inviteUserId)) {
            return Message.build(false, "不能邀请自己");
        }
        // A user can have only one inviter, so an existing relation blocks a new one.
        if (helpInfoMapper.selectInviteUserId(userId) != null) {
            return Message.build(false, "已存在邀请关系");
        }
        return Message.build(helpInfoMapper.insertInvite(userId, inviteUserId));
    }

    /**
     * Returns the user's personal entry, creating it with the nickname and avatar from the cached
     * profile when it is absent; a null profile leaves name and image null.
     */
    private HelpInfoBean personal(Long userId, String areaCode, String areaName) {
        HelpInfoBean personal = helpInfoMapper.selectPersonal(userId);
        if (personal == null) {
            personal = new HelpInfoBean();
            personal.setType(PERSONAL);
            personal.setUserId(userId);
            UserInfoDTO user = userIntegrationService.getUserFromRedisDB(userId);
            if (user != null) {
                personal.setName(user.getNickname());
                personal.setImg(user.getHeadImg());
            }
            personal.setAreaCode(areaCode);
            personal.setAreaName(areaName);
            helpInfoMapper.insert(personal);
            personal.setHelpCount(0);
        }
        return personal;
    }

    private int rank(HelpInfoBean info) {
        // Rank is one plus the count that countAhead returns for this entry's type, points and id,
        // so 4 entries ahead give rank 5.
        return helpInfoMapper.countAhead(info.getType(), info.getHelpCount(), info.getId()) + 1;
    }

    private BigDecimal amount(Long helpCount) {
        // A missing rate makes every amount zero, and a null count is treated as 0.
        BigDecimal rate = helpInfoProperties.getHelpRate() == null ? BigDecimal.ZERO : helpInfoProperties.getHelpRate();
        return rate.multiply(BigDecimal.valueOf(helpCount == null ? 0 : helpCount));
    }

    private boolean isOpen() {
        // The switch must equal STATE_ON before the times are considered.
        if (helpInfoProperties.getState() == null || helpInfoProperties.getState() != STATE_ON) {
            return false;
        }
        Date now = new Date();
        // A blank start or end leaves that side open; both bounds are inclusive, so a time equal
        // to the start or the end still counts as open.
        Date start = StringUtils.isBlank(helpInfoProperties.getStartTime()) ? null
                : DateUtils.parseDateTime(helpInfoProperties.getStartTime());
        Date end = StringUtils.isBlank(helpInfoProperties.getEndTime()) ? null
                : DateUtils.parseDateTime(helpInfoProperties.getEndTime());
        return (start == null || !now.before(start)) && (end == null || !now.after(end));
    }

    private boolean inArea(String areaCode) {
        // The area list is comma-separated and matched exactly without trimming, so an entry with
        // surrounding spaces never matches; a blank area code or a blank list means the area is
        // not active.
        return StringUtils.isNotBlank(areaCode) && StringUtils.isNotBlank(helpInfoProperties.getActiveArea())
                && Arrays.asList(helpInfoProperties.getActiveArea().split(",")).contains(areaCode);
    }
}
