package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.msg.dto.AdminPushMessageDTO;
import com.zennerix.localnews.msg.dto.PushMessageStatistical;
import com.zennerix.localnews.msg.param.PushMessageParam;
import com.zennerix.localnews.msg.vo.AdminPushMessage;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Collection;

/**
 * 后台推送消息管理
 *
 */
public interface AdminPushMessageService {

    /**
     * 获取推送消息列表
     *
     * @param pushMessageParam
     *
     * @return
     */
    PageWarper<AdminPushMessageDTO> queryPushMessageList(PushMessageParam pushMessageParam);

    /**
     * 获取详情
     *
     * @param id
     *
     * @return
     */
    AdminPushMessage getDetail(Long id);

    /**
     * 添加或修改
     *
     * @param adminPushMessage
     *
     * @return
     */
    Message saveOrUpdatePushMessage(AdminPushMessage adminPushMessage);

    /**
     * 修改消息状态 (撤回，删除)
     *
     * @param id
     * @param status
     *
     * @return
     */
    Message updateStatusPushMessage(Long id, Byte status);

    /**
     * 测试消息推送
     *
     * @param id
     * @param userId
     *
     * @return
     */
    Message testPushMessage(Long id, Long userId);

    /**
     * 立即推送消息
     *
     * @param id
     * @return
     */
    Message immediatelyPushMessage(Long id);

    /**
     * 获取统计数据，前端展示的
     *
     * @param id
     *
     * @return
     */
    Collection<PushMessageStatistical> getStatistical(Long id);


    /**
     * 测试消息推送(多个用户)
     *
     * @param id
     * @param userId
     *
     * @return
     */
    Message testPushMessage(Long id, String userId);
}
