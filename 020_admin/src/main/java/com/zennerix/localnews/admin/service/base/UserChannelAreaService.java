/*
 * Declares a service interface with no methods, so it serves only as a type.
 */
package com.zennerix.localnews.admin.service.base;

public interface UserChannelAreaService {
}
