/*
 * Exposes the string device id that EquipmentStrategy hashes into a shard suffix.
 */
package com.zennerix.localnews.common.vo;

public interface IEquipmentSharding {
    String getId();
}
