/*
 * Records one change of a user's warm value, with its type, remark and time.
 */
package com.zennerix.localnews.user.vo.warmlevel;

import java.util.Date;

import lombok.Data;

@Data
public class UserWarmValueFlow {
    private Long userId;
    private Integer warmValue;
    private String type;
    private String remark;
    private Date createTime;
}
