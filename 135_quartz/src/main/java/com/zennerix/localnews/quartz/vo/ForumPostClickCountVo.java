/*
 * Lombok data bean holding one post's id, click count and status.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;


/**
 * 帖子点击数
 */
@Data
public class ForumPostClickCountVo {

    private Long id;
    private Integer clickCount;
    private Integer status;
}
