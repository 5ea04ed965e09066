package com.zennerix.localnews.processer;

import org.springframework.core.Ordered;

/**
 * 处理器接口
 */
public interface IProcesser extends Ordered {

    /**
     * 处理数据
     *
     * @param context
     */
    void process(ProcesserContext context);

    /**
     * 是否匹配
     *
     * @param data
     * @return
     */
    boolean match(Object data);

    /**
     * 下一个处理器
     *
     * @return
     */
    IProcesser next();

    /**
     * 设置下一个处理器
     * @param processer
     */
    void setNext(IProcesser processer);

}
