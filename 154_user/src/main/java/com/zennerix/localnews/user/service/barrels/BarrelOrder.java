/*
 * Gives each recommendation barrel class a fixed rank through a static lookup table. Ranks run
 * from 1 to 6, and a lower number comes first under Spring ordering. Any class that is not in the
 * table gets Ordered.LOWEST_PRECEDENCE (Integer.MAX_VALUE), so it sorts after every listed barrel.
 */
package com.zennerix.localnews.user.service.barrels;

import com.zennerix.localnews.user.service.barrels.alternative.AlternativeEmergencyNativeBarrel;
import com.zennerix.localnews.user.service.barrels.alternative.AlternativeNearByNativeBarrel;
import com.zennerix.localnews.user.service.barrels.alternative.AlternativeSameCityNativeBarrel;
import com.zennerix.localnews.user.service.barrels.weight.WeightDataPreloadNativeBarrel;
import com.zennerix.localnews.user.service.barrels.weight.WeightEmergencyNativeBarrel;
import com.zennerix.localnews.user.service.barrels.weight.WeightSameCityNativeBarrel;

import java.util.HashMap;
import java.util.Map;

import org.springframework.core.Ordered;

/**
 * Order in which the recommendation barrels run: the data preload first, then same city, then
 * the fallbacks.
 */
public final class BarrelOrder {

    /**
     * Filled once in the static block and only read afterwards. Keys are exact classes, so a
     * subclass of a listed barrel is not found and falls to the lowest precedence.
     */
    private static final Map<Class<?>, Integer> ORDER = new HashMap<>();

    static {
        ORDER.put(WeightDataPreloadNativeBarrel.class, 1);
        ORDER.put(WeightSameCityNativeBarrel.class, 2);
        ORDER.put(WeightEmergencyNativeBarrel.class, 3);
        ORDER.put(AlternativeSameCityNativeBarrel.class, 4);
        ORDER.put(AlternativeNearByNativeBarrel.class, 5);
        ORDER.put(AlternativeEmergencyNativeBarrel.class, 6);
    }

    private BarrelOrder() {
    }

    /**
     * Example: WeightSameCityNativeBarrel gives 2, and an unlisted class gives Integer.MAX_VALUE.
     */
    public static int get(Class<?> clazz) {
        return ORDER.getOrDefault(clazz, Ordered.LOWEST_PRECEDENCE);
    }
}
