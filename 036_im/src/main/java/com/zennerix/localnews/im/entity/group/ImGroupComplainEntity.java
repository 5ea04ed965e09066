/*
 * Row of t_im_group_complain: free-text content a user filed against a group, with its creation
 * time.
 */
package com.zennerix.localnews.im.entity.group;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_im_group_complain")
public class ImGroupComplainEntity {
    private Long id;

    private Long groupId;

    private Long userId;

    private String content;

    private Date createTime;

}
