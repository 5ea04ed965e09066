/*
 * MyBatis-Plus entity of t_reply_prohibited_word with Lombok accessors; each row holds one word
 * and its creation time.
 */
package com.zennerix.localnews.news.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A prohibited word of replies (评论违禁词).
 */
@Data
@TableName(value = "t_reply_prohibited_word")
public class ReplyProhibitedWordEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO ids come from the database and are written back into this field after an insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 违禁词 */
    private String word;

    private Date createTime;
}
