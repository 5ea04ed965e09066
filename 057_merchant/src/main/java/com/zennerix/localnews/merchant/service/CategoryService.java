/*
 * Declares creating a category and copying all categories into goods sample data.
 */
package com.zennerix.localnews.merchant.service;

import com.zennerix.localnews.merchant.param.CategoryCreateParam;
import com.zennerix.newidea.component.vo.Message;

public interface CategoryService {

    Message create(CategoryCreateParam categoryCreateParam);

    Message synchronizeGoodsData();
}
