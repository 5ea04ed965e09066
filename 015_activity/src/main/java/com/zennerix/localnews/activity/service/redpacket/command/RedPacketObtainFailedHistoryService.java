package com.zennerix.localnews.activity.service.redpacket.command;

/**
 * Stores a failed claim attempt that was never scored.
 */
public interface RedPacketObtainFailedHistoryService {
    /**
     * 记录一次失败历史记录(不需要打分)
     *
     * @param userId      用户id
     * @param redPacketId 红包id
     * @param content     文本内容
     */
    void addOne(Long userId, Long redPacketId, String content, Integer channel);
}
