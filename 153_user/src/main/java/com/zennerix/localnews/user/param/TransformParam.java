/*
 * Transfer of a number from one user to a target user, in an area and at a given time;
 * BasicParam's fields are left out of equals.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.localnews.common.vo.BasicParam;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class TransformParam extends BasicParam {
    private Integer num;
    private Long targetUserId;
    private Long userId;
    private String areaCode;
    private Date presentTime;
}
