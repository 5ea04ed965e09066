/*
 * Declares user home page operations: building a user's own page and the page another user sees,
 * sending a system message, and uploading, auditing and paging user cover images. An audit takes a
 * cover id, a status code and a memo.
 */
package com.zennerix.localnews.user.support;

import com.zennerix.localnews.user.dto.CustomerHomePageDTO;
import com.zennerix.localnews.user.dto.OneselfHomePageDTO;
import com.zennerix.localnews.user.model.dto.UserCoverListDTO;
import com.zennerix.localnews.user.param.UserCenterCoverParam;
import com.zennerix.localnews.user.param.UserCoverListParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

public interface HomePageService {

    OneselfHomePageDTO getOnselfHomePage(Long userId);

    CustomerHomePageDTO getCustomerHomePage(Long userId, Long customerId);

    Boolean sendSystemMessage(Long userId);

    Message uploadCover(UserCenterCoverParam param);

    Message auditUserCover(Long id, Integer status, String memo);

    PageWarper<UserCoverListDTO> getUserCoverList(UserCoverListParam param);
}
