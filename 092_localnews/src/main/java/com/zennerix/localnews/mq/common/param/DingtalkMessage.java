/*
 * Lombok generates getters, setters, a builder and both constructors; DingtalkPushServiceImpl uses
 * scene as the key into its scene map to pick a webhook.
 */
package com.zennerix.localnews.mq.common.param;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A DingTalk robot message: its text and the scene (robot group) it goes to.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DingtalkMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 消息内容 */
    private String content;

    /** 推送场景，对应配置中的机器人 */
    private String scene;
}
