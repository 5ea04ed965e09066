/*
 * Lombok data holder over userId, relationId and remindTime; remindTime is a mutable Date and is
 * stored as given.
 */
package com.zennerix.localnews.param;

import lombok.Data;

import java.util.Date;

/**
 * A help reminder task to schedule.
 */
@Data
public class HelpRemindParam {

    private Long userId;

    private Long relationId;

    private Date remindTime;
}
