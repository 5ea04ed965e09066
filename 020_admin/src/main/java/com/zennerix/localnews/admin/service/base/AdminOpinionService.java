/*
 * Declares two admin operations on feedback data: a paged listing of AdminOpinionInfoDTO built
 * from an AdminOpinionInfoParam query, and a selective update of a single Feedback record that
 * returns an int.
 */
package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.dto.AdminOpinionInfoDTO;
import com.zennerix.localnews.admin.param.AdminOpinionInfoParam;
import com.zennerix.localnews.common.vo.Feedback;
import com.zennerix.newidea.component.vo.PageWarper;

public interface AdminOpinionService {
    /**
     * 查询参与爆料评论回复列表
     * @param adminOpinionInfoParam
     * @return
     */
    PageWarper<AdminOpinionInfoDTO> queryOpinions(AdminOpinionInfoParam adminOpinionInfoParam);

    /**
     * 设置参与爆料精选状态
     * @param feedback
     * @return
     */
    int updateByPrimaryKeySelective(Feedback feedback);
}
