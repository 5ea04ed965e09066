package com.zennerix.localnews.admin.service.medal;

import com.zennerix.localnews.admin.param.medal.MedalQueryParam;
import com.zennerix.localnews.admin.param.medal.SaveCustomMedalParam;
import com.zennerix.localnews.admin.vo.medal.CustomMedalDetailVO;
import com.zennerix.localnews.admin.vo.medal.CustomMedalSelectVO;
import com.zennerix.localnews.admin.vo.medal.MedalListVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 勋章管理
 */
public interface MedalManageService {

    /**
     * 自定义勋章列表
     * @param medalQueryParam 查询参数
     * @return 分页勋章列表数据
     */
    PageWarper<MedalListVO> getCustomMealList(MedalQueryParam medalQueryParam);

    /**
     * 保存自定义勋章信息
     * @param customMedalParam 保存勋章参数
     * @return 处理结果
     */
    Message saveOrUpdateCustomMedal(SaveCustomMedalParam customMedalParam);

    /**
     * 获取上架的自定义勋章数据
     * @param name 勋章名称
     * @param isLongTime 是否是长期勋章
     * @return 勋章列表数据
     */
    List<CustomMedalSelectVO> getUsableCustomMedalList(String name, Integer isLongTime);

    /**
     * 获取勋章详情
     * @param id 勋章id
     * @return 详情数据
     */
    CustomMedalDetailVO getMedalDetail(Long id);

    /**
     * 下线过期的勋章
     */
    void offlineExpiredCustomMedal();
}
