/*
 * Row of t_redpacket_receive_record: a user's claim of num against one plan detail, referenced by
 * detailId.
 */
package com.zennerix.localnews.im.entity.activity;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_redpacket_receive_record")
public class RedpacketReceiveRecordEntity {
    private Long id;

    private Long detailId;

    private Long userId;

    private Integer num;

    private Date createTime;

}
