/*
 * Fallback processer for message types with no registered handler: a fixed unsupported-type brief,
 * plus empty parse and build results.
 */
package com.zennerix.localnews.im.thirdpart.rongcloud;

import java.util.Map;

/**
 * 默认的处理
 */
public class DefaultProcesser extends AbstractRongCloudProcesser {

    @Override
    public String parseBrief(String jsonSource) {
        return "不支持的消息类型";
    }

    @Override
    public String parse(String jsonSource) {
        // Empty rather than null, unlike several typed processers.
        return "";
    }

    @Override
    public String build(Map<String, Object> resource) {
        return "";
    }

    @Override
    public String type() {
        return "default";
    }

}
