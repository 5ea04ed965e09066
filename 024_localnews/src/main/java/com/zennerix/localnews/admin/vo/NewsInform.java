/*
 * Lombok data holder. The report fields (type, content, addTime) sit beside the handling fields
 * (result, reply, operator, operateTime), so one row covers both the complaint and its handling.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;

import lombok.Data;

/**
 * A user's report of a news item (news_inform) and how the console handled it.
 */
@Data
public class NewsInform {

    private Long id;

    private Long newsId;

    private Long userId;

    /**
     * 举报类型
     */
    private Byte type;

    /**
     * 举报内容
     */
    private String content;

    /**
     * 处理结果
     */
    private String result;

    /**
     * 回复
     */
    private String reply;

    /**
     * id of the admin who handled it
     */
    private Long operator;

    private Date addTime;

    private Date operateTime;
}
