package com.zennerix.localnews.im.entity.group;

import java.util.Date;
import lombok.Data;

@Data
public class ImGroupMemberEntity {

    private Long id;

    private Long groupId;

    private Long userId;

    private String nickName;

    private String headImg;

    private Integer type;

    private Integer status;

    private Date createTime;
}
