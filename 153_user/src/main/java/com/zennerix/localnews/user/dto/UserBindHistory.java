/*
 * Record of one bind attempt saved by UserBindHistoryMapper.insertSelective. bindResult holds the
 * outcome, and source and platform say where the attempt came from.
 */
package com.zennerix.localnews.user.dto;

import java.util.Date;

import lombok.Data;

@Data
public class UserBindHistory {
    private Long userId;
    private String platform;
    private String nickname;
    private String headImg;
    private Integer bindResult;
    private String source;
    private Date createTime;
    private Long id;
}
