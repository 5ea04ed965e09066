package com.zennerix.localnews.thirdparty.service.pop.popinstance;

import com.zennerix.localnews.thirdparty.service.pop.popstrategy.PopStrategy;

import java.util.Map;

/**
 * @Desc: Pop弹窗接口类，通过设置参数判断是否弹窗
 */
public interface Pop {
    /**
     * 责任链的下一个弹窗处理类
     * @return 下一个弹窗处理类
     */
    Pop next();

    /**
     * 责任链对象
     * @param next 下一个成为链节点的弹窗处理类
     */
    void setNext(Pop next);

    /**
     * 弹窗处理
     * @param popParam 弹窗参数对象
     */
    void process(PopContext popParam);

    /**
     * Pop筛选前过滤
     * @param context 弹窗参数
     * @return 是否筛选
     */
    boolean beforeFilter(PopContext context);

    /**
     * Pop筛选后操作
     * @param context 弹窗参数
     */
    void afterFilter(PopContext context);


    /**
     * 设置Pop弹窗筛选策略
     * @param popStrategy 弹窗筛选策略
     */
    void setPopStrategy(PopStrategy popStrategy);

    /**
     * 接口处设置参数base
     * @param param 参数
     */
    void setParam(Map<String, Object> param);
}
