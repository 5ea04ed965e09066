/*
 * Chain node that deletes data whose status is 0 or 2 through the data channel proxy and then
 * stops further processing for it. Data with any other status is passed on. The six types excluded
 * in match skip this node and go straight to the next one.
 */
package com.zennerix.localnews.processer.impl;

import com.zennerix.localnews.processer.AbstractProcesser;
import com.zennerix.localnews.processer.ProcesserContext;
import com.zennerix.localnews.sync.vo.local.AdminNews;
import com.zennerix.localnews.sync.vo.local.NewsRecommended;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;
import com.zennerix.localnews.sync.vo.local.NewsStatus;
import com.zennerix.localnews.sync.vo.spider.SpiderCouponGoods;
import com.zennerix.localnews.sync.vo.spider.SpiderForumPost;

import org.springframework.stereotype.Component;

/**
 * 删除处理器
 *
 */
@Component
public class RemoveProcesser extends AbstractProcesser {
    @Override
    protected boolean execute(ProcesserContext context) {
        //状态为0或2的数据执行删除，并终止后续处理
        if (context.getData().getStatus().byteValue() != 0 && context.getData().getStatus().byteValue() != 2) {
            // Any other status, such as 1, returns true and the context moves on. For matched data
            // getStatus must not be null, since byteValue is called on it.
            return true;
        }
        // Returning false after the removal keeps later nodes from handling a deleted item.
        dataChannelProxy.remove(context.getData());
        return false;
    }
    @Override
    public boolean match(Object data) {
        if (data instanceof SpiderCouponGoods) {
            return false;
        } else if (data instanceof NewsRecommended) {
            return false;
        } else if (data instanceof NewsStatistics) {
            return false;
        } else if (data instanceof AdminNews) {
            return false;
        } else if (data instanceof NewsStatus) {
            return false;
        } else if (data instanceof SpiderForumPost) {
            return false;
        }
        // Every type not listed above is checked for removal.
        return true;
    }
}
