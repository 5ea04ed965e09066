/*
 * Processer for the real-time location sharing quit message. It gives a fixed brief label and a
 * fixed parsed text that ignores the source, and builds nothing.
 */
package com.zennerix.localnews.im.thirdpart.rongcloud;

import com.zennerix.localnews.im.enums.ObjectNameEnum;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class RLQuitProcesser extends AbstractRongCloudProcesser {


    @Override
    public String parseBrief(String jsonSource) {
        return "[实时位置共享的退出消息]";
    }

    @Override
    public String parse(String jsonSource) {
        return "退出共享位置";
    }

    @Override
    public String build(Map<String, Object> resource) {
        // Null, because no content is built for this type.
        return null;
    }

    @Override
    public String type() {
        return ObjectNameEnum.RL_QUIT.getObjectName();
    }
}
