/*
 * Holds a word-to-IDF table read from space-separated lines and answers lookups, falling back to
 * the median IDF for unknown words. The static table is filled by reload on the first getIDF call.
 */
package com.zennerix.localnews.analysis.loader;

import com.zennerix.localnews.config.SyncProperties;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 默认的 idf map loader.
 * 优先读取临时目录下的 idf.txt，不存在时读取类路径下的 /idf.txt；
 * 未收录的词使用 idf 的中位数。
 */
@Component
public class DefaultIDFMapLoader {

	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultIDFMapLoader.class);

	private static Map<String, Double> wordIdfMap = null;

	private Double midIdf = 0D;

	@Resource
	private SyncProperties syncProperties;

	public void reload() {
		Map<String, Double> tempIdfMap = Maps.newHashMap();
		try {
			BufferedReader bufferedReader;
			// The path is plain concatenation, so the temp dir must end with a separator.
			File idfFile = new File(syncProperties.getTempDir() + "idf.txt");

			if (idfFile.exists()) {
				bufferedReader = new BufferedReader(new FileReader(idfFile));
			} else {
				bufferedReader = new BufferedReader(
						new InputStreamReader(StopWordLoader.class.getResourceAsStream("/idf.txt")));
			}

			String line;
			while ((line = bufferedReader.readLine()) != null) {
				String[] kv = line.split(" ");
				// A line without a space makes kv[1] throw; the catch logs it and the entries read
				// so far are kept.
				tempIdfMap.put(kv[0], Double.valueOf(kv[1]));
			}
			bufferedReader.close();
			List<Double> idfList = new ArrayList<>(tempIdfMap.values());
			Collections.sort(idfList);
			// Index size/2 of the sorted list: 5 values pick the third, 4 values the upper of the
			// two middle ones. An empty table throws here and leaves midIdf unchanged.
			midIdf = idfList.get(idfList.size() / 2);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		// Assigned even after a failure, so getIDF does not retry the load.
		wordIdfMap = tempIdfMap;

	}

	public Double getIDF(String word) {
		if (wordIdfMap == null) {
			reload();
		}
		Double result = wordIdfMap.get(word);
		return result == null ? midIdf : result;
	}

}
