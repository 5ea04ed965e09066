package com.zennerix.localnews.analysis.impl;

import com.zennerix.localnews.analysis.SegmenterService;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

import org.apdplat.word.WordSegmenter;
import org.apdplat.word.segmentation.SegmentationAlgorithm;
import org.apdplat.word.segmentation.Word;
import org.springframework.stereotype.Service;

/**
 * <p>功能说明： word 分词器实现类 </p>
 */
@Service
public class WordSegmenterServiceImpl implements SegmenterService {

    @Override
    public List<String> seg(String content) {
        // Tags and punctuation are stripped before segmenting, so they never reach the word list;
        // content must not be null.
        List<Word> words = WordSegmenter.seg(replaceHTML(content), SegmentationAlgorithm.MinimalWordCount);
        if (words.size() > 0) {
            return words.stream().map(Word::getText).collect(Collectors.toList());
        }
        return Lists.newArrayList();
    }

    private String replaceHTML(String content) {
        //过滤html标签
        content = content.replaceAll("<[^>]*>", "");
        //去除标点及特殊符号
        content = content.replaceAll("&nbsp", "").replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "");
        //去除 em 空格及普通空格
        char c = '\u2003';
        // "&nbsp" is removed before the punctuation pattern, so its trailing semicolon is dropped
        // with the other punctuation; em spaces become plain spaces
        // and then all spaces are removed.
        return content.replace(c, ' ').replace(" ", "");
    }
}
