package com.zennerix.localnews.news.enums;

/**
 * 类型转换
 * @param <T>
 * @param <K>
 */
public interface Converter<T, K> {

    /**
     * 类型转换
     */
    K convert(T t);
}
