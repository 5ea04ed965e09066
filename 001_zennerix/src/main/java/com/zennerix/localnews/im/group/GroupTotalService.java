package com.zennerix.localnews.im.group;

import com.zennerix.localnews.im.entity.group.ImGroupEntity;
import com.zennerix.localnews.im.entity.group.ImGroupTotalEntity;
import com.zennerix.newidea.component.bo.Message;

/**
 * @description: 群信息
 */
public interface GroupTotalService {

    /**
     * 初始化群信息
     *
     * @param group
     */
    void init(ImGroupEntity group);

    /**
     * 重新设置群容量
     *
     * @param groupId
     * @param maxMember
     */
    void resetMaxMember(Long groupId, Integer maxMember);


    /**
     * 修改群成员
     *
     * @param groupId
     * @return
     */
    Message addMember(Long groupId);

    /**
     * 修改群成员
     *
     * @param groupId
     * @param count
     * @return
     */
    Message addMember(Long groupId, Integer count);

    /**
     * 群数据
     *
     * @param groupId
     * @return
     */
    ImGroupTotalEntity getTotal(Long groupId);

    /**
     * 増加红包发送数量
     *
     * @param groupId
     * @param count
     */
    void addRedpacket(Long groupId, Integer count);
}
