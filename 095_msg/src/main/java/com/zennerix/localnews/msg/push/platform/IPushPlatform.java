/*
 * Contract for each push channel: push delivers one message to a list of devices, and getType
 * names the platform the implementation serves.
 */
package com.zennerix.localnews.msg.push.platform;

import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.vo.UserDeviceBean;

import java.util.List;

public interface IPushPlatform {

    /**
     * 推送消息到指定的设备
     *
     * @param pushMessage 推送消息
     * @param userDevice  目标设备
     */
    void push(PushMessage pushMessage, List<UserDeviceBean> userDevice);

    /**
     * 获取平台的类型
     *
     * @return 平台类型
     */
    PlatformTypeEnum getType();
}
