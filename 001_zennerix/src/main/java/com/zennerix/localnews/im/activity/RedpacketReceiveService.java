package com.zennerix.localnews.im.activity;

import com.zennerix.localnews.im.dto.activity.RedPackageDetailDto;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.localnews.im.param.activity.OpenRedPackageParam;
import com.zennerix.localnews.im.param.activity.RedPackageDetailParam;

/**
 * 红包接受接口
 */
public interface RedpacketReceiveService {

    /**
     * 执行接受操作
     *
     * @param param 参数
     * @return 结果
     */
    RedPackageDetailDto executeOpen(OpenRedPackageParam param);

    /**
     * 获取红包详情
     *
     * @param param 参数
     * @return 结果
     */
    RedPackageDetailDto getDetail(RedPackageDetailParam param);

    /**
     * 创建红包数量
     *
     * @param detailEntity 红包明细
     */
    void createReceiveQueue(RedpacketPlanDetailEntity detailEntity);


    /**
     * 移除红包数量
     *
     * @param id 详情ID
     */
    void removeReceiveQueue(Long id);

    /**
     * 用户是否已经领取了
     *
     * @param redPackageId 红包ID
     * @param userId       用户ID
     * @return true or false
     */
    boolean isReceived(Long redPackageId, Long userId);
}
