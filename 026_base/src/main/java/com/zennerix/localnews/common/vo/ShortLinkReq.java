/*
 * Carries a user id and a byte type that selects the kind of share link.
 */
package com.zennerix.localnews.common.vo;

import lombok.Data;

/**
 * Short link request for a user.
 */
@Data
public class ShortLinkReq {
    private Long userId;
    /** 1 收徒分享 2 唤醒分享 */
    private Byte type;
}
