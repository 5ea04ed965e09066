/*
 * Declares one lookup that returns a province string for an address string.
 */
package com.zennerix.localnews.service;

public interface LocationService {
    String getProvince(String address);
}
