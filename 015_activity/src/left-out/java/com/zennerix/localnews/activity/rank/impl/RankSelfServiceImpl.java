/*
 * Builds three per-area leaderboards (forum posting, interaction and invites), and a summary of
 * the requesting user's own figures. Each leaderboard comes from a Redis hash keyed by ranking
 * name with the area code as field. A cache hit is filtered against that ranking's configured
 * blacklist. A miss falls back to a database or integration-service query, fills avatars and
 * nicknames from the user service, and writes a non-empty result back with an expiry. The list
 * methods convert entries into composite DTOs and mark which ranked users the requester follows.
 * buildTopUserInfo returns the first three entries of each enabled ranking with the requester's
 * 1-based position.
 */
package com.zennerix.localnews.activity.rank.impl;

import com.zennerix.localnews.activity.common.config.ActivityProperties;
import com.zennerix.localnews.activity.common.constant.RankEnum;
import com.zennerix.localnews.activity.domain.UserRankInteractMapper;
import com.zennerix.localnews.activity.dto.BaseRankTopUserDTO;
import com.zennerix.localnews.activity.dto.CurrentUserRankDTO;
import com.zennerix.localnews.activity.dto.ForumPostDTO;
import com.zennerix.localnews.activity.dto.ForumRankUserDTO;
import com.zennerix.localnews.activity.dto.InteractRankUserDTO;
import com.zennerix.localnews.activity.dto.InviteRankUserDTO;
import com.zennerix.localnews.activity.dto.RankBriefDTO;
import com.zennerix.localnews.activity.dto.RankBriefMocDto;
import com.zennerix.localnews.activity.dto.RankDetailDTO;
import com.zennerix.localnews.activity.dto.RankUserCompositeDTO;
import com.zennerix.localnews.activity.param.RankParam;
import com.zennerix.localnews.activity.rank.RankSelfService;
import com.zennerix.localnews.activity.vo.InteractRankInfo;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.dto.UserInviteOrderVO;
import com.zennerix.localnews.integration.ForumPostIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.vo.ForumPostRankForUserVo;
import com.zennerix.localnews.vo.ForumPostTitleInfoVo;
import com.zennerix.localnews.vo.ForumRankVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 排行榜查询方法，主要逻辑可以复用
 */
@Service
public class RankSelfServiceImpl implements RankSelfService {

    private static final Logger log = LogManager.getLogger(RankSelfServiceImpl.class);
    /**
     * User service client, used for follow checks, nickname and avatar lookups, the invite ranking
     * and the requester's invite count.
     */
    @Autowired
    UserIntegrationService userIntegrationService;
    @Autowired
    ForumPostIntegrationService forumPostIntegrationService;
    /**
     * Redis hash adapter holding one hash per ranking, with area codes as fields and serialized
     * ranking lists as values.
     */
    @Autowired
    RedisHashMapAdapter redisHashMapAdapter;
    /**
     * Supplies the per-ranking enable flags, keyed by the lowercase enum name, and the three
     * blacklists of user ids.
     */
    @Autowired
    private ActivityProperties activityProperties;
    /**
     * Runs the interaction ranking query and the per-user, per-area interaction count.
     */
    @Resource
    private UserRankInteractMapper userRankInteractMapper;

    /**
     * Number of leading entries copied into each brief ranking; a ranking shorter than this is
     * copied whole.
     */
    private static Integer RANK_TOP_MSG_LENGHT = 3;


    @Override
    public RankDetailDTO rankForumList(RankParam param) {
        RankDetailDTO rankDetailDTO = new RankDetailDTO();
        rankDetailDTO.setRankTitle(RankEnum.FORUM.getDesc());
        rankDetailDTO.setRankCode(RankEnum.FORUM.name());
        // Cache first, database on a miss; the returned order is the ranking order and is kept by
        // the stream below.
        List<ForumRankVo> forumRankVoList = loadForum(param.getAreaCode());
        List<RankUserCompositeDTO> rankUsers = forumRankVoList.stream().map(this::convertToForum).collect(Collectors.toList());

        //查关注数据并组装
        if (rankUsers.size()>0){
            // All ranked ids go into a single follow query rather than one call per user.
            List<Long> toUserIds = new ArrayList<>();
            rankUsers.forEach(s->toUserIds.add(s.getForumRankUser().getRankUserId()));
            // param.getUserId() must be non-null here, since the unboxing call throws otherwise.
            // The returned ids are read as the ranked users the requester follows.
            List<Long> followedList = userIntegrationService.isFollows(param.getUserId().longValue(), toUserIds);
            // When the follow result is null or empty, no flag is set and each entry keeps its DTO
            // default. Example: ranked ids [5, 7, 9] with result [7] give 7 true and 5 and 9
            // false.
            if(!CollectionUtils.isEmpty(followedList)) {
                rankUsers.forEach(s -> {
                    if(followedList.contains(s.getForumRankUser().getRankUserId())) {
                        s.getForumRankUser().setFollow(true);
                    }else {
                        s.getForumRankUser().setFollow(false);
                    }
                });
            }
        }
        rankDetailDTO.setRankUsers(rankUsers);
        return rankDetailDTO;
    }

    @Override
    public RankDetailDTO rankInteractList(RankParam param) {
        RankDetailDTO rankDetailDTO = new RankDetailDTO();
        rankDetailDTO.setRankTitle(RankEnum.INTERACT.getDesc());
        rankDetailDTO.setRankCode(RankEnum.INTERACT.name());
        // Same flow as the forum list, but the user id of an interaction entry comes from getId
        // rather than getUserId.
        List<InteractRankInfo> interactRankInfos = loadInteract(param.getAreaCode());
        List<RankUserCompositeDTO> rankUsers = interactRankInfos.stream().map(this::convertToInteract).collect(Collectors.toList());
        //查关注数据并组装
        if (rankUsers.size()>0){
            List<Long> toUserIds = new ArrayList<>();
            rankUsers.forEach(s->toUserIds.add(s.getInteractRankUser().getRankUserId()));
            List<Long> followedList = userIntegrationService.isFollows(param.getUserId().longValue(), toUserIds);
            if(!CollectionUtils.isEmpty(followedList)) {
                rankUsers.forEach(s -> {
                    if(followedList.contains(s.getInteractRankUser().getRankUserId())) {
                        s.getInteractRankUser().setFollow(true);
                    }else {
                        s.getInteractRankUser().setFollow(false);
                    }
                });
            }
        }
        rankDetailDTO.setRankUsers(rankUsers);
        return rankDetailDTO;
    }

    @Override
    public RankDetailDTO rankInviteList(RankParam param) {
        RankDetailDTO rankDetailDTO = new RankDetailDTO();
        rankDetailDTO.setRankTitle(RankEnum.INVITE.getDesc());
        rankDetailDTO.setRankCode(RankEnum.INVITE.name());
        // Same flow again, with invite entries taken from the user service ranking.
        List<UserInviteOrderVO> inviteRankInfos = loadInvite(param.getAreaCode());
        List<RankUserCompositeDTO> rankUsers = inviteRankInfos.stream().map(this::convertToInvite).collect(Collectors.toList());
        //查关注数据并组装
        if (rankUsers.size()>0){
            List<Long> toUserIds = new ArrayList<>();
            rankUsers.forEach(s->toUserIds.add(s.getInviteRankUser().getRankUserId()));
            List<Long> followedList  = userIntegrationService.isFollows(param.getUserId().longValue(), toUserIds);
            if(!CollectionUtils.isEmpty(followedList)) {
                rankUsers.forEach(s -> {
                    if(followedList.contains(s.getInviteRankUser().getRankUserId())) {
                        s.getInviteRankUser().setFollow(true);
                    }else {
                        s.getInviteRankUser().setFollow(false);
                    }
                });
            }
        }
        rankDetailDTO.setRankUsers(rankUsers);
        return rankDetailDTO;
    }

    @Override
    public RankBriefMocDto buildTopUserInfo(RankParam param) {
        String areaCode = param.getAreaCode();
        RankBriefMocDto result = new RankBriefMocDto();
        List<RankBriefDTO>  rankBrief = new ArrayList<>();
        Map<String,Integer> rankForUser = new HashMap<>();
        // The flag is unboxed from a map lookup, so rankType must hold an entry for "forum"; a
        // missing key yields null and a NullPointerException. The same holds for "interact" and
        // "invite" below.
        if (activityProperties.getRankType().get(RankEnum.FORUM.name().toLowerCase())) {
            RankBriefDTO forumBrief = new RankBriefDTO();
            forumBrief.setRankTitle(RankEnum.FORUM.getDesc());
            forumBrief.setRankCode(RankEnum.FORUM.name());
            // 遍历查询列表看是否在前十之内
            List<ForumRankVo> forumByRdList = loadForum(areaCode);
            // The position search runs on the full loaded list before truncation, so the rank can
            // exceed three. Example: requester at index 4 gets FORUM → 5. Ids are compared as
            // strings so that differing numeric wrapper types still match. A user not found gets
            // no map entry.
            for (int i = 0; i < forumByRdList.size(); i++) {
                if (forumByRdList.get(i).getUserId().toString().equals(param.getUserId().toString())) {
                    rankForUser.put(RankEnum.FORUM.name(),i+1);
                    break;
                }
            }
            // Example: 10 entries give subList(0, 3), and 2 entries give subList(0, 2). The result
            // is a view over the loaded list.
            forumByRdList = forumByRdList.subList(0, forumByRdList.size() >= RANK_TOP_MSG_LENGHT ? RANK_TOP_MSG_LENGHT : forumByRdList.size());
            List<BaseRankTopUserDTO> topUser =forumByRdList.stream().map(item->{
                BaseRankTopUserDTO baseRankTopUserDTO = new BaseRankTopUserDTO();
                baseRankTopUserDTO.setRankUserId(item.getUserId());
                baseRankTopUserDTO.setRankHeadImg(item.getUserImg());
                baseRankTopUserDTO.setRankNickName(item.getUserName());
                return baseRankTopUserDTO;
            }).collect(Collectors.toList());
            forumBrief.setTopUsers(topUser);
            rankBrief.add(forumBrief);
        }
        if (activityProperties.getRankType().get(RankEnum.INTERACT.name().toLowerCase())) {
            RankBriefDTO interactBrief = new RankBriefDTO();
            interactBrief.setRankTitle(RankEnum.INTERACT.getDesc());
            interactBrief.setRankCode(RankEnum.INTERACT.name());
            // 遍历查询列表看是否在前十之内
            List<InteractRankInfo> interactByRdList = loadInteract(areaCode);
            for (int i = 0; i < interactByRdList.size(); i++) {
                // Interaction entries carry the user id in getId, so both the search and the
                // top-user mapping use it.
                if (interactByRdList.get(i).getId().toString().equals(param.getUserId().toString())) {
                    rankForUser.put(RankEnum.INTERACT.name(),i+1);
                    break;
                }
            }
            interactByRdList = interactByRdList.subList(0, interactByRdList.size() >= RANK_TOP_MSG_LENGHT ? RANK_TOP_MSG_LENGHT : interactByRdList.size());
            List<BaseRankTopUserDTO> topUser = interactByRdList.stream().map(item->{
                BaseRankTopUserDTO baseRankTopUserDTO = new BaseRankTopUserDTO();
                baseRankTopUserDTO.setRankUserId(item.getId());
                baseRankTopUserDTO.setRankHeadImg(item.getHeadImg());
                baseRankTopUserDTO.setRankNickName(item.getNickName());
                return baseRankTopUserDTO;
            }).collect(Collectors.toList());
            interactBrief.setTopUsers(topUser);
            rankBrief.add(interactBrief);
        }
        if (activityProperties.getRankType().get(RankEnum.INVITE.name().toLowerCase())) {
            RankBriefDTO inviteBrief = new RankBriefDTO();
            inviteBrief.setRankTitle(RankEnum.INVITE.getDesc());
            inviteBrief.setRankCode(RankEnum.INVITE.name());
            // 遍历查询列表看是否在前十之内
            List<UserInviteOrderVO> inviteOrderVOS = loadInvite(areaCode);
            for (int i = 0; i < inviteOrderVOS.size(); i++) {
                if (inviteOrderVOS.get(i).getUserId().toString().equals(param.getUserId().toString())) {
                    rankForUser.put(RankEnum.INVITE.name(),i+1);
                    break;
                }
            }
            inviteOrderVOS = inviteOrderVOS.subList(0, inviteOrderVOS.size() >= RANK_TOP_MSG_LENGHT ? RANK_TOP_MSG_LENGHT : inviteOrderVOS.size());
            List<BaseRankTopUserDTO> topUser = inviteOrderVOS.stream().map(item->{
                BaseRankTopUserDTO baseRankTopUserDTO = new BaseRankTopUserDTO();
                baseRankTopUserDTO.setRankUserId(item.getUserId());
                baseRankTopUserDTO.setRankHeadImg(item.getHeadImg());
                baseRankTopUserDTO.setRankNickName(item.getNickname());
                return baseRankTopUserDTO;
            }).collect(Collectors.toList());
            inviteBrief.setTopUsers(topUser);
            rankBrief.add(inviteBrief);
        }
        // Briefs appear in forum, interact, invite order, and only for enabled rankings;
        // rankForUser holds only the rankings where the requester was found.
        result.setRankBrief(rankBrief);
        result.setRankForUser(rankForUser);
        return result;
    }



    /**
     * getPostTitleInfo must be non-null, since streaming it would throw otherwise; each post is
     * reduced to its id and title.
     */
    private RankUserCompositeDTO convertToForum(ForumRankVo source) {
        ForumRankUserDTO forumRankUser = new ForumRankUserDTO();
        forumRankUser.setRankUserId(source.getUserId());
        forumRankUser.setRankNickName(source.getUserName());
        forumRankUser.setRankHeadImg(source.getUserImg());
        forumRankUser.setContentQualityScore(source.getContentQualityScore());
        forumRankUser.setLikeTotal(source.getLikeTotal());
        List<ForumPostTitleInfoVo> postTitleInfo = source.getPostTitleInfo();
        forumRankUser.setPostList(postTitleInfo.stream().map(e -> {
                    ForumPostDTO forumPostDTO = new ForumPostDTO();
                    forumPostDTO.setId(e.getId());
                    forumPostDTO.setTitle(e.getTitle());
                    return forumPostDTO;
                }
        ).collect(Collectors.toList()));
        return new RankUserCompositeDTO(forumRankUser);
    }

    /**
     * The reply count of an interaction entry becomes the comment total shown on the ranking.
     */
    private RankUserCompositeDTO convertToInteract(InteractRankInfo source) {
        InteractRankUserDTO interactRankUser = new InteractRankUserDTO();
        interactRankUser.setRankUserId(source.getId());
        interactRankUser.setRankHeadImg(source.getHeadImg());
        interactRankUser.setRankNickName(source.getNickName());
        interactRankUser.setCommentTotal(source.getReplyNum());
        return  new RankUserCompositeDTO(interactRankUser);
    }

    /**
     * The invite count becomes the invite total shown on the ranking.
     */
    private RankUserCompositeDTO convertToInvite(UserInviteOrderVO source) {
        InviteRankUserDTO inviteRankUser = new InviteRankUserDTO();
        inviteRankUser.setRankUserId(source.getUserId());
        inviteRankUser.setRankNickName(source.getNickname());
        inviteRankUser.setRankHeadImg(source.getHeadImg());
        inviteRankUser.setInviteTotal(source.getInviteNum());
        return  new RankUserCompositeDTO(inviteRankUser);
    }

    private List<ForumRankVo> loadForum(String areaCode) {
        // The anonymous subclass keeps the generic element type at runtime, so the cached JSON is
        // read back as ForumRankVo objects rather than plain maps.
        TypeReference<List<ForumRankVo>> typeReference = new TypeReference<List<ForumRankVo>>() {
        };
        // Hash key from buildKey(FORUM), field is the area code; an absent field yields nothing
        // and is handled as a miss below.
        List<ForumRankVo> forumRankVoList = redisHashMapAdapter.get(buildKey(RankEnum.FORUM), areaCode, typeReference);
        // A null or empty cached list counts as a miss and triggers the database load.
        if (!CollectionUtils.isEmpty(forumRankVoList)) {
            // The blacklist is applied again on read, so a user blacklisted after the list was
            // cached is dropped from the returned list. The cached copy itself is not rewritten,
            // and a list emptied by this is still returned rather than reloaded.
            forumRankVoList.removeIf(s -> activityProperties.getForumRankBlack().contains(s.getUserId()));
            return forumRankVoList;
        }
        return loadForumRankFromDb(areaCode);
    }

    @Override
    public List<ForumRankVo> loadForumRankFromDb(String areaCode){
        // The blacklist is passed into the query, so fresh results already exclude those users
        // before anything is cached.
        List<ForumRankVo> forumRankVoListFromDb = forumPostIntegrationService.forumRank(areaCode, activityProperties.getForumRankBlack());
        forumRankVoListFromDb.forEach(item -> {
            // Fills display fields from the user service for each ranked user. As in the interact
            // loader, a user missing from the user service keeps the fields the query returned.
            UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(item.getUserId());
            if (userInfoDTO != null) {
                item.setUserImg(userInfoDTO.getHeadImg());
                item.setUserName(userInfoDTO.getNickname());
            }
        });
        // Only non-empty results are stored, so an area with no data queries the backend on every
        // call.
        if (forumRankVoListFromDb.size() > 0) {
            redisHashMapAdapter.put(buildKey(RankEnum.FORUM), areaCode, forumRankVoListFromDb);
            // Expiry is set on the whole hash key, so storing any one area's list resets the
            // lifetime of every area in that ranking. The value is 24·60·60 = 86400, computed
            // after the cast to long.
            redisHashMapAdapter.expire(buildKey(RankEnum.FORUM), (long) 24 * 60 * 60);
        }
        return forumRankVoListFromDb;
    }

    private List<InteractRankInfo> loadInteract(String areaCode) {
        TypeReference<List<InteractRankInfo>> typeReference = new TypeReference<List<InteractRankInfo>>() {
        };
        List<InteractRankInfo> interactRankInfos = redisHashMapAdapter.get(buildKey(RankEnum.INTERACT), areaCode, typeReference);
        if (!CollectionUtils.isEmpty(interactRankInfos)) {
            interactRankInfos.removeIf(s -> activityProperties.getInteractRankBlack().contains(s.getId()));
            return interactRankInfos;
        }
        return loadInteractRankFromDb(areaCode);
    }

    @Override
    public List<InteractRankInfo> loadInteractRankFromDb(String areaCode){
        // Asks for at most 10 entries in the area, excluding the interaction blacklist; this cap
        // is why a position search can find ranks up to 10.
        List<InteractRankInfo> interactRankInfosFromDb = userRankInteractMapper.selectInteractRankInfo(areaCode, 10, activityProperties.getInteractRankBlack());
        interactRankInfosFromDb.forEach(item -> {
            // Nickname and avatar are replaced from the user service when the user is found;
            // otherwise the values from the query stay.
            UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(item.getId());
            if (userInfoDTO != null) {
                item.setHeadImg(userInfoDTO.getHeadImg());
                item.setNickName(userInfoDTO.getNickname());
            }
        });
        if (interactRankInfosFromDb.size() > 0) {
            redisHashMapAdapter.put(buildKey(RankEnum.INTERACT), areaCode, interactRankInfosFromDb);
            redisHashMapAdapter.expire(buildKey(RankEnum.INTERACT), (long) 24 * 60 * 60);
        }
        return interactRankInfosFromDb;
    }

    private List<UserInviteOrderVO> loadInvite(String areaCode) {
        TypeReference<List<UserInviteOrderVO>> typeReference = new TypeReference<List<UserInviteOrderVO>>() {
        };
        List<UserInviteOrderVO> inviteRankInfos = redisHashMapAdapter.get(buildKey(RankEnum.INVITE), areaCode, typeReference);
        if (!CollectionUtils.isEmpty(inviteRankInfos)) {
            inviteRankInfos.removeIf(s -> activityProperties.getInviteRankBlack().contains(s.getUserId()));
            return inviteRankInfos;
        }
        return loadInviteRankFromDb(areaCode);
    }

    @Override
    public List<UserInviteOrderVO> loadInviteRankFromDb(String areaCode){
        // Invite ranking for the area, at most 10 entries, with the invite blacklist excluded by
        // the user service.
        List<UserInviteOrderVO> userInviteOrderVOSFromDb = userIntegrationService.getOrderTen(10, areaCode, activityProperties.getInviteRankBlack());
        userInviteOrderVOSFromDb.forEach(item -> {
            // Same enrichment as the other loaders; a missing user keeps the values returned by
            // the invite query.
            UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(item.getUserId());
            if (userInfoDTO != null) {
                item.setHeadImg(userInfoDTO.getHeadImg());
                item.setNickname(userInfoDTO.getNickname());
            }
        });
        // As with the other rankings, only a non-empty list is cached, and each write resets the
        // expiry of the whole invite hash.
        if (userInviteOrderVOSFromDb.size() > 0) {
            redisHashMapAdapter.put(buildKey(RankEnum.INVITE), areaCode, userInviteOrderVOSFromDb);
            redisHashMapAdapter.expire(buildKey(RankEnum.INVITE), (long) 24 * 60 * 60);
        }
        return userInviteOrderVOSFromDb;
    }

    @Override
    public CurrentUserRankDTO doCurrentUser(RankParam param) {
        CurrentUserRankDTO currentUserRankDTO = new CurrentUserRankDTO();
        //获取用户基本信息
        UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(param.getUserId().longValue());
        currentUserRankDTO.setUserId(param.getUserId().longValue());
        currentUserRankDTO.setNickName(Objects.isNull(userInfoDTO)?"":userInfoDTO.getNickname());
        currentUserRankDTO.setHeadImg(Objects.isNull(userInfoDTO)?"":userInfoDTO.getHeadImg());
        // When the user exists, getLikeNum must be non-null, since intValue would throw otherwise.
        currentUserRankDTO.setLikeNum(Objects.isNull(userInfoDTO) ? 0 : userInfoDTO.getLikeNum().intValue());
        //查询帖子信息
        ForumPostRankForUserVo forumPostRankForUserVo = forumPostIntegrationService.forumRankForUser(param.getUserId().longValue());
        if (Objects.nonNull(forumPostRankForUserVo)) {
            currentUserRankDTO.setPostNum(forumPostRankForUserVo.getForumPostNum());
            currentUserRankDTO.setContentQualityScore(forumPostRankForUserVo.getContentQualityScore());
        }else {
            log.error("  cannot find forum info  for userId : {}",param.getUserId());
        }
        //查询互动次数
        currentUserRankDTO.setCommentTotal(userRankInteractMapper.interactNumForUser(param.getUserId().longValue(),param.getAreaCode()));
        //查询邀请次数
        currentUserRankDTO.setInviteTotal(userIntegrationService.getInviteNumByUserId(param.getUserId().longValue()).getInviteNum());
        // The interaction count above is scoped to the request's area, while the invite count is
        // looked up by user id alone.
        return currentUserRankDTO;
    }

    @Override
    public Map<String, Integer> rankForUser(Long userId) {
        return null;
    }


    /**
     * Appends the lowercase ranking name (forum, interact or invite) to a copy of the shared
     * RANK_LIST generator, not to the constant itself. These are the same names used for the
     * enable flags.
     */
    private KeyGenerator buildKey(RankEnum rankEnum) {
        return RedisConfig.RANK_LIST.copy().appendKey(rankEnum.name().toLowerCase());
    }


}
