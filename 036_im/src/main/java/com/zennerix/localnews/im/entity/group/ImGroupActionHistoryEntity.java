/*
 * Row of t_im_group_action_history: an Integer action code applied to userId in groupId, with
 * operatorId recording who performed it.
 */
package com.zennerix.localnews.im.entity.group;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_im_group_action_history")
public class ImGroupActionHistoryEntity {
    private Long id;

    private Long groupId;

    private Integer action;

    private Long userId;

    private Long operatorId;

    private Date createTime;

}
