package com.zennerix.localnews.vo;

import lombok.Data;

/**
 * 帖子图片
 */
@Data
public class PostImgVo {

    /** IMG / VIDEO */
    private String type;

    private String imgUrl;
}
