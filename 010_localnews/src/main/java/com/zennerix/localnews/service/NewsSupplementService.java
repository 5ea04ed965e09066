/*
 * Copies news rows from the primary database into a remote search service, 500 rows per page, by
 * way of the batchSave call on NewsSearchFeignService. execute runs executeAll, which takes
 * content straight from each News row. executeNews and executeMp run the same loop with their own
 * count and page queries, and they look up content per row elsewhere. On every pass the row count
 * is read once, the number of pages is worked out from it, and each page is queried, converted and
 * sent in turn. An exception on one page is logged, and the loop goes on to the next page.
 */
package com.zennerix.localnews.service;

import com.zennerix.localnews.spider.sync.feign.NewsSearchFeignService;
import com.zennerix.localnews.spider.sync.vo.NewsContentParam;
import com.zennerix.localnews.sync.primary.dao.NewsMapper;
import com.zennerix.localnews.sync.second.dao.SpiderNewsContentMapper;
import com.zennerix.localnews.sync.second.dao.SpiderWechatNewsMapper;
import com.zennerix.localnews.sync.vo.local.News;
import com.zennerix.newidea.component.service.BaseService;
import com.github.pagehelper.PageHelper;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.AsyncTaskExecutor;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class NewsSupplementService extends BaseService {
    @Autowired
    private NewsMapper newsMapper;
    @Autowired
    private NewsSearchFeignService newsSearchFeignService;
    @Autowired
    private AsyncTaskExecutor taskExecutor;
    @Autowired
    private SpiderNewsContentMapper spiderNewsContentMapper;
    @Autowired
    private SpiderWechatNewsMapper spiderWechatNewsMapper;

    /**
     * The public entry point runs a full pass in the caller's thread and returns only after every
     * page has been tried.
     */
    public void execute() {
        executeAll();
    }

    private void executeAll() {
        long time = System.currentTimeMillis();
        int pageSize = 500;
        int pageNum = 1;
        // The count is held as a double so the division below keeps its fraction, and ceil then
        // counts a partial last page. For example, 1201 rows gives 1201 / 500 = 2.402, which
        // rounds up to 3 pages. A count of 0 gives 0 pages, and the loop does not run.
        double total = newsMapper.selectAllCount();
        logger.info("news总数:" + total);
        int totalNum = (int) Math.ceil(total / pageSize);
        for (int i = pageNum; i <= totalNum; i++) {
            logger.info("当前页数:" + i);
            // Each page has its own try block, so a failed query, conversion or remote call drops
            // only that page's rows from this run.
            try {
                // PageHelper applies the page bounds to the next mapper query on this thread, so
                // this call must come directly before queryAllByPageSize.
                PageHelper.startPage(i, pageSize);
                List<News> newsList = newsMapper.queryAllByPageSize();
                List<NewsContentParam> newsContentParamList = convertAllContentList(newsList);
                logger.debug("****************");
                // One remote call per page sends up to 500 items.
                ResponseEntity responseEntity = newsSearchFeignService.batchSave(newsContentParamList);
                logger.info("ResponseEntity:" + responseEntity.getStatusCodeValue());
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("error:", e);
            }
        }
        logger.debug("batch save is over.Time is : " + (System.currentTimeMillis() - time));
    }


    private void executeNews() {
        long time = System.currentTimeMillis();
        int pageSize = 500;
        int pageNum = 1;
        // The page count is fixed here, before the loop, so rows that arrive while paging can fall
        // past the last page read.
        double total = newsMapper.selectCount();
        logger.debug("news总数:" + total);
        int totalNum = (int) Math.ceil(total / pageSize);
        for (int i = pageNum; i <= totalNum; i++) {
            logger.debug("news当前页数:" + i);
            try {
                PageHelper.startPage(i, pageSize);
                List<News> newsList = newsMapper.queryByPageSize();
                List<NewsContentParam> newsContentParamList = convertNewsContentList(newsList);
                logger.debug("****************");
                ResponseEntity responseEntity = newsSearchFeignService.batchSave(newsContentParamList);
                logger.info("ResponseEntity:" + responseEntity.getStatusCodeValue());
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("error:", e);
            }
        }
        logger.debug("batch save is over.Time is : " + (System.currentTimeMillis() - time));
    }

    private void executeMp() {
        long time = System.currentTimeMillis();
        int pageSize = 500;
        int pageNum = 1;
        double total = newsMapper.selectMpCount();
        logger.debug("mp总数:" + total);
        int totalNum = (int) Math.ceil(total / pageSize);
        for (int i = pageNum; i <= totalNum; i++) {
            logger.debug("mp当前页数:" + i);
            try {
                PageHelper.startPage(i, pageSize);
                List<News> newsList = newsMapper.queryMpByPageSize();
                List<NewsContentParam> newsContentParamList = convertMpContentList(newsList);
                logger.debug("****************");
                ResponseEntity responseEntity = newsSearchFeignService.batchSave(newsContentParamList);
                logger.info("ResponseEntity:" + responseEntity.getStatusCodeValue());
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("error:", e);
            }
        }
        logger.debug("batch save is over.Time is : " + (System.currentTimeMillis() - time));
    }

    /**
     * Each row costs one extra content query, so a full page of 500 makes 500 lookups before the
     * batch is sent.
     */
    private NewsContentParam convertNewsContent(News news) {
        NewsContentParam newsContentParam = new NewsContentParam();
        newsContentParam.setContent(getContent(news.getId()));
        newsContentParam.setId(news.getId());
        newsContentParam.setIssueTime(news.getIssueTime());
        newsContentParam.setTitle(news.getTitle());
        return newsContentParam;
    }

    /**
     * Content is already on the News row from the page query, so no further lookup is made.
     */
    private NewsContentParam convertAllContent(News news) {
        NewsContentParam newsContentParam = new NewsContentParam();
        newsContentParam.setContent(news.getContent());
        newsContentParam.setId(news.getId());
        newsContentParam.setIssueTime(news.getIssueTime());
        newsContentParam.setTitle(news.getTitle());
        return newsContentParam;
    }

    /**
     * Content is read by id from the wechat news mapper, one query per row.
     */
    private NewsContentParam convertMpContent(News news) {
        NewsContentParam newsContentParam = new NewsContentParam();
        newsContentParam.setContent(getMpContent(news.getId()));
        newsContentParam.setId(news.getId());
        newsContentParam.setIssueTime(news.getIssueTime());
        newsContentParam.setTitle(news.getTitle());
        return newsContentParam;
    }

    private List<NewsContentParam> convertNewsContentList(List<News> newsList) {
        // The stream keeps the input order, so each result lines up with the page's order.
        return newsList.stream().map(this::convertNewsContent).collect(Collectors.toList());
    }

    private List<NewsContentParam> convertMpContentList(List<News> newsList) {
        return newsList.stream().map(this::convertMpContent).collect(Collectors.toList());
    }

    private List<NewsContentParam> convertAllContentList(List<News> newsList) {
        return newsList.stream().map(this::convertAllContent).collect(Collectors.toList());
    }

    /**
     * For example, id 1234 gives 1234 % 10 = 4, and the lookup goes to table news_content_4 with
     * the same id.
     */
    private String getContent(Long id) {
        // content is sharded over news_content_0 .. news_content_9 by id
        long table = id % 10;
        String tableName = "news_content_";
        return spiderNewsContentMapper.findById(tableName + table, id);
    }

    /**
     * Unlike getContent, this lookup reads one unsharded source and uses no table suffix.
     */
    private String getMpContent(Long id) {
        return spiderWechatNewsMapper.findById(id);
    }
}
