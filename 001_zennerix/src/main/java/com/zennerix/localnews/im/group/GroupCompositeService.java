package com.zennerix.localnews.im.group;

import com.zennerix.egg.common.param.BaseAreaCodeParam;
import com.zennerix.localnews.im.dto.group.ImCrumbDTO;
import com.zennerix.localnews.im.dto.group.ImCrumbListDTO;
import com.zennerix.localnews.im.dto.group.ImGroupInfoDTO;
import com.zennerix.localnews.im.dto.group.ImNewCrumbDTO;
import com.zennerix.localnews.im.param.group.BaseGroupParam;
import com.zennerix.localnews.im.param.group.GroupListParam;

import java.util.List;

/**
 * @description: 社群组合服务
 */
public interface GroupCompositeService {

    /**
     * 获取群信息
     * @param param 参数
     * @return 群信息
     */
    ImGroupInfoDTO get(BaseGroupParam param);

    /**
     * 获取面包屑
     *
     * @param param 参数
     * @return
     */
    ImCrumbDTO getCrumb(BaseAreaCodeParam param);

    /**
     * 新版加载圈子
     * @param param 参数
     * @return
     */
    ImNewCrumbDTO newCrumb(BaseAreaCodeParam param);

    /**
     * 加载群列表
     * @param param
     * @return
     */
    List<ImCrumbListDTO> getGroupList(GroupListParam param);
}
