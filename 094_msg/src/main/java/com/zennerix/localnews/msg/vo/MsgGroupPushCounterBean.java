/*
 * Serializable record of success, fail and callback counts tied to a group message through
 * groupMsgId.
 */
package com.zennerix.localnews.msg.vo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

/**
 * 群发消息统计实体
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MsgGroupPushCounterBean implements Serializable{
    private Long id;

    private Long groupMsgId;

    private Byte pushType;

    private Integer success;

    private Integer fail;

    private Integer callback;

    private Date createTime;

    private static final long serialVersionUID = 1L;

}
