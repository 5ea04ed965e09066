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
    public void asyncProcessing(com.zennerix.localnews.user.vo.User arg0, boolean arg1, boolean arg2) {
        throw new UnsupportedOperationException("UserPersonalInfoService.asyncProcessing is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateHeadImg(com.zennerix.localnews.user.param.UserHeadImgParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateHeadImg is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateNickname(com.zennerix.localnews.user.param.UserNicknameParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateNickname is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateBirth(com.zennerix.localnews.user.param.UserBirthParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateBirth is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateHometown(com.zennerix.localnews.user.param.UserHomeTownParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateHometown is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateEmotion(com.zennerix.localnews.user.param.UserEmotionParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateEmotion is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateJob(com.zennerix.localnews.user.param.UserJobParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateJob is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdatePersonalProfile(com.zennerix.localnews.user.param.UserIntroductionParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdatePersonalProfile is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserTag(com.zennerix.localnews.user.param.UserTagParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserTag is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserPhone(com.zennerix.localnews.user.param.UserPhoneParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserPhone is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserSex(com.zennerix.localnews.user.param.UserSexParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserSex is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserWechat(com.zennerix.localnews.user.param.UserWechatParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserWechat is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateNewbieGuideInfo(com.zennerix.localnews.user.param.NewbieGuideParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateNewbieGuideInfo is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.UserPersonalInfoDTO getUserPersonalInfo(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getUserPersonalInfo is not implemented in this build");
    }

    @Override
    public java.lang.Long initUserInfoCompleteStatus(com.zennerix.localnews.user.vo.User arg0) {
        // keeps the parts already recorded and sets those the user row shows filled in
        Long state = null == arg0.getInfoCompleteState() ? 0L : arg0.getInfoCompleteState();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(arg0.getHeadImg()) && !Byte.valueOf((byte) 1).equals(arg0.getIsTempHeadImg())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.HEAD_IMG.getIndex());
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(arg0.getNickname()) && !Byte.valueOf((byte) 1).equals(arg0.getIsTempNickName())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.NICKNAME.getIndex());
        }
        if (null != arg0.getSex() && (1 == arg0.getSex() || 2 == arg0.getSex())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.SEX.getIndex());
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(arg0.getHometownCode())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.HOMETOWN.getIndex());
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(arg0.getJobTitle())) {
            state = BitOperatorUtil.setBitToLong(state, InfoCombineStateEnum.JOB.getIndex());
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(arg0.getPersonalProfile())) {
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
    public com.zennerix.newidea.component.vo.Message saveCustomTag(com.zennerix.localnews.user.param.CustomTagParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.saveCustomTag is not implemented in this build");
    }

    @Override
    public java.lang.Boolean getCompleteInformationWindow(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getCompleteInformationWindow is not implemented in this build");
    }

    @Override
    public java.lang.Boolean orderPrivacyChange(com.zennerix.localnews.user.param.OrderPrivacyChangeParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.orderPrivacyChange is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.UserAccountMaterialGuideDTO getAccountMaterialGuide(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getAccountMaterialGuide is not implemented in this build");
    }
}
