package com.zennerix.localnews.im.entity.group;

import java.util.Date;
import lombok.Data;

/**
 * 群组
 */
@Data
public class ImGroupEntity {

    private Long id;

    private String name;

    private String areaCode;

    private Integer status;

    private Integer enable;

    private Integer globalStatus;

    private Integer memberMaxNum;

    private Integer maxVirtualNum;

    private Integer minVirtualNum;

    private Date createTime;

    private Date modifyTime;
}
