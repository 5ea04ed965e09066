package com.zennerix.localnews.admin.service.medal;

import com.zennerix.localnews.admin.param.medal.UserCustomMedalParam;
import com.zennerix.localnews.admin.vo.medal.UserMedalInfoVO;
import com.zennerix.newidea.component.vo.Message;

/**
 * 用户后台勋章管理
 */
public interface UserMedalManageService {

    /**
     * 获取用户勋章信息用于后台展示
     * @param userId 用户id
     * @return 用户后台勋章信息
     */
    UserMedalInfoVO getUserMedalInfo(Long userId);

    /**
     * 移除用户自定义勋章
     * @param userCustomMedalParam 移除参数
     * @return 移除结果
     */
    Message removeUserCustomMedal(UserCustomMedalParam userCustomMedalParam);

    /**
     * 获取用户勋章数量
     * @param userId 用户id
     * @return 勋章数量
     */
    int getUserMedalNum(Long userId);
}
