package com.zennerix.localnews.merchants.manage;

import com.zennerix.localnews.merchant.dto.BmInfoListDTO;
import com.zennerix.localnews.merchant.dto.CategoryInfoDTO;
import com.zennerix.localnews.merchant.dto.MerchantBmDetailDTO;
import com.zennerix.localnews.merchant.param.BmEditParam;
import com.zennerix.localnews.merchant.param.BmParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * Back-office management of bm entries and the top-level categories they are bound to.
 */
public interface BmManagerService {

    /**
     * bm列表
     * @param bmParam
     * @return
     */
    PageWarper<BmInfoListDTO> bmList(BmParam bmParam);

    /**
     * bm 指定类目编辑走一个接口
     * 新增走一个接口
     * 编辑走一个接口
     * @param bmEditParam
     */
    void saveAndEdit(BmEditParam bmEditParam);

    /**
     * 查询第一层级的类目列表
     * @return
     */
    List<CategoryInfoDTO> getCategoryInfo();

    /**
     * bm 详情
     * @param bmId
     * @return
     */
    @Deprecated
    MerchantBmDetailDTO bmDetail(Long bmId);
}
