package com.zennerix.localnews.news.model.vo;

import lombok.Data;

/**
 * A virtual (vest) user.
 */
@Data
public class VirtualUser {

    private Long id;

    private String nickname;

    private String headImg;

    private Byte sex;

    private Integer type;
}
