/*
 * Per-user count num, paired with the user's id and nickname.
 */
package com.zennerix.localnews.im.entity;

import lombok.Data;

/**
 * 马甲号收到的未回复消息统计
 */
@Data
public class VirtualUserBean {

    private Long userId;

    private String nickName;

    private Integer num;
}
