package com.zennerix.localnews.convert;

/**
 * 数据转换器
 *
 */
public interface Converter<T, K> {

    /**
     * 数据转换
     *
     * @param t
     * @return
     */
    K convert(T t);

}
