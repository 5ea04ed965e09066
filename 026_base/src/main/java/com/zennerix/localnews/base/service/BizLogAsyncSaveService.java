/*
 * Contract for saving one map of string keys to string values.
 */
package com.zennerix.localnews.base.service;

import java.util.Map;

public interface BizLogAsyncSaveService {

    void save(Map<String, String> map);

}
