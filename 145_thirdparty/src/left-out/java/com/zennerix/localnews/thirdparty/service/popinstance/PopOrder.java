/*
 * Gives each pop class a fixed rank in a static map that is filled once at class load; get looks a
 * class up by its exact Class object.
 */
package com.zennerix.localnews.thirdparty.service.popinstance;

import com.zennerix.localnews.thirdparty.service.popinstance.impl.ActivityPop;
import com.zennerix.localnews.thirdparty.service.popinstance.impl.AdvertPop;
import com.zennerix.localnews.thirdparty.service.popinstance.impl.DefaultPop;
import com.zennerix.localnews.thirdparty.service.popinstance.impl.HomePagePop;
import com.zennerix.localnews.thirdparty.service.popinstance.impl.PerfectInformationPop;
import com.zennerix.localnews.thirdparty.service.popinstance.impl.RedPackagePop;
import com.zennerix.localnews.thirdparty.service.popinstance.impl.VersionPop;
import com.zennerix.localnews.thirdparty.service.popinstance.impl.VipPop;
import com.zennerix.localnews.thirdparty.service.popinstance.impl.VotePop;
import com.zennerix.localnews.thirdparty.service.popinstance.impl.WithdrawPop;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * 弹窗顺序
 *
 */
public class PopOrder {
    /**
     * Written only by the static block below; get only reads it.
     */
    private static Map<Class<? extends Pop>, Integer> popOrderMap = Maps.newHashMap();

    static {
        popOrderMap.put(VersionPop.class, 1);
        popOrderMap.put(ActivityPop.class, 2);
        popOrderMap.put(VotePop.class, 3);
        popOrderMap.put(HomePagePop.class, 4);
        popOrderMap.put(RedPackagePop.class, 5);
        popOrderMap.put(WithdrawPop.class, 6);
        popOrderMap.put(PerfectInformationPop.class, 7);
        popOrderMap.put(AdvertPop.class, 8);
        popOrderMap.put(VipPop.class, 9);
        // 999 is far above the others' 1 to 9, so in ascending order DefaultPop comes after every
        // other pop.
        popOrderMap.put(DefaultPop.class, 999);
    }

    /**
     * A class missing from the map yields null, and unboxing that to int throws
     * NullPointerException; a subclass of a listed pop also misses, because the lookup is by exact
     * class.
     */
    public static int get(Class<? extends Pop> clazz) {
        return popOrderMap.get(clazz);
    }
}
