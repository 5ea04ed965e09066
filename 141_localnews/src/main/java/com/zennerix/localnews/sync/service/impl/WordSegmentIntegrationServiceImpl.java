/*
 * Strips HTML tags, the &nbsp; entity and punctuation from text, then asks the python-service
 * client for either weighted keywords or a word cut. Only terms shorter than 12 characters are
 * kept. Both public methods follow the same order: clean the text, return an empty list if only
 * whitespace is left, call the remote client, return an empty list if the reply is null or empty
 * (null is what the fallback returns on failure), then filter by length.
 */
package com.zennerix.localnews.sync.service.impl;

import com.zennerix.localnews.sync.dto.ExtractTagsRequestDto;
import com.zennerix.localnews.sync.dto.ExtractTagsResponseDto;
import com.zennerix.localnews.sync.facade.PythonFeignService;
import com.zennerix.localnews.sync.service.SegmentIntegrationService;
import com.zennerix.localnews.sync.vo.Keyword;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 分词集成类
 */
@Service
public class WordSegmentIntegrationServiceImpl implements SegmentIntegrationService {

    private static final Logger log = LogManager.getLogger(WordSegmentIntegrationServiceImpl.class);

    private final PythonFeignService pythonFeignService;

    @Autowired
    public WordSegmentIntegrationServiceImpl(PythonFeignService pythonFeignService) {
        this.pythonFeignService = pythonFeignService;
    }

    @Override
    public List<Keyword> segTags(String content, Integer topN) {
        // Content must not be null, because cleaning calls replaceAll on it directly.
        String replace = replaceHTML(content);
        if (StringUtils.isBlank(replace)) {
            return Lists.newArrayList();
        }

        // topN is forwarded unchanged, and the length filter runs only afterwards.
        List<ExtractTagsResponseDto> keywords = pythonFeignService.extractTags(ExtractTagsRequestDto.builder()
                .content(replace).topN(topN).build());
        if (CollectionUtils.isEmpty(keywords)) {
            return Lists.newArrayList();
        }
        // Because filtering happens after extraction, fewer than topN keywords can come back. For
        // example, a 12-character keyword in the reply is dropped.
        return keywords.stream().map(this::covert).filter(keyword -> satisfyLength(keyword.getName())).collect(Collectors.toList());
    }


    /**
     * Copies word into name and weight into tfidfvalue.
     */
    private Keyword covert(ExtractTagsResponseDto extractTagsResponseDto) {
        Keyword keyword = new Keyword();
        keyword.setName(extractTagsResponseDto.getWord());
        keyword.setTfidfvalue(extractTagsResponseDto.getWeight());

        return keyword;
    }

    @Override
    public List<String> seg(String content) {
        String replace = replaceHTML(content);
        if (StringUtils.isBlank(replace)) {
            return Lists.newArrayList();
        }
        List<String> words = pythonFeignService.cut(replace);
        if (CollectionUtils.isEmpty(words)) {
            return Lists.newArrayList();
        }
        return words.stream().filter(this::satisfyLength).collect(Collectors.toList());
    }


    private boolean satisfyLength(String content) {
        // The limit is strict: an 11-character word is kept and a 12-character word is dropped.
        return content.length() < 12;
    }


    /**
     * 去除HTML标签、标点符号、&nbsp;，并将全角空格替换为半角空格
     */
    private String replaceHTML(String content) {
        // For example, "<b>Hi</b>&nbsp;!" becomes "Hi!" after this line.
        content = content.replaceAll("<[^>]*>", "").replaceAll("&nbsp;", "");
        // \p{P} covers Unicode punctuation. The class also lists symbols that \p{P} does not
        // include, such as ~ $ ^ = | < > and their full-width forms, plus ¥ and ×. The + inside
        // the brackets is a literal.
        Pattern p = Pattern.compile("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]");
        Matcher m = p.matcher(content);
        // Continuing the example, "Hi!" becomes "Hi".
        content = m.replaceAll("");
        // The entity is removed together with the tags, before punctuation stripping; code 8195 is
        // the em space, turned into an ordinary space.
        content = content.replace((char) 8195, (char) 32);
        // Ordinary spaces are kept, so text made only of spaces and punctuation comes back blank,
        // and both callers then return an empty list.
        return content;
    }
}
