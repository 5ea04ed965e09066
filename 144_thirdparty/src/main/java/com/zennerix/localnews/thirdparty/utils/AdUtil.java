/*
 * Static helper whose only method returns a new, empty list, whatever count or ad type is passed.
 */
package com.zennerix.localnews.thirdparty.utils;

import com.zennerix.localnews.thirdparty.dto.AdvertDTO;

import java.util.ArrayList;
import java.util.List;

public class AdUtil {
    public static List<AdvertDTO> get3rdAds(int num, Byte adType) {
        return new ArrayList<>();
    }
}
