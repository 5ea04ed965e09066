/*
 * A user id with one activity time; the two-argument constructor sets both.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;

import lombok.Data;

@Data
public class UserActive {
    private Long userId;
    private Date activeTime;

    public UserActive(Long userId, Date activeTime) {
        this.userId = userId;
        this.activeTime = activeTime;
    }

    public UserActive() {
    }
}
