/*
 * Maintains editor messages and keeps the news and forum post tables in step with them. Save picks
 * insert or update from the id. Update and delete first write through AdminEditorMessageMapper,
 * then apply the same change to news rows via AdminNewsMapper and to post rows via
 * AdminForumPostMapper. Each returned count is the editor message table's own count; the news and
 * post counts are only logged.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.convert.impl.EditorMessageConverter;
import com.zennerix.localnews.news.domain.AdminEditorMessageMapper;
import com.zennerix.localnews.news.domain.AdminForumPostMapper;
import com.zennerix.localnews.news.domain.AdminNewsMapper;
import com.zennerix.localnews.news.model.param.AdminEditorMessageParam;
import com.zennerix.localnews.news.model.vo.AdminBasicEditorMessage;
import com.zennerix.localnews.news.model.vo.AdminEditorMessage;
import com.zennerix.localnews.news.service.AdminEditorMessageService;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminEditorMessageServiceImpl extends BaseService implements AdminEditorMessageService {
    private final EditorMessageConverter editorMessageConverter;
    private final AdminEditorMessageMapper adminEditorMessageMapper;
    private final AdminNewsMapper newsMapper;
    private final AdminForumPostMapper adminForumPostMapper;
    @Autowired
    public AdminEditorMessageServiceImpl(EditorMessageConverter editorMessageConverter, AdminEditorMessageMapper adminEditorMessageMapper, AdminNewsMapper newsMapper, AdminForumPostMapper adminForumPostMapper) {
        this.editorMessageConverter = editorMessageConverter;
        this.adminEditorMessageMapper = adminEditorMessageMapper;
        this.newsMapper = newsMapper;
        this.adminForumPostMapper = adminForumPostMapper;
    }

    /**
     * A null id and an id of 0 both mean a new message, so a param with id 0 is inserted through
     * the converter and never touches the news or post tables.
     */
    @Override
    public int doSaveOrUpdateEditorMessage(AdminEditorMessageParam param) {
        if(Objects.isNull(param.getId())||param.getId()==0L){
            AdminEditorMessage adminEditorMessage = editorMessageConverter.convert(param);
            return adminEditorMessageMapper.insertSelective(adminEditorMessage);
        }else{
            AdminEditorMessage adminEditorMessage = new AdminEditorMessage();
            // Copies matching properties from the param onto a fresh entity, then stamps
            // modifyTime with the current time before the update.
            BeanUtils.copyProperties(param,adminEditorMessage);
            adminEditorMessage.setModifyTime(new Date());
            int result = adminEditorMessageMapper.updateByPrimaryKeySelective(adminEditorMessage);
            // The news and post updates receive the whole param rather than the entity, and they
            // run even when the editor message update matched no row.
            int newsNum = newsMapper.updateEditMessageById(param);
            int postNum = adminForumPostMapper.updateEditMessageById(param);
            logger.info("更新帖子表寄语数量[{}],更新新闻表寄语数量[{}]",postNum,newsNum);
             return result;
        }
    }

    @Override
    public AdminEditorMessage getEditorMessage(Long id) {
        return adminEditorMessageMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<AdminBasicEditorMessage> listAll() {
        // Runs the same query as listPage, but passes null in place of a PageParam.
        List<AdminBasicEditorMessage> list = adminEditorMessageMapper.getList(null);
        return list;
    }

    @Override
    public PageWarper<AdminBasicEditorMessage> listPage(PageParam pageParam) {
        PageWarper<AdminBasicEditorMessage> forumList = new PageWarper<>(adminEditorMessageMapper.getList(pageParam));
        return forumList;
    }

    @Override
    public int deleteById(Long id) {
        // Deletes the message row first, then removes references in news and posts by the same id.
        // Those removals run whatever i is, and only i is returned.
        int i = adminEditorMessageMapper.deleteByPrimaryKey(id);
        int newsNum = newsMapper.deleteEditMessageById(id);
        int postNum = adminForumPostMapper.deleteEditMessageById(id);
        logger.info("更新帖子表寄语数量[{}],更新新闻表寄语数量[{}]",postNum,newsNum);
        return i;
    }
}
