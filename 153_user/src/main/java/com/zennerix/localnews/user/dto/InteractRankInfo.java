/*
 * Row type of UserMapper.selectInteractRankInfo, which MyBatis fills through the Lombok setters.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

/**
 * 评论排行的一行：用户及其评论数
 */
@Data
public class InteractRankInfo {
    private Long id;
    private String nickName;
    private String headImg;
    private Integer replyNum;
}
