/*
 * Row of t_redpacket_remind linking a user to a group, with its creation time.
 */
package com.zennerix.localnews.im.entity.activity;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_redpacket_remind")
public class RedpacketRemindEntity {
    private Long id;

    private Long userId;

    private Long groupId;

    private Date createTime;

}
