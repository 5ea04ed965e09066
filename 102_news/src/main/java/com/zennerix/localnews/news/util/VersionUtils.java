package com.zennerix.localnews.news.util;

import com.zennerix.newidea.component.tools.StringUtils;

/**
 * <p>版本比较工具类</p>
 */
public class VersionUtils {


    /**
     * 版本比较
     * @param curVersion 当前版本
     * @param version 版本
     * @return 1-curVersion大于version 0-相等 -1-小于version
     */
    public static int isHighVersion(String curVersion, String version) {
        //若curVersion为空，version不为空，则返回 -1
        if(curVersion == null && version != null) {
            // A null current version counts as lower than any given version.
            return -1;
        }
        //若curVersion不为空，version为空，则返回 1
        if(curVersion != null && version == null) {
            return 1;
        }
        //两者相等（包括均为空）时直接判断相等
        if(StringUtils.equals(curVersion, version)) {
            // Covers both nulls, so the comparison below only sees two non-null, differing values.
            return 0;
        }
        return StringUtils.compareVersion(curVersion, version);
    }

}
