package com.zennerix.localnews.im.activity;

import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.localnews.im.param.activity.RedPackageRemindParam;
import com.zennerix.newidea.component.bo.Message;

/**
 * 红包提醒服务
 */
public interface RedPacketReminderService {

    /**
     * 增加或去掉红包提醒操作
     *
     * @param param 参数
     * @return 结果
     */
    Message addOrRemoveRemind(RedPackageRemindParam param);

    /**
     * 用户是否开启了群红包提醒
     *
     * @param userId  用户ID
     * @param groupId 群ID
     * @return 结果
     */
    boolean enableRemind(Long userId, Long groupId);

    /**
     * 处理提醒计划
     */
    void processRemind();

    /**
     * 处理单个用户
     */
    void processUserRemind();

    /**
     * 添加红包提醒
     *
     * @param detailEntity 红包定义
     */
    void addRedpacketRemind(RedpacketPlanDetailEntity detailEntity);

    /**
     * 移除红包提醒
     *
     * @param id 红包详情ID
     */
    void removeRedpacketRemind(Long id);
}
