/*
 * Fills in the pay-flow specifics for the per-month table splitting in the abstract base. It
 * provides the base table name and three mapper calls: create a table with a starting
 * auto-increment, read a table's status map, and set a table's next auto-increment.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.zennerix.localnews.quartz.domain.PayFlowQuartzMapper;
import com.zennerix.localnews.quartz.service.AbstractSplitTablePerMonthService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 积分流水按月分表：表名为 pay_flow_yyyyMM
 */
@Service
public class PayFlowQuartzServiceImpl extends AbstractSplitTablePerMonthService {

    @Autowired
    private PayFlowQuartzMapper payFlowQuartzMapper;

    @Override
    protected String getDefaultTableName() {
        return "pay_flow";
    }

    @Override
    protected void createTable(String tableName, long autoIncrement) {
        Map<String, Object> params = new HashMap<>();
        // The keys tableName and autoIncrement are what the mapper statement reads;
        // alterTableIncrement below uses the same two keys.
        params.put("tableName", tableName);
        params.put("autoIncrement", autoIncrement);
        payFlowQuartzMapper.createTable(params);
    }

    @Override
    protected Map<String, Object> loadTableStatus(String tableName) {
        // Returns the mapper's status map unchanged; the base class reads whatever columns it
        // needs from it.
        return payFlowQuartzMapper.loadTableStatus(tableName);
    }

    @Override
    protected void alterTableIncrement(String nextTableName, long nextTableCount) {
        Map<String, Object> values = new HashMap<>();
        values.put("tableName", nextTableName);
        values.put("autoIncrement", nextTableCount);
        payFlowQuartzMapper.alterTableIncrement(values);
    }
}
