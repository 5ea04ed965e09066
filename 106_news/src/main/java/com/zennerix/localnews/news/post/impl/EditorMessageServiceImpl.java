/*
 * Stores editor messages through the mapper and serves their content from an in-memory sync cache
 * named POST_EDITOR_MESSAGE_CACHE. loadContent reads through that cache, which fills misses by
 * calling queryContent and from there getEditorMessage. Saves and deletes write to the mapper
 * first and then clear the whole cache, so the next loadContent reloads from the database instead
 * of returning content that was just changed or removed.
 */
package com.zennerix.localnews.news.post.impl;

import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.domain.EditorMessageMapper;
import com.zennerix.localnews.news.model.param.EditorMessageParam;
import com.zennerix.localnews.news.model.vo.BasicEditorMessage;
import com.zennerix.localnews.news.model.vo.message.EditorMessageEntity;
import com.zennerix.localnews.news.post.EditorMessageService;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.zennerix.newidea.component.sync.core.SyncCacheAgent;
import com.zennerix.newidea.component.sync.core.SyncCacheHolderFactory;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EditorMessageServiceImpl extends BaseService implements EditorMessageService {

    private final EditorMessageMapper editorMessageMapper;

    private CacheHolder cacheHolder;

    @Autowired
    public EditorMessageServiceImpl(EditorMessageMapper editorMessageMapper, CacheHolder cacheHolder) {
        this.editorMessageMapper = editorMessageMapper;
        this.cacheHolder = cacheHolder;
    }

    /**
     * Loader for the content cache; a missing row or null content becomes an empty string, so
     * loadContent callers get "" rather than null.
     */
    private String queryContent(Long id){
        EditorMessageEntity editorMessage = getEditorMessage(id);
        if(null == editorMessage || null == editorMessage.getContent()){
            return "";
        }
        return editorMessage.getContent();
    }

    @Override
    public int doSaveOrUpdateEditorMessage(EditorMessageParam param){
        int result = 0;
        // An id of null or 0 means a new row and goes to insert; any other id is treated as an
        // existing row and updated by primary key.
        if(Objects.isNull(param.getId()) || param.getId() == 0){
            EditorMessageEntity editorMessageEntity = convert(param);
            result = editorMessageMapper.insertSelective(editorMessageEntity);

        }else{
            EditorMessageEntity editorMessageEntity = new EditorMessageEntity();
            // The update path stamps only modifyTime; createTime and createId are not set here,
            // unlike the insert path in convert.
            BeanUtils.copyProperties(param,editorMessageEntity);
            editorMessageEntity.setModifyTime(new Date());
            result = editorMessageMapper.updateByPrimaryKeySelective(editorMessageEntity);
        }
        // Cleared after either branch, whatever the row count, so cached content for the edited id
        // cannot outlive the write.
        cacheHolder.clear(MemoryCacheKey.POST_EDITOR_MESSAGE_CACHE);
        return result;
    }

    @Override
    public String loadContent(Long editorMessageId) {
        // The agent is built on every call with queryContent as the loader; a key missing from the
        // cache triggers one database read for that id.
        SyncCacheAgent<Long, String> cacheAgent = SyncCacheHolderFactory.build(MemoryCacheKey.POST_EDITOR_MESSAGE_CACHE, this::queryContent);
        return cacheAgent.get(editorMessageId);
    }

    /**
     * Create and modify times share one Date instance, and the creator id is taken from the
     * param's userId.
     */
    public EditorMessageEntity convert(EditorMessageParam param){
        EditorMessageEntity editorMessageEntity = new EditorMessageEntity();
        BeanUtils.copyProperties(param,editorMessageEntity);
        Date current = new Date();
        editorMessageEntity.setCreateTime(current);
        editorMessageEntity.setModifyTime(current);
        editorMessageEntity.setCreateId(param.getUserId());
        return editorMessageEntity;
    }

    @Override
    public EditorMessageEntity getEditorMessage(Long id){
        return  editorMessageMapper.selectByPrimaryKey(id);
    }
    
    @Override
    public List<BasicEditorMessage> listAll(){
       // A null page param asks the mapper for the unpaged list.
       return editorMessageMapper.getList(null);
    }

    @Override
    public PageWarper<BasicEditorMessage> listPage(PageParam pageParam){
        return new PageWarper(editorMessageMapper.getList(pageParam));
    }

    @Override
    public int deleteById(Long id) {
      int result = editorMessageMapper.deleteByPrimaryKey(id);
      // Cleared even when no row was deleted, which only costs a reload.
      cacheHolder.clear(MemoryCacheKey.POST_EDITOR_MESSAGE_CACHE);
      return result;
    }
}
