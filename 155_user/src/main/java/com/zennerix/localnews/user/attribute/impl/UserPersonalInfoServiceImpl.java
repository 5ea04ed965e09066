package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.UserPersonalInfoService;

import com.zennerix.localnews.common.constant.InfoCombineStateEnum;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.tools.BitOperatorUtil;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserPersonalInfoService has no implementation in the code this build was made from. initUserInfoCompleteStatus
 * and checkInfoCompleteStatus work out / read the user's completed profile parts; the other methods fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleUserPersonalInfoServiceImpl")
public class UserPersonalInfoServiceImpl implements UserPersonalInfoService {

    @Resource
    private UserMapper userMapper;

    @Override
    public void asyncProcessing(com.zennerix.localnews.user.vo.User user, boolean updateCache, boolean checkInfoCompletion) {
        throw new UnsupportedOperationException("UserPersonalInfoService.asyncProcessing is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateHeadImg(com.zennerix.localnews.user.param.UserHeadImgParam userHeadImgParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateHeadImg is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateNickname(com.zennerix.localnews.user.param.UserNicknameParam userNicknameParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateNickname is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateBirth(com.zennerix.localnews.user.param.UserBirthParam userBirthParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateBirth is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateHometown(com.zennerix.localnews.user.param.UserHomeTownParam userHomeTownParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateHometown is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateEmotion(com.zennerix.localnews.user.param.UserEmotionParam userEmotionParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateEmotion is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateJob(com.zennerix.localnews.user.param.UserJobParam userJobParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateJob is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdatePersonalProfile(com.zennerix.localnews.user.param.UserIntroductionParam userIntroductionParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdatePersonalProfile is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserTag(com.zennerix.localnews.user.param.UserTagParam userTagParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserTag is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserPhone(com.zennerix.localnews.user.param.UserPhoneParam userPhoneParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserPhone is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserSex(com.zennerix.localnews.user.param.UserSexParam userSexParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserSex is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserWechat(com.zennerix.localnews.user.param.UserWechatParam userWechatParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserWechat is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateNewbieGuideInfo(com.zennerix.localnews.user.param.NewbieGuideParam newbieGuideParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateNewbieGuideInfo is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.UserPersonalInfoDTO getUserPersonalInfo(java.lang.Long userId) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getUserPersonalInfo is not implemented in this build");
    }

    @Override
    public java.lang.Long initUserInfoCompleteStatus(com.zennerix.localnews.user.vo.User updatedUser) {
        // keeps the parts already recorded and sets those the user row shows filled in
        Long state = null == updatedUser.getInfoCompleteState() ? 0L : updatedUser.getInfoCompleteState();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(updatedUser.getHeadImg()) && !Byte.valueOf((byte) 1).equals(updatedUser.getIsTempHeadImg())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.HEAD_IMG.getIndex());
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(updatedUser.getNickname()) && !Byte.valueOf((byte) 1).equals(updatedUser.getIsTempNickName())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.NICKNAME.getIndex());
        }
        if (null != updatedUser.getSex() && (1 == updatedUser.getSex() || 2 == updatedUser.getSex())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.SEX.getIndex());
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(updatedUser.getHometownCode())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.HOMETOWN.getIndex());
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(updatedUser.getJobTitle())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.JOB.getIndex());
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(updatedUser.getPersonalProfile())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.PERSONAL_PROFILE.getIndex());
        }
        return state;
    }

    @Override
    public Boolean checkInfoCompleteStatus(Long userId) {
        // true while fewer than 2 parts of the profile are missing
        User user = userMapper.selectByPrimaryKey(userId);
        if (null == user) {
            return false;
        }
        return InfoCombineStateEnum.values().length - InfoCombineStateEnum.getInfoCompleteStatus(user.getInfoCompleteState()) < 2;
    }

    @Override
    public com.zennerix.newidea.component.vo.Message saveCustomTag(com.zennerix.localnews.user.param.CustomTagParam customTagParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.saveCustomTag is not implemented in this build");
    }

    @Override
    public java.lang.Boolean getCompleteInformationWindow(java.lang.Long userId) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getCompleteInformationWindow is not implemented in this build");
    }

    @Override
    public java.lang.Boolean orderPrivacyChange(com.zennerix.localnews.user.param.OrderPrivacyChangeParam orderPrivacyChangeParam) {
        throw new UnsupportedOperationException("UserPersonalInfoService.orderPrivacyChange is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.UserAccountMaterialGuideDTO getAccountMaterialGuide(java.lang.Long userId) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getAccountMaterialGuide is not implemented in this build");
    }
}
