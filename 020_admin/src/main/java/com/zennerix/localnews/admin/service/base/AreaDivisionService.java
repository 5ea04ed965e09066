package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.common.dto.AreaDivisionDTO;
import com.zennerix.localnews.admin.dto.AreaDivisionDetailDTO;

import java.util.List;

/**
 * Area division lookups, by parent code for child nodes or by a single code for a tree view.
 */
public interface AreaDivisionService {

    /**
     * 根据父节点获取 当前节点的信息
     *
     * @param areaCode
     * @return
     */
    List<AreaDivisionDTO> listAreaDivisionDTO(String areaCode);

    /**
     * 根据code返回单个 树结构视图
     *
     * @param code
     * @return
     */
    AreaDivisionDetailDTO getAreaDivisionDTO(String code);
}
