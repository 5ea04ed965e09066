// Stand-in for the word-segmentation service (python-service), whose code is not in this project: serves the routes
// the sync part's PythonFeignService calls, handed on to the jieba segmenter (com.huaban:jieba-analysis) and its
// dictionary. cut answers the words of a text; extractTags its keywords by TF-IDF, a word's inverse document frequency
// taken as minus the log of its dictionary frequency (words the dictionary doesn't hold count as the rarest).
package com.zennerix.localnews.stub.segment;

import com.zennerix.localnews.sync.dto.ExtractTagsResponseDto;
import com.huaban.analysis.jieba.JiebaSegmenter;
import com.huaban.analysis.jieba.WordDictionary;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class WordSegmentServiceStandIn {

    /** How many keywords when the request names no topN. */
    private static final int DEFAULT_TOP_N = 20;

    /** Built at start: loading the dictionary takes longer than a client waits. */
    private final JiebaSegmenter segmenter = new JiebaSegmenter();

    @GetMapping("/cut")
    public List<String> cut(@RequestParam("content") String content) {
        return segmenter.sentenceProcess(content).stream().filter(word -> !word.trim().isEmpty()).collect(Collectors.toList());
    }

    /** The request is {content, topN}. Words of one character or without a letter of any script are no keywords. */
    @PostMapping("/extractTags")
    public List<ExtractTagsResponseDto> extractTags(@RequestBody Map<String, Object> request) {
        Object content = request.get("content");
        Object topN = request.get("topN");
        List<String> words = content == null ? new ArrayList<>() : cut(content.toString());
        Map<String, Integer> counts = new LinkedHashMap<>();
        words.stream().filter(word -> word.length() > 1 && word.codePoints().anyMatch(Character::isLetter))
                .forEach(word -> counts.merge(word, 1, Integer::sum));
        WordDictionary dictionary = WordDictionary.getInstance();
        return counts.entrySet().stream().map(entry -> {
            ExtractTagsResponseDto tag = new ExtractTagsResponseDto();
            tag.setWord(entry.getKey());
            tag.setWeight(entry.getValue() * -dictionary.getFreq(entry.getKey()) / words.size());
            return tag;
        }).sorted(Comparator.comparing(ExtractTagsResponseDto::getWeight).reversed())
                .limit(topN == null ? DEFAULT_TOP_N : Integer.parseInt(topN.toString())).collect(Collectors.toList());
    }
}
