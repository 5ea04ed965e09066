/*
 * Delegates to currentUserId of the admin SecurityUtils and returns its value unchanged; this
 * class cannot be instantiated.
 */
package com.zennerix.localnews.news.util;

/**
 * The news console's view of the admin login user, which the admin console's token filter keeps
 * (admin.utils.SecurityUtils).
 */
public class SecurityUtils {

    private SecurityUtils() {
    }

    /**
     * The id of the admin user of this request; 0 when nobody is logged in.
     */
    public static Long getAdminUserId() {
        return com.zennerix.localnews.admin.utils.SecurityUtils.currentUserId();
    }
}
