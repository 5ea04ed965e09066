package com.zennerix.localnews.user.param;

import java.util.Date;

import lombok.Data;

@Data
@lombok.EqualsAndHashCode(callSuper = false)
public class TransformParam extends com.zennerix.localnews.common.vo.BasicParam {
    private Integer num;
    private Long targetUserId;
    private Long userId;
    private String areaCode;
    private Date presentTime;
}
