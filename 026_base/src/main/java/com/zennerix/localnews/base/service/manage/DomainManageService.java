/*
 * Declares the management operations for base domains and their publish records: filtered lookups,
 * add, edit and delete by id, with write operations reporting outcome through a Message. The
 * scheduleCheckDomain method is the entry point that DomainMoniterAcquireTask calls once a minute
 * when its monitor switch is on.
 */
package com.zennerix.localnews.base.service.manage;

import com.zennerix.localnews.common.param.AddBaseDomainParam;
import com.zennerix.localnews.common.param.AddDomainPublishParam;
import com.zennerix.localnews.common.param.DomainListParam;
import com.zennerix.localnews.common.param.DomainPublishListParam;
import com.zennerix.localnews.common.param.EditBaseDomainParam;
import com.zennerix.localnews.common.param.EditDomainPublishParam;
import com.zennerix.localnews.common.vo.DomainInfoVO;
import com.zennerix.localnews.common.vo.DomainVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

public interface DomainManageService {
    /**
     * Takes the same filter type as list but returns every match as a plain List instead of a
     * PageWarper page.
     */
    List<DomainVO> listAll(DomainListParam domainListParam);

    PageWarper<DomainVO>list(DomainListParam domainListParam);

    Message add(AddBaseDomainParam addBaseDomainParam);

    Message edit(EditBaseDomainParam editBaseDomainParam);

    Message deleteOneDomain(Long id);

    /**
     * Publish records are listed as DomainInfoVO pages, a different view type from the DomainVO
     * used for base domains.
     */
    PageWarper<DomainInfoVO> publishList(DomainPublishListParam domainPublishListParam);

    Message publishAdd(AddDomainPublishParam addDomainPublishParam);

    Message publishEdit(EditDomainPublishParam editDomainPublishParam);

    Message deleteOneDomainPublish(Long id);

    /**
     * 定时任务 每分钟检测域名是否正常
     */
    void scheduleCheckDomain();
}
