/*
 * Mutable holder of the record that the chain's processers share; a change one processer makes is
 * seen by every processer after it.
 */
package com.zennerix.localnews.processer;

import com.zennerix.localnews.sync.vo.spider.BaseSyncBean;

/**
 * Carries one record through the processer chain.
 *
 * @param <T> type of the record
 */
public class ProcesserContext<T extends BaseSyncBean> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
