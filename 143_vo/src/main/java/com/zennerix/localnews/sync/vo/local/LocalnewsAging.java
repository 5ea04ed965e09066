/*
 * Extends the news aging record with a province and an area code, and implements
 * IProvicneSharding.
 */
package com.zennerix.localnews.sync.vo.local;

import com.zennerix.localnews.common.vo.IProvicneSharding;
import lombok.Data;

@Data
public class LocalnewsAging extends NewsAging implements IProvicneSharding {
    private Long province;
    /**
     * 区域code
     */
    private String areaCode;
}
