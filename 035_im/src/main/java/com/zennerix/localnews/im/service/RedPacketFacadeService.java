/*
 * Exposes red-packet task creation and removal to outside callers, each with its own parameter
 * type and the shared Message result.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.param.CreateRedPacketTaskFacadeParam;
import com.zennerix.localnews.im.param.RemoveRedPacketTaskParam;
import com.zennerix.newidea.component.vo.Message;

/**
 * @Description 红包创建、删除三方提供接口
 */
public interface RedPacketFacadeService {

    Message createRedPacketTask(CreateRedPacketTaskFacadeParam param);

    Message removeRedPacketTask(RemoveRedPacketTaskParam param);
}
