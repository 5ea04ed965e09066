package com.zennerix.localnews.user.medal;

import com.zennerix.localnews.user.dto.medal.MedalMainPageSimpleDTO;
import com.zennerix.localnews.user.model.param.medal.SaveWearMedalParam;
import com.zennerix.localnews.user.model.vo.medal.AchievementMedalDetailVO;
import com.zennerix.localnews.user.model.vo.medal.CustomMedalDetailVO;
import com.zennerix.localnews.user.model.vo.medal.MyMedalVO;
import com.zennerix.localnews.user.model.vo.medal.OthersMedalVO;
import com.zennerix.localnews.user.model.vo.medal.PreviewMedalInfoVO;
import com.zennerix.newidea.component.vo.Message;

/**
 * Entry point for reading medal pages and details and for saving which medals a user wears.
 */
public interface UserMedalService {

    /**
     * Medal view of another user, as opposed to the caller's own view returned by getMyMedal.
     */
    OthersMedalVO getOthersMedal(Long userId);

    /**
     * Medal view for the user's own page.
     */
    MyMedalVO getMyMedal(Long userId);

    /**
     * 获取成就勋章详情
     *
     * @param userId  userId
     * @param medalId medalId
     * @return medalDetail
     */
    AchievementMedalDetailVO getAchievementMedalDetail(Long userId, Long medalId);

    /**
     * 获取功能勋章详情
     *
     * @param userId  userId
     * @param medalId medalId
     * @return medalDetail
     */
    CustomMedalDetailVO getCustomMedalDetail(Long userId, Long medalId);

    /**
     * 获取预览勋章信息
     *
     * @param medalId medalId
     * @return 获取预览勋章信息
     */
    PreviewMedalInfoVO getPreviewMedalInfo(Long medalId);

    /**
     * 保存或修改用户佩戴的勋章
     *
     * @param saveWearMedalParam saveWearMedalParam
     * @return Message
     */
    Message saveWearMedal(SaveWearMedalParam saveWearMedalParam);

    /**
     * 获取用户主页展示勋章
     *
     * @param userId userId
     * @return 主页展示勋章
     */
    MedalMainPageSimpleDTO getMainPageMedalDetail(Long userId);
}
