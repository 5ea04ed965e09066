/*
 * Row of t_redpacket_remind_message: content due at sendTime for a plan detail and relation id,
 * with sendFlag as an Integer marker.
 */
package com.zennerix.localnews.im.entity.activity;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_redpacket_remind_message")
public class RedpacketRemindMessageEntity {
    private Long id;

    private Long detailId;

    private Long relationId;

    private String content;

    private Date sendTime;

    private Integer sendFlag;

}
