package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.dto.TooltipStrategyDTO;
import com.zennerix.localnews.admin.param.ToolsInfoParam;
import com.zennerix.localnews.admin.param.ToolsParam;
import com.zennerix.localnews.thirdparty.vo.Tools;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 极客工具服务
 */
public interface AdminToolsService {
    /**
     * 查询工具列表
     * @param toolsParam
     * @return
     */
    PageWarper<Tools> getToolsList(ToolsParam toolsParam);

    /**
     * 根据工具id查询工具信息
     * @param toolsId
     * @return
     */
    Tools getToolsById(Long toolsId);

    /**
     * 根据工具id修改工具的状态
     * @param toolsIdList
     * @param state
     * @return
     */
    int updateToolsStatusById(List<String> toolsIdList, Byte state);

    /* 新增/修改工具信息
     * @param personifyParam
     * @return
     */
    int saveOrUpdate(ToolsInfoParam personifyParam);

    /**
     * 删除
     * @param id
     * @return
     */
    int deleteTools(Long id);

    /**
     * 查询所有小组件策略获取
     *
     * @return
     */
    List<TooltipStrategyDTO> getAllTooltipStrategy();
}
