/*
 * A slim virtual user view that holds only the id, nickname, head image, sex and type.
 */
package com.zennerix.localnews.vo;

import lombok.Data;

/**
 * A virtual (vest) user.
 */
@Data
public class VirtualUserInfo {

    private Long id;

    private String nickname;

    private String headImg;

    private Byte sex;

    private Integer type;
}
