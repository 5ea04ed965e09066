/*
 * A plain Lombok holder; amount is a whole Integer, while PayFlow keeps its amount as a
 * BigDecimal.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;

import lombok.Data;

/**
 * One line of a user's gold flow as the gold page shows it.
 */
@Data
public class FlowDetail {

    private Integer amount;

    private String content;

    private Date createTime;
}
