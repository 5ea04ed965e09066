/*
 * MyBatis-Plus row of t_im_group. status, enable, globalStatus and globalMute are separate Integer
 * fields, alongside a member maximum and min/max virtual member counts.
 */
package com.zennerix.localnews.im.entity.group;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 群组
 */
@Data
@TableName("t_im_group")
public class ImGroupEntity {

    private Long id;

    private String name;

    private String areaCode;

    /**
     * GroupStatusEnum.match accepts this Integer directly, and a null status simply matches no
     * constant.
     */
    private Integer status;

    private Integer enable;

    private Integer globalStatus;

    private Integer globalMute;

    private String imgUrl;

    private Integer memberMaxNum;

    private Integer maxVirtualNum;

    private Integer minVirtualNum;

    private Date createTime;

    private Date modifyTime;
}
