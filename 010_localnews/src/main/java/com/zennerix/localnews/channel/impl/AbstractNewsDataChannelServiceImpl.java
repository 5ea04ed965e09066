/*
 * Shared persistence logic for News items across a central news table with its tags and
 * recommendations, plus derived national, province-keyed local and hot tables, most of which come
 * in persistent and aging pairs. saveNews writes tags, the news row and replies, then routes a
 * reviewed, published item to at most one of the hot, local or national pools. modifyNews clears
 * the derived rows and central tags of an existing item, then updateNews rewrites them.
 * clearNewsAging reads the stored central row to find the item's areas, so it must run before that
 * row is deleted. Aging tables only receive items issued within the last 240 hours.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.analysis.TFIDFAnalyzesService;
import com.zennerix.localnews.channel.DataChannelService;
import com.zennerix.localnews.convert.impl.NewsConverter;
import com.zennerix.localnews.service.CommonTagService;
import com.zennerix.localnews.sync.enums.NewsTagTypeEnum;
import com.zennerix.localnews.sync.primary.dao.HotnewsAgingMapper;
import com.zennerix.localnews.sync.primary.dao.HotnewsAgingRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsAgingMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsAgingRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsAgingTagMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsPersistentMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsPersistentRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsPersistentTagMapper;
import com.zennerix.localnews.sync.primary.dao.NewsAgingMapper;
import com.zennerix.localnews.sync.primary.dao.NewsAgingRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.NewsAgingTagMapper;
import com.zennerix.localnews.sync.primary.dao.NewsMapper;
import com.zennerix.localnews.sync.primary.dao.NewsPersistentMapper;
import com.zennerix.localnews.sync.primary.dao.NewsPersistentRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.NewsPersistentTagMapper;
import com.zennerix.localnews.sync.primary.dao.NewsRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.NewsReplyMapper;
import com.zennerix.localnews.sync.primary.dao.NewsStatisticsMapper;
import com.zennerix.localnews.sync.primary.dao.NewsTagMapper;
import com.zennerix.localnews.sync.primary.dao.UserReplyMapper;
import com.zennerix.localnews.sync.vo.Keyword;
import com.zennerix.localnews.sync.vo.local.HotnewsAging;
import com.zennerix.localnews.sync.vo.local.LocalnewsAging;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.localnews.sync.vo.local.NewsAging;
import com.zennerix.localnews.sync.vo.local.NewsRecommended;
import com.zennerix.localnews.sync.vo.local.NewsReply;
import com.zennerix.localnews.sync.vo.local.NewsTag;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.CollectionUtils;

/**
 * Holds no state beyond injected mappers and services; the News-typed helpers are package-private,
 * so only code in this package can call them.
 */
abstract class AbstractNewsDataChannelServiceImpl<T> implements DataChannelService<T> {
    /**
     * Passed to every MybatisBatchBuilder run in this class, so batch inserts use the primary
     * session rather than a default one.
     */
    @Autowired
    @Qualifier("primarySessionTemplate")
    protected SqlSessionTemplate primarySessionTemplate;
    /**
     * Built from getClass(), so log lines carry the concrete subclass name, not this abstract
     * class.
     */
    Logger logger = LoggerFactory.getLogger(getClass());
    @Autowired
    protected LocalnewsPersistentMapper localnewsPersistentMapper;

    @Autowired
    protected LocalnewsAgingMapper localnewsAgingMapper;

    @Autowired
    protected HotnewsAgingMapper hotnewsAgingMapper;

    @Autowired
    protected NewsRecommendedMapper newsRecommendedMapper;

    @Autowired
    protected NewsAgingRecommendedMapper newsAgingRecommendedMapper;
    @Autowired
    protected NewsPersistentRecommendedMapper newsPersistentRecommendedMapper;
    @Autowired
    protected HotnewsAgingRecommendedMapper hotnewsAgingRecommendedMapper;
    @Autowired
    protected LocalnewsPersistentRecommendedMapper localnewsPersistentRecommendedMapper;
    @Autowired
    protected LocalnewsAgingRecommendedMapper localnewsAgingRecommendedMapper;
    @Autowired
    protected NewsReplyMapper newsReplyMapper;
    @Autowired
    protected UserReplyMapper userReplyMapper;

    @Autowired
    NewsStatisticsMapper newsStatisticsMapper;

    @Autowired
    NewsMapper newsMapper;
    @Autowired
    NewsTagMapper newsTagMapper;

    /**
     * Supplies tag ids by name in generateTag, saving the name first if needed.
     */
    @Autowired
    CommonTagService commonTagService;
    @Autowired
    TFIDFAnalyzesService tfidfAnalyzesService;
    @Autowired
    NewsConverter newsConverter;
    @Autowired
    NewsAgingTagMapper newsAgingTagMapper;
    @Autowired
    NewsAgingMapper newsAgingMapper;
    @Autowired
    NewsPersistentMapper newsPersistentMapper;
    @Autowired
    private NewsPersistentTagMapper newsPersistentTagMapper;
    @Autowired
    private LocalnewsPersistentTagMapper localnewsPersistentTagMapper;
    @Autowired
    private LocalnewsAgingTagMapper localnewsAgingTagMapper;


    /**
     * Clears every derived row but keeps the central news row, only overwriting its status with
     * the one carried by news; the status update still runs when no central row exists.
     */
    void remove(News news) {
        clearNewsAging(news);
        // 更新新闻总表的状态
        newsMapper.updateStatusById(news.getId(), news.getStatus());
    }

    /**
     * Deletes the central row, its tags and its recommendations; it must run after clearNewsAging,
     * which needs the central row to find the item's areas.
     */
    private void cleanNewsTotal(Long newsId) {
        // 内容，标签，总表
        newsMapper.deleteById(newsId);
        newsTagMapper.deleteByNewsId(newsId);
        // 推荐池
        newsRecommendedMapper.deleteByNewsId(newsId);
    }

    /**
     * Full purge; the order matters because cleaning the central row first would make
     * clearNewsAging find nothing and leave all derived rows behind.
     */
    void clearDirtyData(News data) {
        clearNewsAging(data);
        cleanNewsTotal(data.getId());
    }

    /**
     * Prepares an update: the central row and its recommendations stay, since updateNews reads
     * those recommendations back, but central tags go because saveNewsTag writes a fresh set.
     */
    void clearModifyDirtyData(News data) {
        clearNewsAging(data);
        newsTagMapper.deleteByNewsId(data.getId());
    }

    /**
     * Does nothing when no central row exists for the id. Provinces come from the stored row's
     * areaDetail, not from data, so rows under areas that an incoming change has dropped are still
     * removed.
     */
    void clearNewsAging(News data) {
        News oldNews = newsMapper.selectByPrimaryKey(data.getId());
        if (null != oldNews) {
            // 国内新闻库
            newsAgingMapper.deleteById(data.getId());
            newsPersistentMapper.deleteById(data.getId());

            newsAgingTagMapper.deleteByNewsId(data.getId());
            newsPersistentTagMapper.deleteByNewsId(data.getId());
            // 推荐池
            newsAgingRecommendedMapper.deleteByNewsId(data.getId());
            newsPersistentRecommendedMapper.deleteByNewsId(data.getId());

            // 本地新闻库清理
            if (StringUtils.isNotEmpty(oldNews.getAreaDetail())) {
                String[] areaCodeList = oldNews.getAreaDetail().split(",");
                for (String areaCode : areaCodeList) {
                    // Province is the first two characters of each area code, e.g. "330106" gives
                    // 33; a code shorter than two characters throws
                    // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
                    Long province = Long.valueOf(areaCode.substring(0, 2));
                    // 本地新闻
                    LocalnewsAging localnewsAging = new LocalnewsAging();
                    localnewsAging.setProvince(province);
                    localnewsAging.setId(data.getId());

                    localnewsPersistentMapper.deleteByModel(localnewsAging);
                    localnewsAgingMapper.deleteByModel(localnewsAging);

                    // 标签表
                    NewsTag newsTag = new NewsTag();
                    newsTag.setProvince(province);
                    newsTag.setNewsId(data.getId());
                    localnewsPersistentTagMapper.deleteByModel(newsTag);
                    localnewsAgingTagMapper.deleteByModel(newsTag);

                    // 本地新闻推荐池
                    NewsRecommended newsRecommended = new NewsRecommended();
                    newsRecommended.setProvince(province);
                    newsRecommended.setNewsId(data.getId());
                    localnewsPersistentRecommendedMapper.deleteByModel(newsRecommended);
                    localnewsAgingRecommendedMapper.deleteByModel(newsRecommended);
                }
            }
            // 热门库 热门推荐池
            hotnewsAgingMapper.deleteById(data.getId());
            hotnewsAgingRecommendedMapper.deleteByNewsId(data.getId());
        }
    }

    /**
     * Returns false and writes nothing when no central row exists. The stored row, not the
     * incoming one, drives the cleanup, and it is also passed to updateNews so its counters can be
     * carried over.
     */
    boolean modifyNews(News news) {
        News oldNews = newsMapper.selectByPrimaryKey(news.getId());
        if (oldNews != null) {
            clearModifyDirtyData(oldNews);
            updateNews(news, oldNews);
            logger.debug("数据变更:{}", news.getId());
            return true;
        }
        return false;
    }

    /**
     * Builds the tags and batch-inserts them into the central tag table; the returned list is
     * reused for the local or national tag tables.
     */
    private List<NewsTag> saveNewsTag(News news) {
        List<NewsTag> newsTagList = listNewsTag(news);
        MybatisBatchBuilder.create(NewsTagMapper.class, newsTagList).sessionTemplate(primarySessionTemplate).run(NewsTagMapper::save);
        return newsTagList;
    }

    /**
     * A non-blank kind name becomes one title-type tag and each keyword becomes a channel-type
     * tag; with neither present the list is empty and later batch writes get no rows.
     */
    private List<NewsTag> listNewsTag(News news) {
        List<NewsTag> newsTagList = new ArrayList<>();
        // 标签维度
        if (StringUtils.isNotBlank(news.getKindName())) {
            Keyword keyword = new Keyword();
            keyword.setName(news.getKindName());
            generateTag(newsTagList, keyword, NewsTagTypeEnum.TITLE_TAG.getCode(), news.getId());
        }
        // 频道提取(提取频道信息)
        // keywordList主要是频道的tag
        if (news.getKeywordList() != null) {
            for (Keyword keyword : news.getKeywordList()) {
                generateTag(newsTagList, keyword, NewsTagTypeEnum.CHANNEL_TAG.getCode(), news.getId());
            }
        }
        return newsTagList;
    }


    /**
     * Besides filling the list, this calls commonTagService.saveAndGetTag once per tag, which
     * provides the tag id.
     */
    private void generateTag(List<NewsTag> newsTagList, Keyword keyword, Byte type, Long newsId) {
        NewsTag newsTag = new NewsTag();
        newsTag.setAddTime(Calendar.getInstance().getTime());
        newsTag.setName(keyword.getName());
        newsTag.setTagType(type);
        newsTag.setNewsId(newsId);
        // Title tags always get weight 0; channel tags take the keyword's tfidfvalue. Both sides
        // are boxed Byte, so equals compares their values.
        if (type.equals(NewsTagTypeEnum.TITLE_TAG.getCode())) {
            newsTag.setWeight(0D);
        } else {
            newsTag.setWeight(keyword.getTfidfvalue());
        }
        newsTag.setTagId(commonTagService.saveAndGetTag(keyword.getName()));
        newsTagList.add(newsTag);
    }


    /**
     * Writes in a fixed order: tags, news row, replies, then at most one pool.
     */
    void saveNews(News data) {
        // 保存标签,标题维度和频道维度
        List<NewsTag> newsTagList = saveNewsTag(data);
        newsMapper.save(data);

        // 写入评论，操作两张表
        if (!CollectionUtils.isEmpty(data.getNewsReplyList())) {
            List<NewsReply> newsReplyList = data.getNewsReplyList();
            MybatisBatchBuilder.create(NewsReplyMapper.class, newsReplyList).sessionTemplate(primarySessionTemplate).run(NewsReplyMapper::insertSelective);
            MybatisBatchBuilder.create(UserReplyMapper.class, newsReplyList).sessionTemplate(primarySessionTemplate).run(UserReplyMapper::insertSelective);
            // Only top-level replies with parentId 0 count as comments, e.g. parent ids [0, 0, 7]
            // give 2; no update happens when the count is 0.
            long count = newsReplyList.stream().filter(e -> e.getParentId() == 0L).count();
            if (count > 0L) {
                newsReplyMapper.updateNewsComments(data.getId(), (int) count);
            }
        }

        // 内容进入推荐库
        if (2 == data.getReviewStatus() && 1 == data.getStatus()) {
            if (data.getTop() == 2 || data.getKindTop() == 2) {
                // 置顶文章 不再进入推荐池(下面分支走不进去了)
                return;
            }
            if (data.getHot() == 2) {
                // An empty recommendation list is passed, so no recommendation rows are written
                // here.
                putNewsToHotRecommendPool(data, new ArrayList<>());
                return;
            }

            // 本地新闻 如果区域信息不为空，则先判定是否是为本地新闻
            if (null != data.getAreaDetail() && data.getDeliveryType() == 1) {
                // 1,进入本地新闻推荐池
                putNewsToLocalRecommendPool(data, newsTagList, new ArrayList<>());
                return;
            }
            // 2,进入国内新闻推荐池
            putNewsToNationalRecommendPool(data, newsTagList, new ArrayList<>());
        }
    }

    /**
     * Central recommendations are read before the central row changes, so the chosen pool can be
     * refilled with them. The counters from oldNews are copied after the central update, so they
     * only reach the pool rows built next and are never written to the central row.
     */
    void updateNews(News data, News oldNews) {
        List<NewsTag> newsTagList = saveNewsTag(data);
        List<NewsRecommended> newsRecommendedList = newsRecommendedMapper.selectByNewsId(data.getId());
        data.setModifyTime(new Date());
        newsMapper.updateByPrimaryKeySelective(data);
        data.setShares(oldNews.getShares());
        data.setViews(oldNews.getViews());
        data.setRecommends(oldNews.getRecommends());
        data.setComments(oldNews.getComments());
        data.setActiveViews(oldNews.getActiveViews());
        data.setNewClicks(oldNews.getNewClicks());
        // 内容进入推荐库
        if (2 == data.getReviewStatus() && 1 == data.getStatus()) {
            if (data.getTop() == 2 || data.getKindTop() == 2) {
                // 置顶文章 不再进入推荐池(下面分支走不进去了)
                return;
            }
            if (data.getHot() == 2) {
                putNewsToHotRecommendPool(data, newsRecommendedList);
                return;
            }

            // 本地新闻 如果区域信息不为空，则先判定是否是为本地新闻
            if (null != data.getAreaDetail() && data.getDeliveryType() == 1) {
                // 1,进入本地新闻推荐池
                putNewsToLocalRecommendPool(data, newsTagList, newsRecommendedList);
                return;
            }
            // 2,进入国内新闻推荐池
            putNewsToNationalRecommendPool(data, newsTagList, newsRecommendedList);
        }
    }


    /**
     * Writes one hot row per comma-separated area code, e.g. "110101,310101" gives two rows with
     * the same id, or a single row with a null area code when areaDetail is empty. Unlike the
     * other pools there is no aging cutoff, and recommendations are inserted one at a time without
     * a province.
     */
    void putNewsToHotRecommendPool(News data, List<NewsRecommended> newsRecommendedList) {
        // 如果是热门新闻，则将新闻按照所有区域维度 进行存放
        if (StringUtils.isNotEmpty(data.getAreaDetail())) {
            List<String> areaCodeList = Arrays.asList(data.getAreaDetail().split(","));
            for (String areaCode : areaCodeList) {
                HotnewsAging hotnewsAging = new HotnewsAging();
                // Copies every matching bean property first; the explicit setters after it then
                // fix id, area code and type.
                BeanUtils.copyProperties(data, hotnewsAging);
                hotnewsAging.setId(data.getId());
                hotnewsAging.setAreaCode(areaCode);
                hotnewsAging.setType((byte) 1);
                // 热门库
                hotnewsAgingMapper.save(hotnewsAging);
            }
        } else {
            HotnewsAging hotnewsAging = new HotnewsAging();
            BeanUtils.copyProperties(data, hotnewsAging);
            hotnewsAging.setId(data.getId());
            hotnewsAging.setAreaCode(null);
            hotnewsAging.setType((byte) 1);
            hotnewsAgingMapper.save(hotnewsAging);
        }

        // 热门推荐
        for (NewsRecommended newsRecommended : newsRecommendedList) {
            hotnewsAgingRecommendedMapper.insert(newsRecommended);
        }
    }

    /**
     * Needs a non-null issueTime and areaDetail. For each area code, one local row, the tags and
     * the recommendations are written under that code's province, to the persistent tables always
     * and to the aging tables only inside the cutoff.
     */
    void putNewsToLocalRecommendPool(News data, List<NewsTag> newsTagList, List<NewsRecommended> newsRecommendedList) {
        // a,判断是发布的本地新闻 内容
        Date issueTime = data.getIssueTime();
        Calendar calendar = Calendar.getInstance();
        // Calendar.add with HOUR moves the absolute time, so minus 240 hours is 10 days before
        // now.
        calendar.add(Calendar.HOUR, -240);
        Date agingTime = calendar.getTime();    // 10天前
        // b,如有具体的区域信息，则在按照区域维度进行归类
        List<String> areaCodeList = Arrays.asList(data.getAreaDetail().split(","));
        for (String areaCode : areaCodeList) {
            Long province = Long.valueOf(areaCode.substring(0, 2));
            // 本地新闻
            LocalnewsAging localnewsAging = new LocalnewsAging();
            BeanUtils.copyProperties(data, localnewsAging);
            localnewsAging.setAreaCode(areaCode);
            localnewsAging.setProvince(province);
            localnewsAging.setId(data.getId());

            localnewsPersistentMapper.save(localnewsAging);
            // Strictly after the cutoff: an item issued 239 hours ago is written to the aging
            // tables, one issued exactly at the cutoff is not.
            if (issueTime.compareTo(agingTime) > 0) {
                localnewsAgingMapper.save(localnewsAging);
            }
            // 标签表
            newsTagList = newsTagList.stream().map(e -> e.setProvince(province)).collect(Collectors.toList());
            // 本地新闻推荐池
            newsRecommendedList = newsRecommendedList.stream().map(e -> e.setProvince(province)).collect(Collectors.toList());

            MybatisBatchBuilder.create(LocalnewsPersistentTagMapper.class, newsTagList).sessionTemplate(primarySessionTemplate).run(LocalnewsPersistentTagMapper::save);
            if (issueTime.compareTo(agingTime) > 0) {
                MybatisBatchBuilder.create(LocalnewsAgingTagMapper.class, newsTagList).sessionTemplate(primarySessionTemplate).run(LocalnewsAgingTagMapper::save);
            }
            MybatisBatchBuilder.create(LocalnewsPersistentRecommendedMapper.class, newsRecommendedList).sessionTemplate(primarySessionTemplate).run(LocalnewsPersistentRecommendedMapper::insert);
            if (issueTime.compareTo(agingTime) > 0) {
                MybatisBatchBuilder.create(LocalnewsAgingRecommendedMapper.class, newsRecommendedList).sessionTemplate(primarySessionTemplate).run(LocalnewsAgingRecommendedMapper::insert);
            }
        }
    }

    /**
     * Same 240-hour cutoff as the local pool: persistent tables always get the row, tags and
     * recommendations, while aging tables only get them for items issued after the cutoff.
     */
    void putNewsToNationalRecommendPool(News data, List<NewsTag> newsTagList, List<NewsRecommended> newsRecommendedList) {
        // a,是国内新闻的文章
        Date issueTime = data.getIssueTime();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -240);
        Date agingTime = calendar.getTime();    // 10天前
        // NewsAging带的字段信息不全
        NewsAging newsAging = new NewsAging();
        // Only these fields are set, unlike the local and hot paths, which copy all matching bean
        // properties; the setters chain because each returns NewsAging.
        newsAging.setActiveViews(data.getActiveViews()).setId(data.getId()).setComments(data.getComments())
                .setNewClicks(data.getNewClicks()).setRecommends(data.getRecommends()).setShares(data.getShares())
                .setCollects(data.getCollects()).setViews(data.getViews()).setIssueTime(data.getIssueTime()).setKindId(data.getKindId());

        newsPersistentMapper.save(newsAging);
        if (issueTime.compareTo(agingTime) > 0) {
            // 将10天内的数据,存放到国内新闻库
            newsAgingMapper.save(newsAging);
        }

        // 国内新闻 标签表
        MybatisBatchBuilder.create(NewsPersistentTagMapper.class, newsTagList).sessionTemplate(primarySessionTemplate).run(NewsPersistentTagMapper::save);

        if (issueTime.compareTo(agingTime) > 0) {
            MybatisBatchBuilder.create(NewsAgingTagMapper.class, newsTagList).sessionTemplate(primarySessionTemplate).run(NewsAgingTagMapper::save);
        }
        // 国内新闻推荐池
        MybatisBatchBuilder.create(NewsPersistentRecommendedMapper.class, newsRecommendedList).sessionTemplate(primarySessionTemplate).run(NewsPersistentRecommendedMapper::insert);
        if (issueTime.compareTo(agingTime) > 0) {
            MybatisBatchBuilder.create(NewsAgingRecommendedMapper.class, newsRecommendedList).sessionTemplate(primarySessionTemplate).run(NewsAgingRecommendedMapper::insert);
        }
    }
}
