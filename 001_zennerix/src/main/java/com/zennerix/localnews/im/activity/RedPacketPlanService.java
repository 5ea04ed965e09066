package com.zennerix.localnews.im.activity;

import com.zennerix.localnews.im.param.IdParam;
import com.zennerix.localnews.im.dto.activity.ImTimingRedPacketPlanDTO;
import com.zennerix.localnews.im.param.activity.ChangeRedPackageStatusParam;
import com.zennerix.localnews.im.param.activity.CreateTimingRedPacketPlanParam;
import com.zennerix.localnews.im.param.activity.UpdateTimingRedPacketPlanParam;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;

/**
 * 红包计划服务
 */
public interface RedPacketPlanService {

    /**
     * 根据群ID、查询红包计划
     *
     * @param groupId 群ID
     * @return 计划列表
     */
    List<ImTimingRedPacketPlanDTO> getPlanListByGroupId(Long groupId);

    /**
     * 创建红包计划
     *
     * @param param 参数
     * @return 响应
     */
    Message createPlan(CreateTimingRedPacketPlanParam param);

    /**
     * 修改红包计划
     *
     * @param param 请求参数
     * @return 响应结果
     */
    Message changePlan(UpdateTimingRedPacketPlanParam param);

    /**
     * 移除红包计划
     *
     * @param idParam 参数
     * @return 响应结果
     */
    Message remove(IdParam idParam);

    /**
     * 改变红包计划是否可用
     *
     * @param param 参数
     * @return 结果
     */
    Message changeStatus(ChangeRedPackageStatusParam param);

    /**
     * 处理计划
     */
    void processPlan();
}
