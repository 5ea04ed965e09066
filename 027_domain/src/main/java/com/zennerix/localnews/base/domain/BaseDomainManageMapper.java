/*
 * MyBatis mapper for the admin upkeep of domains and of the publish records that bind a domain to
 * a scene, view scene and app. It also reads the enabled publish records that lookups use.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.param.AddBaseDomainParam;
import com.zennerix.localnews.common.param.AddDomainPublishParam;
import com.zennerix.localnews.common.param.DomainListParam;
import com.zennerix.localnews.common.param.DomainPublishListParam;
import com.zennerix.localnews.common.param.EditBaseDomainParam;
import com.zennerix.localnews.common.param.EditDomainPublishParam;
import com.zennerix.localnews.common.vo.DomainInfoVO;
import com.zennerix.localnews.common.vo.DomainVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Domains (base_domain) and their publishing to scenes (base_domain_publish).
 */
@Mapper
public interface BaseDomainManageMapper {

    /**
     * The paging fields travel inside the filter object together with domain and status.
     */
    List<DomainVO> listDomain(DomainListParam param);

    int insertDomain(AddBaseDomainParam param);

    int updateDomain(EditBaseDomainParam param);

    /**
     * Publish records that point at a domain are removed through deletePublishByDomain, using this
     * same id as domainId.
     */
    int deleteDomain(@Param("id") Long id);

    int deletePublishByDomain(@Param("domainId") Long domainId);

    /**
     * Takes scene, view scene and status as the filter; the paging fields travel in the same
     * object.
     */
    List<DomainInfoVO> listPublish(DomainPublishListParam param);

    int insertPublish(AddDomainPublishParam param);

    /**
     * The id inside the param picks the record to change; the returned count is the number of rows
     * updated.
     */
    int updatePublish(EditDomainPublishParam param);

    int deletePublish(@Param("id") Long id);

    /**
     * 启用的发布记录(域名也启用)
     */
    List<DomainInfoVO> listEnabledPublish();
}
