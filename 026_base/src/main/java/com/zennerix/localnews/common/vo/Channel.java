package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.Data;

@Data
public class Channel {
    private Long id;
    private String code;
    private String name;
    private Integer mobileType;
    private Date createTime;
}
