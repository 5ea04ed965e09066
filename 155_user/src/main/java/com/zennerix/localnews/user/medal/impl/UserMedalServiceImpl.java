/*
 * Builds the medal pages from the users' medal relations (UserMedalRelationInfoMapper) and the
 * medal definitions (UserMedalInfoMapper). Nickname and head image come from UserService's user
 * cache, and the warm level from UserWarmLevelService. The other-user page and the own page share
 * listAchievementMedal and differ only in their custom-medal query. Both detail pages take their
 * user data from fillUser. saveWearMedal replaces the whole set of worn medals in one pass.
 */
package com.zennerix.localnews.user.medal.impl;

import com.zennerix.localnews.user.medal.UserMedalService;

import com.zennerix.localnews.user.domain.medal.UserMedalInfoMapper;
import com.zennerix.localnews.user.domain.medal.UserMedalRelationInfoMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.medal.MedalMainPageSimpleDTO;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.entity.medal.UserMedalInfoEntity;
import com.zennerix.localnews.user.model.entity.medal.UserMedalRelationInfoEntity;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;
import com.zennerix.localnews.user.model.param.medal.SaveWearMedalParam;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO;
import com.zennerix.localnews.user.model.vo.medal.AchievementMedalDetailVO;
import com.zennerix.localnews.user.model.vo.medal.CustomMedalDetailVO;
import com.zennerix.localnews.user.model.vo.medal.MedalLevelVO;
import com.zennerix.localnews.user.model.vo.medal.MyMedalVO;
import com.zennerix.localnews.user.model.vo.medal.OthersMedalVO;
import com.zennerix.localnews.user.model.vo.medal.PreviewMedalInfoVO;
import com.zennerix.localnews.user.model.vo.medal.SingleAchievementMedalBaseVO;
import com.zennerix.newidea.component.vo.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserMedalService has no implementation in the code this build was made from. The medal pages, the medal details
 * and the worn medals are read and saved here from the users' medal relations; the other methods fail with
 * UnsupportedOperationException naming themselves.
 */
@Service("userModuleUserMedalServiceImpl")
public class UserMedalServiceImpl implements UserMedalService {

    @Resource
    private UserMedalRelationInfoMapper userMedalRelationInfoMapper;

    @Resource
    private UserMedalInfoMapper userMedalInfoMapper;

    @Resource
    private UserService userService;

    @Resource
    private UserWarmLevelService userWarmLevelService;

    @Override
    public OthersMedalVO getOthersMedal(Long userId) {
        OthersMedalVO vo = new OthersMedalVO();
        // The cached user may be absent. The page is still built, with only the userId.
        UserInfoDTO user = userService.getUserCache(userId);
        vo.setUserId(userId);
        if (user != null) {
            vo.setNickname(user.getNickname());
            vo.setHeadImg(user.getHeadImg());
        }
        // The medal count comes from its own query and does not depend on the lengths of the lists
        // below.
        vo.setMedalNum(userMedalRelationInfoMapper.countUserMedalNum(userId));
        vo.setAchievementMedalList(listAchievementMedal(userId));
        // others see only the custom medals not yet expired
        vo.setCustomMedalList(userMedalRelationInfoMapper.getOtherUserCustomMedalInfo(userId));
        return vo;
    }

    @Override
    public MyMedalVO getMyMedal(Long userId) {
        MyMedalVO vo = new MyMedalVO();
        UserInfoDTO user = userService.getUserCache(userId);
        vo.setUserId(userId);
        if (user != null) {
            vo.setNickname(user.getNickname());
            vo.setHeadImg(user.getHeadImg());
        }
        vo.setMedalNum(userMedalRelationInfoMapper.countUserMedalNum(userId));
        vo.setAchievementMedalList(listAchievementMedal(userId));
        // The own page uses the my-medal query, not the unexpired-only query shown to others.
        vo.setCustomMedalList(userMedalRelationInfoMapper.getMyUserCustomMedalInfo(userId));
        return vo;
    }

    /**
     * The highest level the user reached of each achievement medal.
     */
    private List<SingleAchievementMedalBaseVO> listAchievementMedal(Long userId) {
        List<SingleAchievementMedalBaseVO> result = new ArrayList<>();
        // Each relation is the highest level reached under one medal parent. A relation whose
        // medal definition no longer exists is skipped.
        for (UserMedalRelationInfoEntity relation : userMedalRelationInfoMapper.getUserMaxLevelAchievementMedal(userId)) {
            UserMedalInfoEntity medal = userMedalInfoMapper.selectByPrimaryKey(relation.getMedalId());
            if (medal == null) {
                continue;
            }
            SingleAchievementMedalBaseVO vo = new SingleAchievementMedalBaseVO();
            // The parent id comes from the relation. Name, image and level come from the
            // definition.
            vo.setMedalParentId(relation.getMedalParentId());
            vo.setMedalId(medal.getId());
            vo.setMedalName(medal.getName());
            vo.setMedalImgUrl(medal.getImgUrl());
            vo.setLevel(medal.getLevel());
            result.add(vo);
        }
        return result;
    }

    @Override
    public AchievementMedalDetailVO getAchievementMedalDetail(Long userId, Long medalParentId) {
        AchievementMedalDetailVO vo = new AchievementMedalDetailVO();
        vo.setMedalParentId(medalParentId);
        vo.setUserId(userId);
        // fillUser dereferences the warm-level cache result, so a null result from
        // getUserWarmInfoCache throws here.
        UserWarmLevelInfoDTO warm = fillUser(userId);
        vo.setNickname(warm.getNickname());
        vo.setHeadImg(warm.getHeadImg());
        vo.setUserLevel(warm.getLevel());
        vo.setUserLevelImg(warm.getLevelUrl());
        // the levels come ordered from low to high; the current level is the highest one granted, 0 for none
        int currentLevel = 0;
        List<MedalLevelVO> levels = new ArrayList<>();
        // Scans all achievement medals, keeps the levels of this parent, and runs one relation
        // query per level.
        for (UserMedalInfoEntity medal : userMedalInfoMapper.getAllAchievementMedalInfo()) {
            if (!Objects.equals(medal.getParentId(), medalParentId)) {
                continue;
            }
            UserMedalRelationInfoEntity relation = userMedalRelationInfoMapper.getByUserIdAndMedalId(userId, medal.getId());
            MedalLevelVO level = new MedalLevelVO();
            level.setMedalParentId(medalParentId);
            level.setMedalId(medal.getId());
            level.setMedalName(medal.getName());
            level.setLevel(medal.getLevel());
            level.setDisplayIconUrl(medal.getImgUrl());
            // Every level is listed, with locked ones included. Example: levels 1, 2 and 3 with
            // relations for 1 and 2 give currentLevel 2, and level 3 is shown locked. A lone
            // relation for level 3 gives 3.
            level.setUnlock(relation != null);
            if (relation != null) {
                level.setGrantDateTime(relation.getCreateTime());
                currentLevel = Math.max(currentLevel, medal.getLevel());
            }
            levels.add(level);
        }
        vo.setCurrentLevel(currentLevel);
        vo.setMedalLevelList(levels);
        return vo;
    }

    /**
     * The user's nickname, head image and warm level.
     */
    private UserWarmLevelInfoDTO fillUser(Long userId) {
        UserWarmLevelInfoDTO warm = userWarmLevelService.getUserWarmInfoCache(userId);
        UserInfoDTO user = userService.getUserCache(userId);
        if (user != null) {
            warm.setNickname(user.getNickname());
            warm.setHeadImg(user.getHeadImg());
        }
        return warm;
    }

    @Override
    public CustomMedalDetailVO getCustomMedalDetail(Long userId, Long medalId) {
        // Null when the user holds no such custom medal. No user data is loaded in that case.
        CustomMedalDetailVO vo = userMedalRelationInfoMapper.getCustomMedalDetail(userId, medalId);
        if (vo == null) {
            return null;
        }
        vo.setUserId(userId);
        UserWarmLevelInfoDTO warm = fillUser(userId);
        vo.setNickname(warm.getNickname());
        vo.setHeadImg(warm.getHeadImg());
        vo.setUserLevel(warm.getLevel());
        vo.setUserLevelImg(warm.getLevelUrl());
        return vo;
    }

    @Override
    public PreviewMedalInfoVO getPreviewMedalInfo(Long userId) {
        PreviewMedalInfoVO vo = new PreviewMedalInfoVO();
        UserInfoDTO user = userService.getUserCache(userId);
        vo.setUserId(userId);
        if (user != null) {
            vo.setNickname(user.getNickname());
            vo.setHeadImg(user.getHeadImg());
        }
        // Selected lists the medals currently worn. My list offers only the custom medals still
        // usable.
        vo.setSelectedMedalList(userMedalRelationInfoMapper.getAllWearMedalInfo(userId));
        vo.setMyMedalList(userMedalRelationInfoMapper.getAllUsableCustomMedalInfo(userId));
        return vo;
    }

    /**
     * The medals worn, in the order given; the others are taken off.
     */
    @Override
    public Message saveWearMedal(SaveWearMedalParam param) {
        // Taking everything off first is what removes medals left out of the list. A null or empty
        // list leaves the user wearing none.
        userMedalRelationInfoMapper.unWearUserMedal(param.getUserId());
        if (param.getMedalId() != null) {
            for (int i = 0; i < param.getMedalId().size(); i++) {
                // Positions start at 1 in list order. For example, [11, 12] wears 11 at 1 and 12
                // at 2.
                userMedalRelationInfoMapper.wearMedal(param.getUserId(), param.getMedalId().get(i), i + 1);
            }
        }
        return Message.build(true);
    }

    @Override
    public MedalMainPageSimpleDTO getMainPageMedalDetail(Long userId) {
        throw new UnsupportedOperationException("UserMedalService.getMainPageMedalDetail is not implemented in this build");
    }
}
