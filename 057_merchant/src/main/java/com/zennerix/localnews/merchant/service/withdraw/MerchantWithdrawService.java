/*
 * Declares merchant withdraw operations. These are a merchant submit whose result object carries
 * success or an error text, merchant and H5 pages of withdraw flows, one H5 detail, an admin page,
 * and an admin pass step returning a Message.
 */
package com.zennerix.localnews.merchant.service.withdraw;

import com.zennerix.localnews.merchant.dto.H5WithdrawDetail;
import com.zennerix.localnews.merchant.dto.MerchantH5WithdrawItemDTO;
import com.zennerix.localnews.merchant.dto.MerchantToWithdrawDTO;
import com.zennerix.localnews.merchant.entity.MerchantWithdrawFlow;
import com.zennerix.localnews.merchant.param.H5MerchantWithdrawListParam;
import com.zennerix.localnews.merchant.param.ManageMerchantWithdrawParam;
import com.zennerix.localnews.merchant.param.MerchantWithdrawFlowListParam;
import com.zennerix.localnews.merchant.param.MerchantWithdrawManageParam;
import com.zennerix.localnews.merchant.param.MerchantWithdrawParam;
import com.zennerix.localnews.merchant.vo.MerchantWithdrawManageFlowVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

public interface MerchantWithdrawService {

    /**
     * In the shown implementation, rejections come back inside the returned DTO with success
     * false, not as exceptions.
     */
    MerchantToWithdrawDTO withdraw(MerchantWithdrawParam param);

    PageWarper<MerchantH5WithdrawItemDTO> getH5WithdrawList(H5MerchantWithdrawListParam param);

    H5WithdrawDetail getH5WithdrawDetail(Long withdrawId);

    PageWarper<MerchantWithdrawFlow> getWithdrawList(MerchantWithdrawFlowListParam param);

    PageWarper<MerchantWithdrawManageFlowVO> getManageListByParam(MerchantWithdrawManageParam param);

    /**
     * Admin approval of one stored withdraw flow; the returned Message carries the outcome and its
     * text.
     */
    Message passWithdraw(ManageMerchantWithdrawParam param);
}
