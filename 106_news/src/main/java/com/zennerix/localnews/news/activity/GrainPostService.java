package com.zennerix.localnews.news.activity;

import com.zennerix.egg.common.param.BaseAreaCodeParam;
import com.zennerix.localnews.news.model.dto.grain.GrainListDTO;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;
import com.zennerix.localnews.news.model.param.BasePostParam;
import com.zennerix.localnews.news.model.param.GrainPromotionParam;
import com.zennerix.localnews.news.model.param.activity.AddMockGrainParam;
import com.zennerix.newidea.component.bo.Message;

/**
 * 粮票领取业务
 */
public interface GrainPostService {

    /**
     * 推荐的粮票活动
     * @param param 请求参数
     * @return 推荐列表
     */
    GrainListDTO recommendIndex(BaseAreaCodeParam param);

    /**
     * Rebuilds the cached grain list for one area code.
     */
    void reloadGrainListCache(String areaCode);

    /**
     * 获取粮票活动
     * @param grainId 粮票活动ID
     * @return 粮票活动
     */
    @Deprecated
    ActivityGrainEntity getGrainPostEntity(Long grainId);

    /**
     * 获取最后一个粮票活动
     *
     * @param userId 用户ID
     * @return 粮票活动
     */
    ActivityGrainEntity getLastGrainPostEntity(Long userId);

    /**
     * 粮票领取
     * @param param 任务参数
     * @return 消息
     */
    Message grant(BasePostParam param);

    /**
     * 模拟粮票领取
     *
     * @param param 任务参数
     * @return 消息
     */
    Message addMockGrant(AddMockGrainParam param);

    /**
     * 是否参与过
     * @param id ID
     * @param userId 用户ID
     * @return true参与过，否则没有参与过
     */
    Boolean isJoin(Long id, Long userId);

    /**
     * 推广接口
     * @param param 推广参数
     * @return 推广消息
     */
    Message save(GrainPromotionParam param);

    /**
     * 申请支付成功
     *
     * @param orderNo 订单号
     * @param grainId 粮票ID
     * @return 消息
     */
    Message applyPaymentSuccess(String orderNo, Long grainId);

    /**
     * 申请支付失败
     *
     * @param grainId 粮票ID
     * @param errorMessage 错误消息
     * @return 消息
     */
    Message applyPaymentFailed(Long grainId, String errorMessage);

    /**
     * 申请审核通过
     *
     * @param grainId 粮票ID
     * @return 消息
     */
    Message applyApprovePass(Long grainId);

    /**
     * 申请审核拒绝
     *
     * @param grainId 粮票ID
     * @param rejectMessage 审核拒绝原因
     * @return 消息
     */
    Message applyApproveReject(Long grainId, String rejectMessage);
}
