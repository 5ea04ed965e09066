package com.zennerix.localnews.im.entity.group;

import java.util.Date;
import lombok.Data;

@Data
public class ImGroupAreaEntity {

    private Long id;

    private Long imGroupId;

    private String areaCode;

    private Date createTime;
}
