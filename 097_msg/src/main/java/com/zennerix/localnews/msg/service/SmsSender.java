/*
 * Common send contract for SMS providers, returning a status array for each message.
 */
package com.zennerix.localnews.msg.service;

/**
 * 抽象接口，封装不同短信服务供应商的实现细节
 */
public interface SmsSender {
    String[] send(String phone, String msg);
}
