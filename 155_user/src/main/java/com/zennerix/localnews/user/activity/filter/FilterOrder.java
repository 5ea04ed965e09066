/*
 * Fixed run order for the invite award filters: the static block numbers the four filter classes 1
 * to 4, and InviteAwardFilter.getOrder looks up its own class here so the chain sorts filters by
 * these numbers.
 */
package com.zennerix.localnews.user.activity.filter;

import com.zennerix.localnews.user.activity.filter.impl.ActivitySwitchFilter;
import com.zennerix.localnews.user.activity.filter.impl.IPFilter;
import com.zennerix.localnews.user.activity.filter.impl.NewEquipmentFilter;
import com.zennerix.localnews.user.activity.filter.impl.RiskFilter;
import com.google.common.collect.Maps;

import java.util.Map;

class FilterOrder {
    private FilterOrder() {}

    private static Map<Class<? extends InviteAwardFilter>, Integer> orderMap = Maps.newHashMap();
    static {
        int index = 0;
        orderMap.put(ActivitySwitchFilter.class, ++index);
        orderMap.put(IPFilter.class, ++index);
        orderMap.put(NewEquipmentFilter.class, ++index);
        orderMap.put(RiskFilter.class, ++index);
    }

    /**
     * The lookup uses the exact class, so a class not put in the map, including a subclass of a
     * listed filter, gets null here.
     */
    static Integer getOrder(Class<? extends InviteAwardFilter> clasz) {
        return orderMap.get(clasz);
    }
}
