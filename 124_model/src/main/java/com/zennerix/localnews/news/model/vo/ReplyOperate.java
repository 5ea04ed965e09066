/*
 * Holds an update to one reply's hot flag and time, owner-only visibility and status, keyed by
 * replyId and carrying newsId for INewsIdSharding.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.localnews.common.vo.INewsIdSharding;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class ReplyOperate implements INewsIdSharding {
    private Long replyId;
    private Integer hotReply;
    private Integer displayOwner;
    private Date hotReplyTime;
    private Long newsId;
    @ApiModelProperty("状态")
    private Byte status;
}
