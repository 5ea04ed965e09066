/*
 * Declares the admin operations on prohibited words: a paged list, one call that either inserts or
 * updates, and a delete that reports its outcome as a Message.
 */
package com.zennerix.localnews.news.manage;

import com.zennerix.localnews.news.model.dto.manage.ProhibitedWordDTO;
import com.zennerix.localnews.news.model.param.manage.ProhibitedWordSaveOrEditParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.vo.PageParam;

/**
 * 运营后台违禁词管理
 */
public interface AdminProhibitedWordManageService {

    IPageModel<ProhibitedWordDTO> getPageList(PageParam pageParam);

    Boolean saveOrEdit(ProhibitedWordSaveOrEditParam param);

    Message delete(Long id);
}
