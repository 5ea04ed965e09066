/*
 * Declares industry reads as a full list, as a page or by id, plus an update of an industry's
 * image, name and price that reports success as a Boolean.
 */
package com.zennerix.localnews.merchant.service;

import com.zennerix.localnews.merchant.dto.IndustryDTO;
import com.zennerix.localnews.merchant.param.IndustryInfoParam;
import com.zennerix.localnews.merchant.param.IndustryOperatorParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

public interface IndustryService {

    List<IndustryDTO> getListAll(IndustryInfoParam param);

    PageWarper<IndustryDTO> getListPage(IndustryInfoParam param);

    IndustryDTO getById(Long id);

    Boolean updatePrice(IndustryOperatorParam param);
}
