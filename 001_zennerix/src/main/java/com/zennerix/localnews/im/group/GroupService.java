package com.zennerix.localnews.im.group;

import com.zennerix.localnews.im.dto.group.GroupAreaCodeDTO;
import com.zennerix.localnews.im.dto.group.GroupManageListItemDTO;
import com.zennerix.localnews.im.dto.group.GroupRuntimeInfoDTO;
import com.zennerix.localnews.im.dto.group.ImGroupDTO;
import com.zennerix.localnews.im.param.group.ChangeEnableParam;
import com.zennerix.localnews.im.param.group.ComplainGroupParam;
import com.zennerix.localnews.im.param.group.GroupManageQueryParam;
import com.zennerix.localnews.im.param.group.SaveGroupParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;

import java.util.List;

/**
 * Handles group management, from status changes and saving to complaints and runtime info and its
 * cache.
 */
public interface GroupService {


    /**
     * 分页查询
     *
     * @param param 参数
     * @return 分页结果
     */
    IPageModel<GroupManageListItemDTO> query(GroupManageQueryParam param);


    /**
     * 状态修改
     *
     * @param param 参数
     * @return 处理结果
     */
    Message changeStatus(ChangeEnableParam param);

    /**
     * Switches whole-group mute using the same ChangeEnableParam as changeStatus.
     */
    Message changeGlobalMute(ChangeEnableParam param);

    /**
     * 新增或者更新群组
     *
     * @param saveGroupParam 参数
     * @return 处理结果
     */
    Message saveOrUpdate(SaveGroupParam saveGroupParam);

    /**
     * 举报群聊
     *
     * @param param 参数
     * @return 处理结果
     */
    Message complain(ComplainGroupParam param);


    /**
     * 获取群组
     *
     * @param groupId 群id
     * @return 群实体
     */
    ImGroupDTO getGroupEntity(Long groupId);


    /**
     * 加载群当前运行信息
     *
     * @param groupId 群id
     * @return 服务实体
     */
    GroupRuntimeInfoDTO loadGroupRuntimeInfo(Long groupId);

    /**
     * 重置群当前运行信息
     *
     * @param groupId
     * @return
     */
    GroupRuntimeInfoDTO reloadRuntimeCache(Long groupId);

    /**
     * 补全群区域信息
     * @param areaCodeList
     * @return
     */
    List<GroupAreaCodeDTO> fillAreaInfo(List<String> areaCodeList);
}
