/*
 * Declares admin operations on editor messages: one method covers both save and update, and others
 * fetch a full view by id, list basic views, or delete by id.
 */
package com.zennerix.localnews.news.post;

import com.zennerix.localnews.news.model.param.AdminEditorMessageParam;
import com.zennerix.localnews.news.model.vo.AdminBasicEditorMessage;
import com.zennerix.localnews.news.model.vo.AdminEditorMessage;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

public interface AdminEditorMessageService {
    int doSaveOrUpdateEditorMessage(AdminEditorMessageParam param);

    AdminEditorMessage getEditorMessage(Long editorMessageId);

    List<AdminBasicEditorMessage> listAll();

    /**
     * Gives the same basic view as listAll, but paged by PageParam.
     */
    PageWarper<AdminBasicEditorMessage> listPage(PageParam param);

    int deleteById(Long id);
}
