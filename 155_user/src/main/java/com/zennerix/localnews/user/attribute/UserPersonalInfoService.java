/*
 * Declares the operations on a user's personal profile. There is one doUpdate method for each
 * editable field, each taking its own parameter object. It also declares reads of the assembled
 * profile, completeness tracking, custom tags, order privacy changes and account promotion
 * guidance.
 */
package com.zennerix.localnews.user.attribute;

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
import com.zennerix.newidea.component.vo.Message;

public interface UserPersonalInfoService {

    /**
     * 异步处理
     *
     * @param user                修改前的用户信息
     * @param updateCache         是否需要更新缓存
     * @param checkInfoCompletion 是否需要刷新信息完善状态
     */
    void asyncProcessing(User user, boolean updateCache, boolean checkInfoCompletion);

    /**
     * Each doUpdate method receives only the fields of its own parameter type and reports the
     * outcome as a Message; none of them returns the updated User.
     */
    Message doUpdateHeadImg(UserHeadImgParam userHeadImgParam);

    Message doUpdateNickname(UserNicknameParam userNicknameParam);

    Message doUpdateBirth(UserBirthParam userBirthParam);

    Message doUpdateHometown(UserHomeTownParam userHomeTownParam);

    Message doUpdateEmotion(UserEmotionParam userEmotionParam);

    Message doUpdateJob(UserJobParam userJobParam);

    Message doUpdatePersonalProfile(UserIntroductionParam userIntroductionParam);

    Message doUpdateUserTag(UserTagParam userTagParam);

    Message doUpdateUserPhone(UserPhoneParam userPhoneParam);

    Message doUpdateUserSex(UserSexParam userSexParam);

    Message doUpdateUserWechat(UserWechatParam userWechatParam);

    Message doUpdateNewbieGuideInfo(NewbieGuideParam newbieGuideParam);

    /**
     * Read counterpart of the doUpdate methods, looked up by user id alone.
     */
    UserPersonalInfoDTO getUserPersonalInfo(Long userId);

    /**
     * Takes the user after an update, unlike asyncProcessing, which takes the state before it, and
     * yields a Long status.
     */
    Long initUserInfoCompleteStatus(User updatedUser);

    /**
     * Checks by user id only and answers with a Boolean, not the Long that
     * initUserInfoCompleteStatus returns.
     */
    Boolean checkInfoCompleteStatus(Long userId);

    /**
     * Custom tags use their own parameter type and, like the field updates, answer with a Message.
     */
    Message saveCustomTag(CustomTagParam customTagParam);

    /**
     * 获取完善资料窗口展示状态
     *
     * @param userId 用户id
     */
    Boolean getCompleteInformationWindow(Long userId);

    /**
     * 隐私订单修改
     *
     * @param orderPrivacyChangeParam 修改参数
     * @return
     */
    Boolean orderPrivacyChange(OrderPrivacyChangeParam orderPrivacyChangeParam);

    /**
     * 获取账号推广资料指导
     *
     * @param userId 用户id
     * @return
     */
    UserAccountMaterialGuideDTO getAccountMaterialGuide(Long userId);
}
