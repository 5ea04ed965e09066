/*
 * Row of t_im_group_black pairing a group id with a user id and the entry's creation time.
 */
package com.zennerix.localnews.im.entity.group;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_im_group_black")
public class ImGroupBlackEntity {
    private Long id;

    private Long groupId;

    private Long userId;

    private Date createTime;

}
