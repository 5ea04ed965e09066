/*
 * Row of t_im_group_area linking imGroupId to one areaCode; ImGroupEntity also keeps its own
 * areaCode column.
 */
package com.zennerix.localnews.im.entity.group;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_im_group_area")
public class ImGroupAreaEntity {

    private Long id;

    private Long imGroupId;

    private String areaCode;

    private Date createTime;
}
