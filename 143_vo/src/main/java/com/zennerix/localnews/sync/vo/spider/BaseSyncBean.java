/*
 * Gives every synced record a single Byte status field, which the spider and old-news beans
 * inherit.
 */
package com.zennerix.localnews.sync.vo.spider;

import lombok.Data;

/**
 * Common base of every record that passes the sync processer chain: the status decides removal
 * (0 or 2) or saving.
 */
@Data
public class BaseSyncBean {

    private Byte status;
}
