/*
 * Detects whether a text contains a sensitive word using a character trie keyed by half-width,
 * lower-cased code points. The first call to contains runs init, which reads stop characters from
 * the classpath file stop_words.txt, adds a space, and then calls reload. reload builds a new
 * first-character set and trie from the enabled words the mapper returns, then swaps them into the
 * static fields. contains tries every start position in the text and walks the trie, treating stop
 * characters according to the skipStopWord property. It logs and returns true on the first match.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.integration.SensitiveWordService;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.domain.SensitiveWordMapper;
import com.zennerix.localnews.news.vo.SensitiveWordBean;
import com.zennerix.localnews.news.vo.WordNode;
import com.zennerix.newidea.component.tools.BCConvert;
import com.zennerix.newidea.component.tools.StringUtils;
import com.google.common.collect.Sets;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SensitiveWordServiceImpl implements SensitiveWordService {
    private static final Logger log = LoggerFactory.getLogger(SensitiveWordServiceImpl.class);

    /**
     * 停用词集合
     */
    private static final Set<Integer> STOP_WORD_SET = new HashSet<Integer>();
    /**
     * 敏感词首词集合
     */
    private static Set<Integer> FIRST_WORD_SET = new HashSet<Integer>();
    /**
     * 初始化
     */
    private AtomicBoolean init = new AtomicBoolean(false);
    /**
     * 敏感词字典树
     */
    private static Map<Integer, WordNode> TRIE_TREE = new HashMap<Integer, WordNode>(1024 * 2, 1);

    private final SensitiveWordMapper sensitiveWordMapper;

    private final NewsProperties newsProperties;

    @Autowired
    public SensitiveWordServiceImpl(SensitiveWordMapper sensitiveWordMapper, NewsProperties newsProperties) {
        this.sensitiveWordMapper = sensitiveWordMapper;
        this.newsProperties = newsProperties;
    }

    /**
     * 将输入的字符转为半角小写
     * @param src 原始字符
     */
    private static int charConvert(char src) {
        // The result is an int so it can key the Integer sets and map; for example 'A' (65)
        // becomes 97, which is 'a'.
        char r = BCConvert.qj2bj(src);
        return (r >= 'A' && r <= 'Z') ? (r + 32) : r;
    }

    /**
     * 是否包含敏感词
     *
     * @param source 原始字符串
     * @return 是否包含敏感词
     */
    @Override
    public boolean contains(String source) {
        // The first call to contains loads the stop words and the dictionary; other threads
        // calling at the same moment wait until the load has finished before searching.
        if (!init.get()) {
            synchronized (this) {
                if (!init.get()) {
                    try {
                        init();
                    } finally {
                        init.set(true);
                    }
                }
            }
        }
        // The blank check comes after initialisation, so even blank input triggers the first load.
        if (StringUtils.isBlank(source)) {
            return false;
        }
        char[] chs = source.toCharArray();
        int firstWord;
        int temp;
        WordNode node;
        int length = chs.length;
        for (int i = 0; i < length; i++) {
            firstWord = charConvert(chs[i]);
            // The cheap set lookup filters start positions before the trie is consulted.
            if (FIRST_WORD_SET.contains(firstWord)) {
                node = TRIE_TREE.get(firstWord);
                if (node == null) {
                    continue;
                }
                boolean couldMark = false;
                // k ends as the exclusive end of the reported text, either the index where the
                // walk broke or the text length.
                int k = i;
                if (!node.isLast()) {
                    // The walk does not stop at the first end node, so a later end node along the
                    // same path also keeps couldMark true.
                    while ((++k) < length) {
                        temp = charConvert(chs[k]);
                        // With skipStopWord enabled, a stop character ends the walk; otherwise it
                        // is passed over, so "a b" can match the word "ab".
                        if (STOP_WORD_SET.contains(temp)) {
                            //开启跳过停用词时在此终止，否则继续向后匹配
                            if (newsProperties.getSkipStopWord()) {
                                break;
                            }
                            continue;
                        }
                        node = node.querySub(temp);
                        if (node == null) {
                            break;
                        }
                        if (node.isLast()) {
                            //找到了
                            couldMark = true;
                        }
                    }
                } else {
                    couldMark = true;
                }
                if (couldMark) {
                    // Example: the word "ab" in "xaby" gives i=1; k reaches 2 ('b', an end node),
                    // then 3, where 'y' has no child, so the substring is "ab".
                    String sensitiveWord = source.substring(i, k);
                    log.warn("[{}]中存在敏感词，敏感词为：[{}]", source, sensitiveWord);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 加载敏感词
     */
    public void reload() {
        List<SensitiveWordBean> words = sensitiveWordMapper.getEnable();
        // A null or empty result keeps the previously loaded trie and set.
        if (words != null && words.size() > 0){
            Set<Integer> firstWordSet = Sets.newHashSet();
            Map<Integer, WordNode> nodes = new HashMap<Integer, WordNode>(1024 * 2, 1);
            for(SensitiveWordBean word : words) {
                char[] chs = word.getWord().toCharArray();
                int firstWordChar = charConvert(chs[0]);
                WordNode firstNode;
                if (!firstWordSet.contains(firstWordChar)) {
                    //首字不存在，加进集合中
                    firstWordSet.add(firstWordChar);
                    // The first node is an end node only when the whole word is one character.
                    firstNode = new WordNode(firstWordChar, chs.length == 1);
                    nodes.put(firstWordChar, firstNode);
                } else {
                    // 已经存在的话从字典树中获取
                    firstNode = nodes.get(firstWordChar);
                    //已经末尾化了，如果长度大于1不做处理。否则改为末尾。
                    if (!firstNode.isLast() && chs.length == 1) {
                        firstNode.setLast(true);
                    }
                }
                WordNode node = firstNode;
                //小于1的话也跳过了
                int lastIndex = chs.length - 1;
                for (int i = 1; i < chs.length; i++) {
                    // Each following character reuses an existing child or adds one, and the last
                    // character is marked as a word end.
                    node = node.addIfNoExist(charConvert(chs[i]), i == lastIndex);
                }
            }
            // Both structures are published only after every word has been inserted.
            FIRST_WORD_SET = firstWordSet;
            TRIE_TREE = nodes;
        }
    }

    /**
     * 初始化:加载停用词，加载敏感字表
     */
    private void init() {
        // If the resource is absent, getResourceAsStream returns null and the InputStreamReader
        // constructor throws a NullPointerException, which the catch below handles.
        try (BufferedReader br =
                     new BufferedReader(
                             new InputStreamReader(
                                     this.getClass().getClassLoader().getResourceAsStream("stop_words.txt")))
        ) {
            String buf;
            //加载stop-word
            List<String> words = new ArrayList<String>(1200);
            while ((buf = br.readLine()) != null) {
                if ("".equals(buf)) {
                    continue;
                }
                words.add(buf);
            }
            // The space is added only when the file was read without error.
            words.add(" ");
            if (words.size() > 0) {
                for (String curr : words) {
                    char[] chs = curr.toCharArray();
                    for (char c : chs) {
                        // Each character of a line becomes its own stop character.
                        STOP_WORD_SET.add(charConvert(c));
                    }
                }
            }
        } catch (Exception e) {
            log.error("加载停用词出错", e);
        }
        // The dictionary loads even when reading the stop words failed.
        reload();
    }

}
