/*
 * Declares the admin news operations: paged queries, edits and status changes by one id or a list
 * of ids, adding news and accounts, review, kind lists, fetching spider content and the wechat
 * account list. Return types mix row counts, Json, Message and void, so callers must read the
 * result of each method on its own terms.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.enums.ShowLevelEnum;
import com.zennerix.localnews.news.model.dto.AdminAccountQueryDto;
import com.zennerix.localnews.news.model.dto.ContentDTO;
import com.zennerix.localnews.news.model.param.AdminAccountAddParam;
import com.zennerix.localnews.news.model.param.AdminAccountQueryParam;
import com.zennerix.localnews.news.model.param.AdminCrawlingParam;
import com.zennerix.localnews.news.model.param.AdminNewsAddParam;
import com.zennerix.localnews.news.model.param.AdminNewsParam;
import com.zennerix.localnews.news.model.param.AdminNewsUpdateParam;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.model.vo.AdminNewsKind;
import com.zennerix.localnews.news.model.vo.AdminNewsOverView;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 管理后台新闻服务
 */
public interface AdminNewsService {

    PageWarper<AdminNewsOverView> queryNews(AdminNewsParam adminNewsParam);

    int updateByPrimaryKeySelective(AdminNews adminNews);

    /**
     * Ids arrive as a string array, and one status byte applies to all of them.
     */
    int updateNewsStatusByIds(String[] ids, Byte status);

    AdminNews selectByPrimaryKey(Long id);

    Json addNews(AdminNewsAddParam newsParam);

    Json updateNews(AdminNewsUpdateParam newsUpdateParam);

    List<AdminNewsKind> getAllKind();

    Json settingLevel(ShowLevelEnum showLevelEnum, Long id);

    ContentDTO getSpiderContent(AdminCrawlingParam param);

    Message addAccount(AdminAccountAddParam adminAccountAddParam);

    void review(Long id, Byte review);

    /**
     * Here the ids come as one string, unlike the array that updateNewsStatusByIds takes.
     */
    void batchReview(String ids, Byte review);

    Long getCreateId();

    int deleteNewsById(Long id);

    PageWarper<AdminAccountQueryDto> listWechatAccount(AdminAccountQueryParam adminAccountQueryParam);

    void deleteWechatAccountById(Long id);
}
