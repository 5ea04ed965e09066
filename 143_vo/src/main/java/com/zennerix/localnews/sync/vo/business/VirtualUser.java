/*
 * Holds a vest user's id, nickname, head image and a Byte state.
 */
package com.zennerix.localnews.sync.vo.business;

import lombok.Data;

/**
 * A virtual (vest) user row (virtual_user).
 */
@Data
public class VirtualUser {

    private Long id;
    private String nickname;
    private String headImg;
    private Byte state;
}
