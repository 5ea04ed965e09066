/*
 * Row of t_im_group_member: one user in one group. It holds the nickname and avatar, userType,
 * status, muted and blockStatus flags, and join, leave, block and modify times.
 */
package com.zennerix.localnews.im.entity.group;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_im_group_member")
public class ImGroupMemberEntity {

    private Long id;

    private Long groupId;

    private Long userId;

    private String nickName;

    private String headImg;

    private Integer userType;

    private Integer status;

    private Integer muted;

    private Integer blockStatus;

    private Date blockTime;

    private Date joinTime;

    private Date leftTime;

    private Date modifyTime;
}
