/*
 * Declares the admin operations on news channels: paged listing, lookup by id, a status change by
 * id, and adding a channel.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.param.AdminNewsKindParam;
import com.zennerix.localnews.news.model.vo.AdminNewsKind;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 新闻频道管理service
 */
public interface AdminNewsKindService {

    PageWarper<AdminNewsKind> queryNewsKinds(AdminNewsKindParam param);

    AdminNewsKind selectByPrimaryKey(Long id);

    int updateNewsKindStatus(Long id, Byte status);

    int addNewsKind(AdminNewsKind adminNewsKind);
}
