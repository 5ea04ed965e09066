/*
 * Id, nickname and head image of one virtual user.
 */
package com.zennerix.localnews.im.vo;

import lombok.Data;

@Data
public class VirtualUserInfo {

    private Long id;

    private String nickname;

    private String headImg;
}
