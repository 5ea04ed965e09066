package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.param.HelpInfoQueryParam;
import com.zennerix.localnews.admin.vo.HelpInfo;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 帮助信息
 *
 */
public interface HelpInfoService {

    /**
     * 分页查询帮助信息
     *
     * @param commodityParam 分页查询对象
     * @return PageWarper<HelpInfo>
     */
    PageWarper<HelpInfo> getList(HelpInfoQueryParam commodityParam);

    /**
     * 获取帮助信息详情
     *
     * @param id 帮助信息 id
     * @return HelpInfo
     */
    HelpInfo getDetailById(Long id);

    /**
     * 新增或修改帮助信息
     *
     * @param commodityParam 帮助信息对象
     * @return Message
     */
    Message saveOrUpdate(HelpInfo commodityParam);
}
