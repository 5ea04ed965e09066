/*
 * Lombok data holder of a forum post's id, title, text, author, area, status code and creation
 * time.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;
import lombok.Data;

/**
 * 帖子(评论详情中展示的原帖信息)
 */
@Data
public class ForumPost {

    private Long id;
    private String title;
    private String textField;
    private Long userId;
    private String areaCode;
    private Byte status;
    private Date createTime;
}
