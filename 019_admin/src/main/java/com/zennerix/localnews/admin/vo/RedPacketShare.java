/*
 * Lombok data holder of one red packet's share title, text, image and Byte type.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * 红包配置中的分享项
 */
@Data
public class RedPacketShare {

    private Long id;
    private Long redPacketId;
    private String title;
    private String content;
    private String imgUrl;
    private Byte type;
}
