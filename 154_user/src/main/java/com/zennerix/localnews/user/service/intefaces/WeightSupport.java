package com.zennerix.localnews.user.service.intefaces;

/**
 * 具备权重的支持
 */
public interface WeightSupport {

    /***
     * 支持某种权重
     */
    String supportWeight();
}
