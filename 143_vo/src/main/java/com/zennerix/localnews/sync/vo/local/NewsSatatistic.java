/*
 * Bundles news counters on a BaseSyncBean; the fields are protected, so subclasses and the package
 * can reach them directly.
 */
package com.zennerix.localnews.sync.vo.local;

import com.zennerix.localnews.sync.vo.spider.BaseSyncBean;
import lombok.Data;

@Data
public class NewsSatatistic extends BaseSyncBean {
    protected Integer recommends;
    protected Integer activeViews;
    protected Integer collects;
    protected Integer comments;
    protected Integer newClicks;
    protected Integer clicks;
}
