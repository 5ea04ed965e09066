package com.zennerix.localnews.domain;

import com.zennerix.localnews.model.vo.News;

import org.springframework.data.elasticsearch.repository.ElasticsearchRepository;

/**
 * Search index repository of news documents, keyed by the news id as a string.
 */
public interface NewsRepository extends ElasticsearchRepository<News, String> {
}
