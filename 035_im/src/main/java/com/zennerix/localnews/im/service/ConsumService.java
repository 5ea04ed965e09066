/*
 * Single-method contract for activating a message consumer.
 */
package com.zennerix.localnews.im.service;

public interface ConsumService {
    /**
     * 激活消费者（消费未消费消息）
     */
    void active();
}
