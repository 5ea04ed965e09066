package com.zennerix.localnews.im.activity;

import com.zennerix.localnews.im.dto.activity.RedPackageDto;
import com.zennerix.localnews.im.dto.activity.RedPackageStatusDto;
import com.zennerix.localnews.im.param.activity.RedPackageStatusParam;
import com.zennerix.localnews.im.param.group.BaseGroupParam;

/**
 * 红包详情服务
 */
public interface RedPacketDetailService {

    /**
     * 获取即将到来的红包
     *
     * @param param 参数
     * @return 结果
     */
    RedPackageDto getClosestRedpacket(BaseGroupParam param);


    /**
     * 获取用户红包状态，判断用户是否获取了红包
     *
     * @param param 参数
     * @return 结果
     */
    RedPackageStatusDto getUserRedpacketStatus(RedPackageStatusParam param);

    /**
     * 根据详情ID获取详情状态
     *
     * @param redPackageDetailId 红包详情ID
     * @return 状态Dto
     */
    RedPackageStatusDto getStatus(Long redPackageDetailId);

    /**
     * 移除红包详情
     *
     * @param id 计划ID
     */
    void removePlanDetail(Long id);

    /**
     * 创建红包详情
     *
     * @param id 计划ID
     */
    void createPlanDetail(Long id);

    /**
     * 关闭红包详情
     *
     * @param id 详情ID
     */
    void closePlanDetail(Long id);

    /**
     * 处理状态转换计划
     */
    void processStatusPlan();
}
