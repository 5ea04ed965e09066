/*
 * Imports legacy OldNews records into the local news tables. save, clear and modify each convert
 * the record with OldNewsConverter and pass the result to saveNews, clearDirtyData or modifyNews.
 * save and modify run in a transaction that rolls back on any exception. saveNews copies the
 * record's tag and recommendation rows from the legacy mapper into batch inserts, then places
 * eligible news into the hot, local or national recommendation pool. remove has no effect for this
 * source.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.convert.impl.AdminNewsUpdateConverter;
import com.zennerix.localnews.convert.impl.OldNewsConverter;
import com.zennerix.localnews.sync.primary.dao.NewsRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.NewsStatisticsMapper;
import com.zennerix.localnews.sync.primary.dao.NewsTagMapper;
import com.zennerix.localnews.sync.third.dao.OldNewsMapper;
import com.zennerix.localnews.sync.vo.business.OldNews;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.local.NewsRecommended;
import com.zennerix.localnews.sync.vo.local.NewsTag;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class OldNewsDataChannelServiceImpl extends AbstractNewsDataChannelServiceImpl<OldNews> {

    private final OldNewsConverter converter;
    private final AdminNewsUpdateConverter adminNewsUpdateConverter;
    private final OldNewsMapper oldNewsMapper;

    /**
     * newsStatisticsMapper and newsTagMapper are not declared in this class, so the constructor
     * assigns fields inherited from the parent class.
     */
    @Autowired(required = false)
    public OldNewsDataChannelServiceImpl(AdminNewsUpdateConverter adminNewsUpdateConverter, OldNewsMapper oldNewsMapper, NewsStatisticsMapper newsStatisticsMapper, NewsTagMapper newsTagMapper, OldNewsConverter converter) {
        this.converter = converter;
        this.adminNewsUpdateConverter = adminNewsUpdateConverter;
        this.oldNewsMapper = oldNewsMapper;
        this.newsStatisticsMapper = newsStatisticsMapper;
        this.newsTagMapper = newsTagMapper;
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(OldNews data) {
        saveNews(converter.convert(data));
    }

    @Override
    public void remove(OldNews data) {
        // 这个来源数据不允许删除
        return;
    }

    @Override
    public void clear(OldNews data) {
        /*
            清除这个新闻的脏数据
         */
        clearDirtyData(converter.convert(data));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean modify(OldNews data) {
        return modifyNews(converter.convert(data));
    }

    @Override
    public Class<OldNews> supports() {
        return OldNews.class;
    }

    @Override
    boolean modifyNews(News news) {
        // An unknown id returns false without writing, so modify never creates news. When it is
        // called through modify, the clearing and the re-save share modify's transaction.
        if (newsMapper.exists(news.getId()) > 0) {
            //删除原有的tag，统计和分配，重新生成
            clearDirtyData(news);
            saveNews(news);
            logger.debug("新闻:{}状态变更", news.getId());
            return true;
        }
        return false;
    }


    @Override
    void saveNews(News data) {
        // Tags and recommendations are read by news id before the news row is written. The same
        // two lists feed both the batch inserts and the pool placement below.
        List<NewsTag> newsTagList = oldNewsMapper.selectTagByNewsId(data.getId());
        List<NewsRecommended> newsRecommendedList = oldNewsMapper.selectRecommendByNewsId(data.getId());
        newsMapper.save(data);
        // Both batches go through the session template named primarySessionTemplate. Tags are
        // written with save and recommendations with insert.
        MybatisBatchBuilder.create(NewsTagMapper.class, newsTagList)
                .sessionTemplateName("primarySessionTemplate").run((mapper, tag) -> mapper.save(tag));
        MybatisBatchBuilder.create(NewsRecommendedMapper.class, newsRecommendedList)
                .sessionTemplateName("primarySessionTemplate")
                .run((mapper, recommended) -> mapper.insert(recommended));
        // status, reviewStatus, top, kindTop and hot must be non-null, or byteValue throws. The
        // converter always sets reviewStatus to 2, so for this source the status value decides.
        if (2 == data.getReviewStatus().byteValue() &&
                1 == data.getStatus().byteValue()) {
            // 全局置顶或者地区置顶的新闻不参与推荐
            if (data.getTop().byteValue() != 2 && data.getKindTop().byteValue() != 2) {
                // Pool choice, traced: hot 2 goes to the hot pool with only the recommendation
                // list, whatever the area. Otherwise a non-null areaDetail picks the local pool,
                // so converted codes "A,B" go local, and a null areaDetail goes national.
                if (data.getHot().byteValue() == 2) {
                    putNewsToHotRecommendPool(data, newsRecommendedList);
                } else {
                    if (null != data.getAreaDetail()) {  // 本地新闻
                        putNewsToLocalRecommendPool(data, newsTagList, newsRecommendedList);
                    } else {
                        putNewsToNationalRecommendPool(data, newsTagList, newsRecommendedList);
                    }
                }
            }

        }
    }

}
