/*
 * Lombok row type for one medal grant, written and read by MedalGrantMapper. Its Integer status is
 * the code that MedalGrantMapper.changeStatus moves between values.
 */
package com.zennerix.localnews.admin.entity.medal;

import lombok.Data;

import java.util.Date;

/**
 * A grant of a custom medal to users (user_medal_grant_info); the user ids are kept comma separated.
 */
@Data
public class MedalGrantRecord {
    private Long id;
    private Long medalId;
    private String grantUserIds;
    private Date grantTime;
    private Integer status;
    private Long creatorId;
    private Date createTime;
}
