/*
 * MyBatis mapper for pay flow table maintenance: create a table, read one table's status as a
 * column-to-value map, and alter a table.
 */
package com.zennerix.localnews.quartz.domain;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PayFlowQuartzMapper {

    void createTable(Map<String, Object> params);

    Map<String, Object> loadTableStatus(String tableName);

    void alterTableIncrement(Map<String, Object> values);

}
