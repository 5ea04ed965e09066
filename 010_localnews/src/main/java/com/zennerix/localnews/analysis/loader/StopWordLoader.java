/*
 * Lazily creates one instance and fills a static set with the trimmed lines of the classpath file
 * /stop_words.txt, which isNotStopWord then checks tokens against.
 */
package com.zennerix.localnews.analysis.loader;

import com.zennerix.newidea.component.tools.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopWordLoader {

	private static final Logger LOGGER = LoggerFactory.getLogger(StopWordLoader.class);

	private static StopWordLoader stopWordLoader;

	private static Set<String> stopWords;

	private StopWordLoader() {}

	public static StopWordLoader getInstance() {
		if (null == stopWordLoader) {
			stopWordLoader = new StopWordLoader();
			// A read failure is only logged; the set keeps whatever lines were added before it.
			loadStopWord();
		}
		return stopWordLoader;
	}

	private static void loadStopWord() {
		stopWords = new HashSet<>();
		try {
			BufferedReader bufr = new BufferedReader(new InputStreamReader(StopWordLoader.class.getResourceAsStream("/stop_words.txt")));
			String line = null;
			while ((line = bufr.readLine()) != null) {
				stopWords.add(line.trim());
			}
			bufr.close();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * 判断是否为有效词：非空白、长度大于1且不是停用词
	 *
	 * @param word 单词
	 * @return boolean
	 */
	public boolean isNotStopWord(String word) {
		// The input word is not trimmed, unlike the stored stop words, and any one-character token
		// is rejected whatever the list holds.
		return StringUtils.isNotBlank(word) && word.length() > 1 && !stopWords.contains(word);
	}
}
