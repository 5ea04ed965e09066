package com.zennerix.localnews.admin.convert;

/**
 * Converts a source of type T into a result of type K.
 */
public interface Converter<T, K> {

    /**
     * 转换函数
     *
     * @param source source
     * @return k
     */
    K convert(T source);
}
