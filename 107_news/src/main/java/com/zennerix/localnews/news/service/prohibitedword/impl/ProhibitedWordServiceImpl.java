/*
 * Detects prohibited words in text with a character trie kept in static fields and shared by every
 * instance in the JVM. reload reads all words from the database, normalises each character
 * (full-width to half-width, upper to lower case), builds a fresh first-character set and trie,
 * swaps them in, and sets both a local flag and a Redis flag. match reloads first when either flag
 * is missing, then scans the text from each position in turn and reports the text from a start
 * position up to where the trie walk stopped, once that walk has reached a word end.
 */
package com.zennerix.localnews.news.service.prohibitedword.impl;

import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.domain.ReplyProhibitedWordMapper;
import com.zennerix.localnews.news.model.entity.ReplyProhibitedWordEntity;
import com.zennerix.localnews.news.service.prohibitedword.ProhibitedWordService;
import com.zennerix.newidea.component.tools.BCConvert;
import com.zennerix.localnews.news.vo.WordNodeVO;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.StringUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ProhibitedWordServiceImpl implements ProhibitedWordService {

    private static final Logger log = LoggerFactory.getLogger(ProhibitedWordServiceImpl.class);

    /**
     * 停止词集合
     */
    private static final Set<Integer> STOP_WORD_SET = new HashSet<>();
    /**
     * 首词集合
     */
    private static Set<Integer> FIRST_WORD_SET = new HashSet<>();
    /**
     * 检索树
     */
    private static Map<Integer, WordNodeVO> TRIE_TREE = new HashMap<>(2048, 1f);
    /**
     * 本实例是否已加载词库
     */
    private static volatile boolean LOCAL_LOADED = false;
    /**
     * The mapper and Redis adapter belong to the instance, but the word data they fill is static,
     * so any instance's reload replaces the data for all.
     */
    private final ReplyProhibitedWordMapper replyProhibitedWordMapper;
    private final RedisStringAdapter redisStringAdapter;

    public ProhibitedWordServiceImpl(ReplyProhibitedWordMapper replyProhibitedWordMapper,
                                     RedisStringAdapter redisStringAdapter) {
        this.replyProhibitedWordMapper = replyProhibitedWordMapper;
        this.redisStringAdapter = redisStringAdapter;
    }

    /**
     * Both building and searching use this normalisation, so trie keys and looked-up codes agree;
     * e.g. 'Q' (81) becomes 'q' (113) by adding 32, and the result is returned as an int code.
     */
    private static int charConvert(char src) {
        //全角转半角
        char r = BCConvert.qj2bj(src);
        //大写转小写
        if (r >= 'A' && r <= 'Z')
            r = (char) (r + 32);
        return r;
    }

    @Override
    public boolean contains(String source) {
        // Stop-word handling is on and search-all is off, so the scan ends at the first hit; blank
        // input yields an empty list and therefore false.
        List<String> result = match(source, true, false);
        return result.size() > 0;
    }

    private List<String> match(String source, boolean skipStopWord, boolean searchAll) {
        if (StringUtils.isBlank(source)) {
            return Lists.newArrayList();
        }
        // redis 中未标记词库已初始化时，重新加载词库
        Boolean sensitiveWordInit = redisStringAdapter.get(RedisCacheKey.PROHIBITED_WORD_INIT.copy(), Boolean.class);
        // LOCAL_LOADED covers a fresh instance whose Redis flag was already set by another
        // instance; the flag is read from Redis on every call.
        if (!Objects.equals(sensitiveWordInit, Boolean.TRUE) || !LOCAL_LOADED) {
            reload();
        }
        List<String> result = Lists.newArrayList();
        char[] chs = source.toCharArray();
        int length = chs.length;
        int i;
        int k;
        // Each index is tried as a word start and i advances by one, so a hit starting at a later
        // index is still found after an earlier miss.
        for (i = 0; i < length; i++) {
            int firstWord = charConvert(chs[i]);
            if (FIRST_WORD_SET.contains(firstWord)) {
                WordNodeVO node = TRIE_TREE.get(firstWord);
                if (node != null) {
                    boolean couldMark = false;
                    k = i;
                    // For a multi-character path the walk starts at i+1, and k ends where it
                    // stopped: a missing child, a stop word when skipStopWord is on, or the end of
                    // the text.
                    if (!node.isLast()) {
                        //搜索
                        while (++k < length) {
                            int temp = charConvert(chs[k]);
                            if (STOP_WORD_SET.contains(temp)) {
                                if (skipStopWord) {
                                    break;
                                }
                            } else {
                                // E.g. with words "ab" and "abc" and source "xabcd": from i=1, 'b'
                                // reaches a word end and sets couldMark, 'c' is another end, 'd'
                                // has no child, so k stops at 4 and the hit is "abc".
                                node = node.querySub(temp);
                                if (node == null) { // 不存在
                                    break;
                                }
                                if (node.isLast()) { // 命中
                                    couldMark = true; // 继续循环，扩大命中范围
                                }
                            }
                        }
                    } else {
                        // A first node that is itself a word end matches its single character at
                        // once, without walking further, even when longer words share that first
                        // character.
                        k = i + 1;
                        couldMark = true; // 当前即命中
                    }
                    if (couldMark) {
                        /**
                         * java的subString是一个左闭右开的区间
                         */
                        String sensitiveWord = source.substring(i, k);
                        log.warn("[{}]中存在敏感词，敏感词为：[{}]", source, sensitiveWord);
                        result.add(sensitiveWord);

                        // With searchAll on, scanning resumes at i+1 rather than after the hit, so
                        // overlapping matches are also reported.
                        if (!searchAll)
                            return result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 从数据库加载违禁词构建检索树，并在 redis 中标记已初始化
     */
    public void reload() {
        // 本地直接加载
        List<ReplyProhibitedWordEntity> words = replyProhibitedWordMapper.getList();
        // A null or empty list leaves the current trie untouched, yet both flags below are still
        // set, so no reload follows until the Redis value stops being TRUE.
        if (words != null && words.size() > 0) {
            // Builds into new local collections and assigns them to the static fields only once
            // every word is added, instead of editing the live ones.
            Set<Integer> firstWordSet = Sets.newHashSet();
            Map<Integer, WordNodeVO> nodes = new HashMap<>(2048, 1f);
            for (ReplyProhibitedWordEntity word : words) {
                char[] chs = word.getWord().toCharArray();
                WordNodeVO firstNode = null;
                int firstWordChar = charConvert(chs[0]);
                // First characters sit in their own map rather than under a parent node; a
                // one-character word marks that root node as a word end, whether it is created
                // here or already existed.
                if (!firstWordSet.contains(firstWordChar)) {
                    firstWordSet.add(firstWordChar);
                    firstNode = new WordNodeVO(firstWordChar, chs.length == 1);
                    nodes.put(firstWordChar, firstNode);
                } else {
                    firstNode = nodes.get(firstWordChar);
                    if (!firstNode.isLast() && chs.length == 1)
                        firstNode.setLast(true);
                }
                int lastIndex = chs.length - 1;
                // Each later character descends through addIfNoExist, passing true only for the
                // final one; e.g. for "abc" the calls add b with false, then c with true.
                for (int i = 1; i < chs.length; i++) {
                    firstNode = firstNode.addIfNoExist(charConvert(chs[i]), i == lastIndex);
                }
            }
            // FIRST_WORD_SET holds exactly the trie map's keys, which lets match test membership
            // before fetching the node.
            FIRST_WORD_SET = firstWordSet;
            TRIE_TREE = nodes;
        }
        LOCAL_LOADED = true;
        // 不管本次有没有都设置一下
        redisStringAdapter.set(RedisCacheKey.PROHIBITED_WORD_INIT.copy(), Boolean.TRUE);
    }


}
