/*
 * Carries one warm-level equity row: display title and content, images for the unlocked and locked
 * states and the equity itself, and the level threshold.
 */
package com.zennerix.localnews.user.vo.warmlevel;

import lombok.Data;

/**
 * An equity of the warm levels (table user_warm_equity_detail): open from minLevel on.
 */
@Data
public class WarmEquityDetail {

    private Long id;

    /** A WarmValueEquityEnum name. */
    private String type;

    private Integer minLevel;

    private String title;

    private String content;

    private String unlockImg;

    private String lockImg;

    private String equityImg;
}
