/*
 * Extracts the top keywords of a news item by TF-IDF. The title and content are segmented through
 * SegmenterService, and stop words and one-character tokens are dropped from the frequency count.
 * Each remaining word's frequency is then multiplied by its IDF from DefaultIDFMapLoader and by a
 * title weight. The IDF table and the stop-word set load on first use, so the first call also pays
 * for reading the files.
 */
package com.zennerix.localnews.analysis;

import com.zennerix.localnews.analysis.loader.DefaultIDFMapLoader;
import com.zennerix.localnews.analysis.loader.StopWordLoader;
import com.zennerix.localnews.sync.vo.Keyword;
import com.zennerix.newidea.component.tools.StringUtils;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 关键词提取.
 * TFIDF计算：
 * TF：在标题与内容分词的基础上计算词频（停用词不计入），
 * 词频 (TF) = 某个词的出现次数 * 0.1 / 总词数
 * 关键词得分 = IDF * 系数 * TF，出现在标题中的词系数为 1.5，否则为 1。
 */
@Component
public class TFIDFAnalyzer implements TFIDFAnalyzesService {
	private DefaultIDFMapLoader defaultIDFMapLoader;
	private SegmenterService segmenterService;

	@Autowired
	public TFIDFAnalyzer(DefaultIDFMapLoader defaultIDFMapLoader, SegmenterService segmenterService) {
		this.defaultIDFMapLoader = defaultIDFMapLoader;
		this.segmenterService = segmenterService;
	}

	/**
	 * 根据标题、内容提取关键词
	 *
	 * @param title   新闻标题
	 * @param content 新闻内容
	 * @param topN    获取keywords的数量
	 * @return 关键词
	 */
	public List<Keyword> analyze(String title, String content, int topN) {
		// The whole extraction holds this instance's lock, so concurrent calls on the shared
		// component run one at a time.
		synchronized (this) {
			List<Keyword> keywordList = new ArrayList<>();
			List<String> titleSegments = getTitleSegments(title);
			List<String> contentSegments = getContentSegments(content);
			// Title words are appended so they count toward frequency and word total as well as
			// earning the title weight; this needs the content list to be mutable.
			contentSegments.addAll(titleSegments);
			Map<String, Double> tfMap = getTF(contentSegments);
			for (String word : tfMap.keySet()) {
				float coefficient = 1;
				// Only filtered words reach this loop. Example: IDF 8, title word, TF 0.02 gives 8
				// × 1.5 × 0.02 = 0.24.
				if (titleSegments.contains(word)) {
					coefficient = 1.5F;
				}
				Double wordIdfVal = defaultIDFMapLoader.getIDF(word);
				keywordList.add(new Keyword(word, wordIdfVal * coefficient * tfMap.get(word)));
			}
			Collections.sort(keywordList);
			if (keywordList.size() > topN) {
				// subList returns a view backed by keywordList.
				return keywordList.subList(0, topN);
			} else {
				return keywordList;
			}
		}
	}

	private List<String> getTitleSegments(String title) {
		if (StringUtils.isBlank(title)) {
			return new ArrayList<>();
		}
		return segmenterService.seg(title);
	}


	private List<String> getContentSegments(String content) {
		if (StringUtils.isBlank(content)) {
			return new ArrayList<>();
		}
		return segmenterService.seg(content);
	}

	private Map<String, Double> getTF(List<String> segments) {
		Map<String, Double> tfMap = Maps.newHashMap();
		Map<String, Integer> freqMap = Maps.newHashMap();
		// Only accepted tokens are counted; when none pass, freqMap stays empty, so the division
		// below never runs with zero.
		int wordSum = 0;
		for (String segment : segments) {
			if (StopWordLoader.getInstance().isNotStopWord(segment)) {
				wordSum += 1;
				if (freqMap.containsKey(segment)) {
					freqMap.put(segment, freqMap.get(segment) + 1);
				} else {
					freqMap.put(segment, 1);
				}
			}
		}
		for (String word : freqMap.keySet()) {
			// Example: 4 occurrences among 20 accepted tokens give 4 × 0.1 / 20 = 0.02.
			tfMap.put(word, (freqMap.get(word) * 0.1) / wordSum);
		}
		return tfMap;
	}
}
