/*
 * One user's claim: who claimed it, the num received and a preformatted claim time.
 */
package com.zennerix.localnews.im.dto.activity;

import lombok.Data;

@Data
public class RedPacketReceiveDTO {
    private Long userId;

    private String nickName;

    private String headImg;

    private Integer num;

    private String receiveTime;

}
