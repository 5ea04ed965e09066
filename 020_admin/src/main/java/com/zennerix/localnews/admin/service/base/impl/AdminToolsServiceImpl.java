/*
 * Keeps the admin list of tools and the areas each tool is shown in, and lists the tooltip
 * strategies that are on hand. A tool row and its area rows are tied by the tool id. Saving writes
 * the tool first, so a new tool has an id before its areas are stamped with it. Deleting removes
 * the area rows before the tool row.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.domain.AdminToolsLocationMapper;
import com.zennerix.localnews.admin.domain.AdminToolsMapper;
import com.zennerix.localnews.admin.dto.TooltipStrategyDTO;
import com.zennerix.localnews.admin.param.ToolsInfoParam;
import com.zennerix.localnews.admin.param.ToolsParam;
import com.zennerix.localnews.admin.service.base.AdminToolsService;
import com.zennerix.localnews.thirdparty.service.tool.TooltipStrategy;
import com.zennerix.localnews.thirdparty.vo.Tools;
import com.zennerix.localnews.thirdparty.vo.ToolsLocation;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Tools (t_tools) and the areas they are shown in (t_tools_location).
 */
@Service
public class AdminToolsServiceImpl extends BaseService implements AdminToolsService {

    @Autowired
    private AdminToolsMapper adminToolsMapper;

    @Autowired
    private AdminToolsLocationMapper adminToolsLocationMapper;

    /**
     * Spring fills this map with every TooltipStrategy bean, keyed by bean name, so the names are
     * the only strategy data the console gets.
     */
    @Autowired
    private Map<String, TooltipStrategy> tooltipStrategies;

    @Override
    public PageWarper<Tools> getToolsList(ToolsParam toolsParam) {
        // PageHelper pages only the next query run on this thread, so nothing may run between this
        // call and the mapper call.
        PageHelper.startPage(toolsParam);
        return new PageWarper<>(adminToolsMapper.queryToolsList(toolsParam));
    }

    @Override
    public Tools getToolsById(Long toolsId) {
        return adminToolsMapper.selectByPrimaryKey(toolsId);
    }

    @Override
    public int updateToolsStatusById(List<String> toolsIdList, Byte state) {
        return adminToolsMapper.updateToolsStatusById(toolsIdList, state);
    }

    /**
     * Adds the tool when it has no id, else updates it; its area list replaces the stored one.
     */
    @Override
    public int saveOrUpdate(ToolsInfoParam param) {
        int result;
        if (param.getId() == null) {
            // The id is set on the param before the insert because the area rows below need it.
            param.setId(nextId());
            result = adminToolsMapper.insertSelective(param);
        } else {
            result = adminToolsMapper.updateByPrimaryKeySelective(param);
        }
        // Old area rows are deleted for updates and inserts alike, so the stored list always ends
        // up equal to the given one. A null or empty list leaves the tool with no areas.
        adminToolsLocationMapper.deleteByToolId(param.getId());
        if (CollectionUtils.isNotEmpty(param.getToolAreaList())) {
            // Each location is stamped with the tool id, since the caller's locations may carry
            // none or a stale one.
            for (ToolsLocation location : param.getToolAreaList()) {
                location.setToolId(param.getId());
            }
            adminToolsLocationMapper.insertToolsLocations(param.getToolAreaList());
        }
        return result;
    }

    @Override
    public int deleteTools(Long id) {
        // Areas go first, so no area row is left pointing at a removed tool.
        adminToolsLocationMapper.deleteByToolId(id);
        return adminToolsMapper.deleteByPrimaryKey(id);
    }

    @Override
    public List<TooltipStrategyDTO> getAllTooltipStrategy() {
        // Names are sorted so the list keeps a stable order no matter how the beans were
        // registered, for example "a", "b", "c".
        return tooltipStrategies.keySet().stream().sorted().map(name -> {
            TooltipStrategyDTO dto = new TooltipStrategyDTO();
            dto.setName(name);
            return dto;
        }).collect(Collectors.toList());
    }
}
