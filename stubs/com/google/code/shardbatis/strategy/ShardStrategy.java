// Stand-in for the shardbatis library (no registry serves it): the table-routing strategy contract.
package com.google.code.shardbatis.strategy;

public interface ShardStrategy {

    /**
     * Returns the physical table for baseTableName, given the mapper's parameter object and statement id.
     */
    String getTargetTableName(String baseTableName, Object params, String mapperId);
}
