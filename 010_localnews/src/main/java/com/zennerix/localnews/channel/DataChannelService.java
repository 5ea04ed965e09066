package com.zennerix.localnews.channel;

/**
 * 基础数据保存服务
 */
public interface DataChannelService<T> {

    /**
     * 数据保存
     *
     * @param data 数据信息
     */
    void save(T data);

    /**
     * 数据删除
     *
     * @param data 数据信息
     */
    void remove(T data);

    /**
     * 数据变更
     *
     * @param data 数据
     */
    boolean modify(T data);

    /**
     * 清理数据
     *
     * @param data 数据
     */
    default void clear(T data) {

    }

    /**
     * 支持的参数类型
     *
     * @return 该类型处理的参数类型
     */
    default Class<T> supports() {
        // Returns null unless overridden, so callers dispatching on the handled type must expect
        // null.
        return null;
    }
}
