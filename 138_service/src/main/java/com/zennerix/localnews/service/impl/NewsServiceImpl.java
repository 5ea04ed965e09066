/*
 * Implements news search and storage on Elasticsearch through Spring Data's ElasticsearchTemplate
 * and a NewsRepository. selectNews routes a search key to one of two query builders. Each builder
 * combines several scoring sub-queries under a dis_max query, sorts by score and then by newest
 * issueTime, and returns one page of News. Detail lookup fetches documents by id with a terms
 * query and copies id, title and content into NewsDetailWarper. Saving and deleting go through the
 * repository and are marked @Async, so with Spring async enabled they run off the caller's thread.
 * Private helpers build News from NewsParam and write or upsert documents in batches flushed every
 * 500 documents.
 */
package com.zennerix.localnews.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.domain.NewsRepository;
import com.zennerix.localnews.model.dto.NewsDetailWarper;
import com.zennerix.localnews.model.dto.NewsWarper;
import com.zennerix.localnews.model.param.NewsParam;
import com.zennerix.localnews.model.vo.News;
import com.zennerix.localnews.service.NewsService;
import com.zennerix.localnews.utils.ChineseToPinYinUtil;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.DisMaxQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.query.functionscore.FunctionScoreQueryBuilder;
import org.elasticsearch.index.query.functionscore.ScoreFunctionBuilders;
import org.elasticsearch.search.sort.ScoreSortBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.query.Criteria;
import org.springframework.data.elasticsearch.core.query.CriteriaQuery;
import org.springframework.data.elasticsearch.core.query.IndexQuery;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;
import org.springframework.data.elasticsearch.core.query.UpdateQueryBuilder;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class NewsServiceImpl extends BaseService implements NewsService {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsServiceImpl.class);

    /**
     * Serves only the single-document save and delete paths; searching and the bulk helpers go
     * through elasticsearchTemplate instead.
     */
    @Autowired
    private NewsRepository newsRepository;

    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;

    @Override
    public List<News> selectNews(String key, int pageIndex, int pageSize) {
        // Keys the util judges to be Chinese go to the ngram-plus-IK query. Every other key, such
        // as pinyin, English or mixed text, goes to the query that also searches the pinyin
        // fields.
        if (ChineseToPinYinUtil.isChineseString(key)) {
            return chineseSearch(key, pageIndex, pageSize);
        }
        return chineseWithEnglishOrPinyinSearchNews(key, pageIndex, pageSize);
    }

    public List<News> chineseSearch(String key, int pageIndex, int pageSize) {
        // PageRequest.of takes a zero-based page index and throws IllegalArgumentException for a
        // negative index or a size below one.
        Pageable pageable = PageRequest.of(pageIndex, pageSize);
        //第一部分按照ngram分词搜索
        QueryBuilder pingYinTitleQueryBuilder = QueryBuilders.matchQuery("title.ngram", key).analyzer("ngramSearchAnalyzer").boost(5);
        QueryBuilder pingYinContentQueryBuilder = QueryBuilders.matchQuery("content.ngram", key).analyzer("ngramSearchAnalyzer").boost(2);
        // The should clauses add their scores, so a key found in both title and content outranks
        // one found in the title alone. The title boost of 5 against 2 for content favours title
        // hits.
        QueryBuilder ngramQuery = QueryBuilders.boolQuery().should(pingYinTitleQueryBuilder).should(pingYinContentQueryBuilder);
        //第二部分按照文字搜索包含所有分词结果
        QueryBuilder ikTitleQueryBuilder = QueryBuilders.matchQuery("title", key).analyzer("ikSearchAnalyzer").minimumShouldMatch("100%").boost(4);
        // A minimumShouldMatch of 100% means the field must contain every term the IK analyzer
        // makes from the key before this clause matches.
        QueryBuilder ikContentQueryBuilder = QueryBuilders.matchQuery("content", key).analyzer("ikSearchAnalyzer").minimumShouldMatch("100%").boost(2);
        QueryBuilder ikQuery = QueryBuilders.boolQuery().should(ikTitleQueryBuilder).should(ikContentQueryBuilder);
        // dis_max scores a document by its single best sub-query, with the default tie breaker of
        // zero. The ngram and IK scores are therefore not added together, and a document needs to
        // match only one of them.
        DisMaxQueryBuilder disMaxQueryBuilder = QueryBuilders.disMaxQuery();
        //按字段查询的分数作为最终排序
        disMaxQueryBuilder.add(ngramQuery);
        disMaxQueryBuilder.add(ikQuery);

        // Score decides the order. issueTime descending only breaks ties between equal scores, so
        // among equally relevant news the newest comes first.
        SearchQuery searchQuery = new NativeSearchQueryBuilder()
                .withQuery(disMaxQueryBuilder)
                .withSort(new ScoreSortBuilder())
                .withSort(SortBuilders.fieldSort("issueTime").order(SortOrder.DESC))
                .withPageable(pageable)
                .build();
        LOGGER.debug("新闻搜索[纯中文搜索]--->QueryDSL:" + searchQuery.getQuery().toString());
        return elasticsearchTemplate.queryForList(searchQuery, News.class);
    }

    private List<News> chineseWithEnglishOrPinyinSearchNews(String key, int pageIndex, int pageSize) {
        Pageable pageable = PageRequest.of(pageIndex, pageSize);
        DisMaxQueryBuilder disMaxQueryBuilder = QueryBuilders.disMaxQuery();
        // Used further down to narrow the hits when the key has a leading Chinese part.
        String startChineseString = ChineseToPinYinUtil.getStartChineseString(key);

        //按照分词以后的field直接搜索,权重为5
        QueryBuilder normSearchBuilder = QueryBuilders.multiMatchQuery(key, "title.ngram", "content.ngram")
                .analyzer("ngramSearchAnalyzer").boost(5);
        //拼音首字母精确匹配，标题权重高于内容
        String analysisKey = ChineseToPinYinUtil.ToFirstChar(key);
        // Term queries are not analyzed, so analysisKey must equal an indexed SPY token exactly.
        // The title clause is boosted to 1.5 against 1 for content.
        QueryBuilder pingYinTitleQueryBuilder = QueryBuilders.termQuery("title.SPY", analysisKey).boost(1.5f);
        QueryBuilder pingYinContentQueryBuilder = QueryBuilders.termQuery("content.SPY", analysisKey).boost(1f);
        QueryBuilder pingYinSampleQueryBuilder = QueryBuilders.boolQuery().should(pingYinTitleQueryBuilder).should(pingYinContentQueryBuilder);
        //拼音缩写包含查询
        QueryBuilder pingYinSampleContainQueryBuilder = null;
        // The wildcard step is skipped for a one-letter abbreviation, because *x* would match
        // every SPY value that contains that letter.
        if (analysisKey.length() > 1) {
            QueryBuilder pingYinTitleSampleContainQueryBuilder = QueryBuilders.wildcardQuery("title.SPY", "*" + analysisKey + "*").boost(1.2F);
            QueryBuilder pingYinContentSampleContainQueryBuilder = QueryBuilders.wildcardQuery("content.SPY", "*" + analysisKey + "*").boost(0.8F);
            pingYinSampleContainQueryBuilder = QueryBuilders.boolQuery().should(pingYinTitleSampleContainQueryBuilder).should(pingYinContentSampleContainQueryBuilder);
        }

        //全拼音匹配包含查询,字符串长度大于1才需要此过程
        QueryBuilder pingYinFullQueryBuilder = null;
        // The full-pinyin phrase match is built only for keys longer than one character.
        if (key.length() > 1) {
            QueryBuilder pingYinTitleFullContainQueryBuilder = QueryBuilders.matchPhraseQuery("title.FPY", ChineseToPinYinUtil.ToPinyin(key)).analyzer("pinyiFullSearchAnalyzer").boost(1.5F);
            QueryBuilder pingYinContentFullContainQueryBuilder = QueryBuilders.matchPhraseQuery("content.FPY", ChineseToPinYinUtil.ToPinyin(key)).analyzer("pinyiFullSearchAnalyzer").boost(1F);
            pingYinFullQueryBuilder = QueryBuilders.boolQuery().should(pingYinTitleFullContainQueryBuilder).should(pingYinContentFullContainQueryBuilder);
        }

        // containSearch needs every IK term of the key in a field, while likeSearch matches on any
        // term. likeSearch has a boost of 0.5, so partial matches rank below full ones.
        QueryBuilder containSearchBuilder = QueryBuilders.multiMatchQuery(key, "title", "content").analyzer("ikSearchAnalyzer").minimumShouldMatch("100%");
        QueryBuilder likeSearchBuilder = QueryBuilders.multiMatchQuery(key, "title", "content").analyzer("ikSearchAnalyzer").boost(0.5f);

        //按字段查询的分数作为最终排序
        disMaxQueryBuilder
                .add(normSearchBuilder)
                .add(pingYinSampleQueryBuilder)
                .add(containSearchBuilder)
                .add(likeSearchBuilder);
        // The optional clauses exist only when their length checks passed, and adding only those
        // keeps null out of the dis_max list.
        if (pingYinFullQueryBuilder != null) {
            disMaxQueryBuilder.add(pingYinFullQueryBuilder);
        }
        if (pingYinSampleContainQueryBuilder != null) {
            disMaxQueryBuilder.add(pingYinSampleContainQueryBuilder);
        }
        // Without a leading Chinese part, the plain dis_max query is what gets sent.
        QueryBuilder lastBuilder = disMaxQueryBuilder;
        // The filter clause restricts hits to titles whose ngram form matches startChineseString,
        // but a filter adds nothing to the score.
        if (StringUtils.isNotBlank(startChineseString)) {
            //要求title包含startChineseString开始的文字，排序规则按照content和title同时匹配的分数和disMaxQueryBuilder的分数作为命中分数
            QueryBuilder queryBuilder = QueryBuilders.boolQuery()
                    .must(disMaxQueryBuilder)
                    .filter(QueryBuilders.queryStringQuery("*" + startChineseString + "*").field("title.ngram").analyzer("ngramSearchAnalyzer"));
            // Documents that also match startChineseString in title or content ngram get their
            // score multiplied by the weight 1.5. A document scoring 2.0 then becomes 3.0, while a
            // non-matching one stays at 2.0.
            FunctionScoreQueryBuilder.FilterFunctionBuilder[] filterFunctionBuilders =
                    {
                            new FunctionScoreQueryBuilder.FilterFunctionBuilder(
                                    QueryBuilders.multiMatchQuery(startChineseString, "title.ngram", "content.ngram").analyzer("ngramSearchAnalyzer"),
                                    ScoreFunctionBuilders.weightFactorFunction(1.5f)
                            )
                    };
            lastBuilder = QueryBuilders.functionScoreQuery(queryBuilder, filterFunctionBuilders);
        }
        // Uses the same sort and paging as chineseSearch.
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withQuery(lastBuilder)
                .withSort(new ScoreSortBuilder())
                .withSort(SortBuilders.fieldSort("issueTime").order(SortOrder.DESC))
                .withPageable(pageable)
                .build();
        LOGGER.debug("新闻搜索[中英文混合搜索]--->QueryDSL:" + searchQuery.getQuery().toString());
        return elasticsearchTemplate.queryForList(searchQuery, News.class);
    }

    private NewsWarper convertNewsWarper(News news) {
        NewsWarper newsWarper = new NewsWarper();
        // Parses the stored String id back to Long and throws NumberFormatException if it is not
        // numeric. Ids written by convertNews come from String.valueOf, so they parse back.
        newsWarper.setId(Long.valueOf(news.getId()));
        return newsWarper;
    }

    /**
     * The page size follows the size of ids, so every id that is found can come back. Any id that
     * is not found is simply left out of the result.
     */
    @Override
    public List<NewsDetailWarper> listNewsDetail(List<Long> ids) {
        // The terms query matches any document whose id equals one of the ids. Nothing here puts
        // the result in the order of ids.
        BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery().must(QueryBuilders.termsQuery("id", ids));
        SearchQuery searchQuery = new NativeSearchQueryBuilder()
                .withQuery(boolQueryBuilder)
                .withPageable(PageRequest.of(0, Math.max(1, ids.size())))
                .build();
        LOGGER.debug("新闻查询详情--->QueryDSL:" + searchQuery.getQuery().toString());
        List<News> newsList = elasticsearchTemplate.queryForList(searchQuery, News.class);
        return newsList.stream().map(this::convertNewsDetailWarper).collect(Collectors.toList());
    }

    private NewsDetailWarper convertNewsDetailWarper(News news) {
        NewsDetailWarper newsDetailWarper = new NewsDetailWarper();
        newsDetailWarper.setId(Long.valueOf(news.getId()));
        newsDetailWarper.setContent(news.getContent());
        newsDetailWarper.setTitle(news.getTitle());
        return newsDetailWarper;
    }

    /**
     * With Spring async enabled and the call made through the bean proxy, the caller returns at
     * once and never sees an exception thrown by save. Despite the name, each call saves a single
     * document.
     */
    @Override
    @Async
    public void batchSaveNews(NewsParam newsParam) {
        News news = convertNews(newsParam);
        // Logs the running thread, which shows whether the async executor picked up the call.
        LOGGER.debug(Thread.currentThread() + "");
        // Saving under an existing id replaces that document.
        newsRepository.save(news);
    }

    @Override
    @Async
    public void batchDelNews(List<Long> ids) {
        // Deletes one id per call and converts each id to a String, the same form convertNews
        // stores. An exception stops the remaining deletes, and under @Async it does not reach the
        // caller.
        ids.forEach(x -> newsRepository.deleteById(String.valueOf(x)));
    }

    private News convertNews(NewsParam newsParam) {
        News news = new News();
        news.setContent(newsParam.getContent());
        news.setId(String.valueOf(newsParam.getId()));
        news.setTitle(newsParam.getTitle());
        // issueTime is stored as the getTime() long and left unset when null. Elasticsearch sorts
        // missing values last by default, so such news comes after dated news with an equal score.
        if (newsParam.getIssueTime() != null) {
            news.setIssueTime(newsParam.getIssueTime().getTime());
        }
        return news;
    }

    private long bulkIndex(List<NewsParam> newsParamList, String indexName, String indexType) {
        int counter = 0;
        try {
            // The index is created if absent and the News mapping is applied before any document
            // arrives, so documents are indexed with that mapping rather than a dynamic one.
            if (!elasticsearchTemplate.indexExists(indexName)) {
                elasticsearchTemplate.createIndex(indexName);
            }
            elasticsearchTemplate.putMapping(News.class);

            List<IndexQuery> queries = new ArrayList<>();
            for (NewsParam newsParam : newsParamList) {
                IndexQuery indexQuery = new IndexQuery();
                indexQuery.setId(newsParam.getId().toString());
                // The stored source is the NewsParam as fastjson serializes it, not the News that
                // convertNews builds.
                indexQuery.setSource(JSON.toJSONString(newsParam));
                indexQuery.setIndexName(indexName);
                indexQuery.setType(indexType);
                queries.add(indexQuery);
                // counter starts at 0 and is incremented after this check, so flushes happen at
                // the 1st, 501st, 1001st and later documents. For 1200 documents that gives
                // requests of 1, 500 and 500, and the remaining 199 go out below.
                if (counter % 500 == 0) {
                    elasticsearchTemplate.bulkIndex(queries);
                    queries.clear();
                    System.out.println("bulkIndex counter : " + counter);
                }
                counter++;
            }
            // Sends whatever is left after the last flush that fell on a multiple of 500.
            if (queries.size() > 0) {
                elasticsearchTemplate.bulkIndex(queries);
            }

            // A refresh makes the new documents visible to search at once instead of after the
            // next automatic refresh.
            elasticsearchTemplate.refresh(indexName);
            System.out.println("bulkIndex completed.");
        } catch (Exception e) {
            System.out.println("IndexerService.bulkIndex e;" + e.getMessage());
            // The error is printed and then rethrown, so the caller still sees the failure.
            throw e;
        }
        return -1;
    }

    private long bulkUpdate(List<News> newsDataList, String indexName) {
        int counter = 0;
        try {
            elasticsearchTemplate.putMapping(News.class);
            List<UpdateQuery> queries = new ArrayList<>();
            long time = System.currentTimeMillis();
            LOGGER.debug("开始插入:" + time);

            for (News news : newsDataList) {
                // The fastjson round trip turns News into a field map that serves as the source of
                // the index request.
                Map<String, Object> map = JSONObject.parseObject(JSON.toJSONString(news));
                IndexRequest indexRequest = new IndexRequest();
                indexRequest.source(map);
                // With doUpsert, the fields are merged into an existing document with that id, or
                // the document is inserted when none exists.
                UpdateQuery updateQuery = new UpdateQueryBuilder().withId(String.valueOf(news.getId())).withDoUpsert(true).withClass(News.class).withIndexRequest(indexRequest).build();
                queries.add(updateQuery);

                // Uses the same flush rule as bulkIndex: the first document goes alone, then
                // batches of 500.
                if (counter % 500 == 0) {
                    elasticsearchTemplate.bulkUpdate(queries);
                    queries.clear();
                    System.out.println("bulkUpdate counter : " + counter);
                }
                counter++;
            }
            if (queries.size() > 0) {
                elasticsearchTemplate.bulkUpdate(queries);
            }

            // Refreshes so that the upserted documents are searchable immediately.
            elasticsearchTemplate.refresh(indexName);
            System.out.println("bulkUpdate completed.Time is :");
        } catch (Exception e) {
            // The failure is logged at debug level and rethrown.
            LOGGER.debug("IndexerService.bulkIndex e;" + e.getMessage());
            throw e;
        }
        return -1;
    }

    /**
     * Any exception is caught, its stack trace printed and false returned. true only means the
     * delete call did not throw.
     */
    public boolean deleteByIds(List<String> idList) {
        try {
            CriteriaQuery criteriaQuery = new CriteriaQuery(new Criteria());
            criteriaQuery.setIds(idList);
            elasticsearchTemplate.delete(criteriaQuery, News.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
