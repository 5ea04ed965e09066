/*
 * Declares one call that builds the posting page's entry data from an IndexPlusParam.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.dto.IndexPlusDTO;
import com.zennerix.localnews.news.model.param.IndexPlusParam;

/**
 * The quick entries of the posting page.
 */
public interface PublishEntryService {

    IndexPlusDTO index(IndexPlusParam param);
}
