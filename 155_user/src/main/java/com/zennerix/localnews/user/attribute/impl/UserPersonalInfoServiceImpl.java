/*
 * Works out which parts of a user's profile are filled in as bits of a Long, and judges from the
 * stored value whether the profile counts as complete. initUserInfoCompleteStatus only reads the
 * User it is given and returns the new value for the caller to store, as DeprecatedServiceImpl
 * does. checkInfoCompleteStatus loads the user and reads the stored infoCompleteState, so it sees
 * a change only after that value has been written.
 */
package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.UserPersonalInfoService;

import com.zennerix.localnews.common.constant.InfoCombineStateEnum;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.UserAccountMaterialGuideDTO;
import com.zennerix.localnews.user.dto.UserPersonalInfoDTO;
import com.zennerix.localnews.user.param.CustomTagParam;
import com.zennerix.localnews.user.param.NewbieGuideParam;
import com.zennerix.localnews.user.param.OrderPrivacyChangeParam;
import com.zennerix.localnews.user.param.UserBirthParam;
import com.zennerix.localnews.user.param.UserEmotionParam;
import com.zennerix.localnews.user.param.UserHeadImgParam;
import com.zennerix.localnews.user.param.UserHomeTownParam;
import com.zennerix.localnews.user.param.UserIntroductionParam;
import com.zennerix.localnews.user.param.UserJobParam;
import com.zennerix.localnews.user.param.UserNicknameParam;
import com.zennerix.localnews.user.param.UserPhoneParam;
import com.zennerix.localnews.user.param.UserSexParam;
import com.zennerix.localnews.user.param.UserTagParam;
import com.zennerix.localnews.user.param.UserWechatParam;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * UserPersonalInfoService has no implementation in the code this build was made from. initUserInfoCompleteStatus
 * and checkInfoCompleteStatus work out / read the user's completed profile parts; the other methods fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleUserPersonalInfoServiceImpl")
public class UserPersonalInfoServiceImpl implements UserPersonalInfoService {

    /**
     * Used only by checkInfoCompleteStatus to load the user row.
     */
    @Resource
    private UserMapper userMapper;

    @Override
    public void asyncProcessing(User user, boolean updateCache, boolean checkInfoCompletion) {
        throw new UnsupportedOperationException("UserPersonalInfoService.asyncProcessing is not implemented in this build");
    }

    @Override
    public Message doUpdateHeadImg(UserHeadImgParam userHeadImgParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateHeadImg is not implemented in this build");
    }

    @Override
    public Message doUpdateNickname(UserNicknameParam userNicknameParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateNickname is not implemented in this build");
    }

    @Override
    public Message doUpdateBirth(UserBirthParam userBirthParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateBirth is not implemented in this build");
    }

    @Override
    public Message doUpdateHometown(UserHomeTownParam userHomeTownParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateHometown is not implemented in this build");
    }

    @Override
    public Message doUpdateEmotion(UserEmotionParam userEmotionParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateEmotion is not implemented in this build");
    }

    @Override
    public Message doUpdateJob(UserJobParam userJobParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateJob is not implemented in this build");
    }

    @Override
    public Message doUpdatePersonalProfile(UserIntroductionParam userIntroductionParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdatePersonalProfile is not implemented in this build");
    }

    @Override
    public Message doUpdateUserTag(UserTagParam userTagParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserTag is not implemented in this build");
    }

    @Override
    public Message doUpdateUserPhone(UserPhoneParam userPhoneParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserPhone is not implemented in this build");
    }

    @Override
    public Message doUpdateUserSex(UserSexParam userSexParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserSex is not implemented in this build");
    }

    @Override
    public Message doUpdateUserWechat(UserWechatParam userWechatParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserWechat is not implemented in this build");
    }

    @Override
    public Message doUpdateNewbieGuideInfo(NewbieGuideParam newbieGuideParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateNewbieGuideInfo is not implemented in this build");
    }

    @Override
    public UserPersonalInfoDTO getUserPersonalInfo(Long userId) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getUserPersonalInfo is not implemented in this build");
    }

    /**
     * Nothing here clears a bit, so a field emptied later keeps its bit from the previous state.
     * Example: a stored state of null, a head image flagged isTempHeadImg 1, a non-blank nickname
     * with isTempNickName null and sex 2 set only the NICKNAME and SEX bits.
     */
    @Override
    public Long initUserInfoCompleteStatus(User updatedUser) {
        // keeps the parts already recorded and sets those the user row shows filled in
        Long state = null == updatedUser.getInfoCompleteState() ? 0L : updatedUser.getInfoCompleteState();
        // A head image counts only when it is non-blank and not marked temporary; a null
        // isTempHeadImg counts as not temporary because Byte.equals(null) is false.
        if (StringUtils.isNotBlank(updatedUser.getHeadImg()) && !Byte.valueOf((byte) 1).equals(updatedUser.getIsTempHeadImg())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.HEAD_IMG.getIndex());
        }
        // The nickname follows the same rule with isTempNickName.
        if (StringUtils.isNotBlank(updatedUser.getNickname()) && !Byte.valueOf((byte) 1).equals(updatedUser.getIsTempNickName())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.NICKNAME.getIndex());
        }
        // The null check comes first because comparing with 1 unboxes sex; only 1 and 2 mark the
        // part, so 0 or any other value leaves it unset.
        if (null != updatedUser.getSex() && (1 == updatedUser.getSex() || 2 == updatedUser.getSex())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.SEX.getIndex());
        }
        // isNotBlank treats whitespace-only text as empty, so a hometown code made of spaces does
        // not count.
        if (StringUtils.isNotBlank(updatedUser.getHometownCode())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.HOMETOWN.getIndex());
        }
        // Job title and personal profile follow the same non-blank rule, with no temporary flag.
        if (StringUtils.isNotBlank(updatedUser.getJobTitle())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.JOB.getIndex());
        }
        if (StringUtils.isNotBlank(updatedUser.getPersonalProfile())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.PERSONAL_PROFILE.getIndex());
        }
        // The result is never null, even when the user had no stored state.
        return state;
    }

    /**
     * The threshold follows the number of InfoCombineStateEnum constants: with N constants the
     * getInfoCompleteStatus value must be at least N-1, so adding a constant makes every stored
     * state one step harder to pass.
     */
    @Override
    public Boolean checkInfoCompleteStatus(Long userId) {
        // true while fewer than 2 parts of the profile are missing
        User user = userMapper.selectByPrimaryKey(userId);
        // An unknown user id counts as not complete rather than failing.
        if (null == user) {
            return false;
        }
        // If the enum had six constants, a value of 5 would give 6-5=1 and true, and a value of 4
        // would give 2 and false.
        return InfoCombineStateEnum.values().length - InfoCombineStateEnum.getInfoCompleteStatus(user.getInfoCompleteState()) < 2;
    }

    @Override
    public Message saveCustomTag(CustomTagParam customTagParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.saveCustomTag is not implemented in this build");
    }

    @Override
    public Boolean getCompleteInformationWindow(Long userId) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getCompleteInformationWindow is not implemented in this build");
    }

    @Override
    public Boolean orderPrivacyChange(OrderPrivacyChangeParam orderPrivacyChangeParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.orderPrivacyChange is not implemented in this build");
    }

    @Override
    public UserAccountMaterialGuideDTO getAccountMaterialGuide(Long userId) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getAccountMaterialGuide is not implemented in this build");
    }
}
