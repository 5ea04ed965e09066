package com.zennerix.localnews.im.group;

import com.zennerix.localnews.im.dto.group.GroupNoticeDTO;
import com.zennerix.localnews.im.param.group.GroupNoticeChangeParam;
import com.zennerix.newidea.component.bo.Message;

/**
 * 组队公告
 */
public interface GroupNoticeService {

    /**
     * 保存公告
     * @param param 参数
     * @return 消息结果
     */
    Message setNotice(GroupNoticeChangeParam param);

    /**
     * 获取最新的有效公告(没有则 null)
     * @param groupId 群id
     * @return 最新公告
     */
    GroupNoticeDTO getEnableNotice(Long groupId);

}
