// Stand-in for an Elasticsearch server (none runs here): an ElasticsearchTemplate whose index,
// delete, bulk and search calls work on an in-memory index. Searches evaluate the query builders
// the project builds (bool, dis_max, function_score with weight, match, multi_match, match_phrase,
// term, terms, wildcard, query_string) against the stored documents with a small analysis of
// their own: words and Chinese bigrams for plain and ".ngram" fields, pinyin initials for ".SPY"
// and full pinyin for ".FPY" sub-fields (via pinyin4j). Scores are ranked, sorted and paged.
package com.zennerix.stub.elasticsearch;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.action.update.UpdateResponse;
import org.elasticsearch.client.Client;
import org.elasticsearch.common.lucene.search.function.CombineFunction;
import org.elasticsearch.common.lucene.search.function.FunctionScoreQuery;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.DisMaxQueryBuilder;
import org.elasticsearch.index.query.MatchAllQueryBuilder;
import org.elasticsearch.index.query.MatchPhraseQueryBuilder;
import org.elasticsearch.index.query.MatchQueryBuilder;
import org.elasticsearch.index.query.MultiMatchQueryBuilder;
import org.elasticsearch.index.query.Operator;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryStringQueryBuilder;
import org.elasticsearch.index.query.TermQueryBuilder;
import org.elasticsearch.index.query.TermsQueryBuilder;
import org.elasticsearch.index.query.WildcardQueryBuilder;
import org.elasticsearch.index.query.functionscore.FunctionScoreQueryBuilder;
import org.elasticsearch.index.query.functionscore.WeightBuilder;
import org.elasticsearch.search.sort.FieldSortBuilder;
import org.elasticsearch.search.sort.ScoreSortBuilder;
import org.elasticsearch.search.sort.SortBuilder;
import org.elasticsearch.search.sort.SortOrder;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.elasticsearch.ElasticsearchException;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.aggregation.AggregatedPage;
import org.springframework.data.elasticsearch.core.aggregation.impl.AggregatedPageImpl;
import org.springframework.data.elasticsearch.core.convert.ElasticsearchConverter;
import org.springframework.data.elasticsearch.core.mapping.ElasticsearchPersistentEntity;
import org.springframework.data.elasticsearch.core.mapping.ElasticsearchPersistentProperty;
import org.springframework.data.elasticsearch.core.query.BulkOptions;
import org.springframework.data.elasticsearch.core.query.CriteriaQuery;
import org.springframework.data.elasticsearch.core.query.IndexQuery;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;

public class InMemoryElasticsearchTemplate extends ElasticsearchTemplate {

    private static final HanyuPinyinOutputFormat PINYIN = new HanyuPinyinOutputFormat();

    static {
        PINYIN.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        PINYIN.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** index name -> (document id -> source) */
    private final Map<String, Map<String, Map<String, Object>>> indices = new ConcurrentHashMap<>();

    public InMemoryElasticsearchTemplate() {
        super(noServerClient());
    }

    public InMemoryElasticsearchTemplate(ElasticsearchConverter converter) {
        super(noServerClient(), converter);
    }

    /**
     * Unlike the real template, which sends its requests to a cluster through this client, every
     * client call here throws UnsupportedOperationException, so any inherited template method that
     * is not overridden below and uses the client fails instead of reaching a server.
     */
    private static Client noServerClient() {
        return (Client) Proxy.newProxyInstance(Client.class.getClassLoader(), new Class<?>[]{Client.class},
                (proxy, method, args) -> {
                    if ("toString".equals(method.getName())) {
                        return "in-memory elasticsearch";
                    }
                    throw new UnsupportedOperationException("no Elasticsearch server; in-memory index has no " + method.getName());
                });
    }

    // ---------------------------------------------------------------- index administration

    @Override
    public boolean indexExists(String indexName) {
        return indices.containsKey(indexName);
    }

    @Override
    public <T> boolean indexExists(Class<T> clazz) {
        return indexExists(indexName(clazz));
    }

    @Override
    public boolean createIndex(String indexName) {
        indices.computeIfAbsent(indexName, k -> new ConcurrentHashMap<>());
        return true;
    }

    @Override
    public <T> boolean createIndex(Class<T> clazz) {
        return createIndex(indexName(clazz));
    }

    @Override
    public boolean createIndex(String indexName, Object settings) {
        return createIndex(indexName);
    }

    @Override
    public <T> boolean createIndex(Class<T> clazz, Object settings) {
        return createIndex(clazz);
    }

    @Override
    public boolean deleteIndex(String indexName) {
        return indices.remove(indexName) != null;
    }

    @Override
    public <T> boolean deleteIndex(Class<T> clazz) {
        return deleteIndex(indexName(clazz));
    }

    /** The analysis is fixed in this stand-in, so a mapping is accepted and not stored. */
    @Override
    public <T> boolean putMapping(Class<T> clazz) {
        return true;
    }

    @Override
    public <T> boolean putMapping(Class<T> clazz, Object mapping) {
        return true;
    }

    @Override
    public boolean putMapping(String indexName, String type, Object mapping) {
        createIndex(indexName);
        return true;
    }

    /** Documents are searchable as soon as they are stored. */
    @Override
    public void refresh(String indexName) {
    }

    @Override
    public <T> void refresh(Class<T> clazz) {
    }

    // ---------------------------------------------------------------- documents

    @Override
    public String index(IndexQuery query) {
        String indexName = query.getIndexName() != null ? query.getIndexName() : indexName(query.getObject().getClass());
        Map<String, Object> source;
        if (query.getSource() != null) {
            source = com.alibaba.fastjson.JSON.parseObject(query.getSource());
        } else {
            source = toSource(query.getObject());
        }
        String id = query.getId();
        if (id == null && query.getObject() != null) {
            Object idValue = idOf(query.getObject());
            id = idValue == null ? null : String.valueOf(idValue);
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        index(indexName).put(id, source);
        return id;
    }

    @Override
    public void bulkIndex(List<IndexQuery> queries, BulkOptions bulkOptions) {
        for (IndexQuery query : queries) {
            index(query);
        }
    }

    @Override
    public void bulkUpdate(List<UpdateQuery> queries, BulkOptions bulkOptions) {
        for (UpdateQuery query : queries) {
            update(query);
        }
    }

    @Override
    public UpdateResponse update(UpdateQuery query) {
        String indexName = query.getIndexName() != null ? query.getIndexName() : indexName(query.getClazz());
        UpdateRequest request = query.getUpdateRequest();
        Map<String, Object> changes = request.doc() != null ? request.doc().sourceAsMap() : new LinkedHashMap<>();
        Map<String, Map<String, Object>> docs = index(indexName);
        Map<String, Object> existing = docs.get(query.getId());
        if (existing == null) {
            if (!query.DoUpsert() && !request.docAsUpsert()) {
                throw new ElasticsearchException("document missing: [" + indexName + "][" + query.getId() + "]");
            }
            Map<String, Object> created = request.upsertRequest() != null
                    ? new LinkedHashMap<>(request.upsertRequest().sourceAsMap()) : new LinkedHashMap<>(changes);
            docs.put(query.getId(), created);
        } else {
            // Changes are merged one level deep with putAll, so a nested object in the update
            // replaces the stored one entirely, whereas Elasticsearch merges nested objects
            // recursively; a script in the update request is never run here.
            existing.putAll(changes);
        }
        // Always null in this stub, unlike the real template, which returns the server's
        // UpdateResponse.
        return null;
    }

    @Override
    public String delete(String indexName, String type, String id) {
        index(indexName).remove(id);
        return id;
    }

    @Override
    public <T> String delete(Class<T> clazz, String id) {
        return delete(indexName(clazz), null, id);
    }

    /** Deletes the documents whose ids the query names; other criteria are not evaluated here. */
    @Override
    public <T> void delete(CriteriaQuery criteriaQuery, Class<T> clazz) {
        Collection<?> ids = criteriaQuery.getIds();
        if (ids == null || ids.isEmpty()) {
            throw new UnsupportedOperationException("in-memory index deletes by ids only");
        }
        Map<String, Map<String, Object>> docs = index(indexName(clazz));
        for (Object id : ids) {
            docs.remove(String.valueOf(id));
        }
    }

    // ---------------------------------------------------------------- search

    @Override
    public <T> List<T> queryForList(SearchQuery query, Class<T> clazz) {
        return queryForPage(query, clazz).getContent();
    }

    /**
     * Only the query, post filter, min score, sorts and paging are applied; aggregations,
     * highlighting and source filtering are ignored, so the returned page never carries
     * aggregations the way a real search response would.
     */
    @Override
    public <T> AggregatedPage<T> queryForPage(SearchQuery query, Class<T> clazz) {
        List<String> names = query.getIndices() == null || query.getIndices().isEmpty()
                ? Collections.singletonList(indexName(clazz)) : query.getIndices();
        List<Hit> hits = new ArrayList<>();
        for (String name : names) {
            for (Map.Entry<String, Map<String, Object>> doc : index(name).entrySet()) {
                Float score = score(query.getQuery(), doc.getKey(), doc.getValue());
                if (score == null) {
                    continue;
                }
                if (query.getFilter() != null && score(query.getFilter(), doc.getKey(), doc.getValue()) == null) {
                    continue;
                }
                if (query.getMinScore() > 0 && score < query.getMinScore()) {
                    continue;
                }
                hits.add(new Hit(doc.getKey(), doc.getValue(), score));
            }
        }
        hits.sort(comparator(query.getElasticsearchSorts()));
        Pageable pageable = query.getPageable();
        int from = pageable.isPaged() ? (int) pageable.getOffset() : 0;
        int size = pageable.isPaged() ? pageable.getPageSize() : 10;
        List<T> content = new ArrayList<>();
        for (int i = from; i < hits.size() && i < from + size; i++) {
            content.add(toEntity(hits.get(i), clazz));
        }
        return new AggregatedPageImpl<>(content, pageable, hits.size());
    }

    private Comparator<Hit> comparator(List<SortBuilder> sorts) {
        Comparator<Hit> result = null;
        List<SortBuilder> list = sorts == null || sorts.isEmpty()
                ? Collections.singletonList(new ScoreSortBuilder()) : sorts;
        for (SortBuilder sort : list) {
            Comparator<Hit> next;
            boolean desc;
            if (sort instanceof ScoreSortBuilder) {
                desc = sort.order() != SortOrder.ASC;
                next = Comparator.comparing(h -> h.score);
            } else if (sort instanceof FieldSortBuilder) {
                String field = ((FieldSortBuilder) sort).getFieldName();
                desc = sort.order() == SortOrder.DESC;
                next = (a, b) -> compareValues(a.source.get(field), b.source.get(field), desc);
                next = desc ? next.reversed() : next;
                result = result == null ? next : result.thenComparing(next);
                continue;
            } else {
                throw new UnsupportedOperationException("in-memory index cannot sort by " + sort.getClass().getSimpleName());
            }
            next = desc ? next.reversed() : next;
            result = result == null ? next : result.thenComparing(next);
        }
        return result;
    }

    /** Missing values sort last in either direction, as Elasticsearch does by default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b, boolean desc) {
        if (a == null || b == null) {
            if (a == b) {
                return 0;
            }
            int missingLast = a == null ? 1 : -1;
            return desc ? -missingLast : missingLast;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) String.valueOf(a)).compareTo(String.valueOf(b));
    }

    /** Score of the document for the query, or null when it does not match. */
    private Float score(QueryBuilder q, String id, Map<String, Object> source) {
        if (q == null || q instanceof MatchAllQueryBuilder) {
            return q == null ? 1f : q.boost();
        }
        if (q instanceof BoolQueryBuilder) {
            BoolQueryBuilder b = (BoolQueryBuilder) q;
            float sum = 0;
            for (QueryBuilder must : b.must()) {
                Float s = score(must, id, source);
                if (s == null) {
                    return null;
                }
                sum += s;
            }
            for (QueryBuilder filter : b.filter()) {
                if (score(filter, id, source) == null) {
                    return null;
                }
            }
            for (QueryBuilder not : b.mustNot()) {
                if (score(not, id, source) != null) {
                    return null;
                }
            }
            int matchedShould = 0;
            for (QueryBuilder should : b.should()) {
                Float s = score(should, id, source);
                if (s != null) {
                    matchedShould++;
                    sum += s;
                }
            }
            int requiredShould;
            if (b.minimumShouldMatch() != null) {
                requiredShould = required(b.minimumShouldMatch(), b.should().size());
            } else {
                requiredShould = b.must().isEmpty() && b.filter().isEmpty() && !b.should().isEmpty() ? 1 : 0;
            }
            if (matchedShould < requiredShould) {
                return null;
            }
            return sum * b.boost();
        }
        if (q instanceof DisMaxQueryBuilder) {
            DisMaxQueryBuilder d = (DisMaxQueryBuilder) q;
            Float max = null;
            float total = 0;
            for (QueryBuilder inner : d.innerQueries()) {
                Float s = score(inner, id, source);
                if (s != null) {
                    total += s;
                    max = max == null ? s : Math.max(max, s);
                }
            }
            if (max == null) {
                return null;
            }
            return (max + d.tieBreaker() * (total - max)) * d.boost();
        }
        // Only weight functions are evaluated, and this function_score's own max_boost and
        // min_score are ignored, whereas Elasticsearch also supports field value, decay, script
        // and random functions.
        if (q instanceof FunctionScoreQueryBuilder) {
            FunctionScoreQueryBuilder f = (FunctionScoreQueryBuilder) q;
            Float s = score(f.query(), id, source);
            if (s == null) {
                return null;
            }
            Float combined = null;
            for (FunctionScoreQueryBuilder.FilterFunctionBuilder ffb : f.filterFunctionBuilders()) {
                if (ffb.getFilter() != null && score(ffb.getFilter(), id, source) == null) {
                    continue;
                }
                if (!(ffb.getScoreFunction() instanceof WeightBuilder)) {
                    throw new UnsupportedOperationException("in-memory index supports weight functions only");
                }
                float w = ffb.getScoreFunction().getWeight();
                combined = combine(combined, w, f.scoreMode());
            }
            float factor = combined == null ? 1f : combined;
            float result;
            CombineFunction boostMode = f.boostMode() == null ? CombineFunction.MULTIPLY : f.boostMode();
            switch (boostMode) {
                case REPLACE:
                    result = factor;
                    break;
                case SUM:
                    result = s + factor;
                    break;
                case AVG:
                    result = (s + factor) / 2;
                    break;
                case MAX:
                    result = Math.max(s, factor);
                    break;
                case MIN:
                    result = Math.min(s, factor);
                    break;
                default:
                    result = s * factor;
            }
            return result * f.boost();
        }
        if (q instanceof MatchQueryBuilder) {
            MatchQueryBuilder m = (MatchQueryBuilder) q;
            return match(m.fieldName(), String.valueOf(m.value()), m.operator(), m.minimumShouldMatch(), m.boost(), id, source);
        }
        // This always takes the best single field's score and ignores the query's type and
        // tie_breaker, whereas Elasticsearch applies tie_breaker and honours types such as
        // most_fields, cross_fields and phrase.
        if (q instanceof MultiMatchQueryBuilder) {
            MultiMatchQueryBuilder m = (MultiMatchQueryBuilder) q;
            Float best = null;
            for (Map.Entry<String, Float> field : m.fields().entrySet()) {
                float fieldBoost = field.getValue() == null ? 1f : field.getValue();
                Float s = match(field.getKey(), String.valueOf(m.value()), m.operator(), m.minimumShouldMatch(), fieldBoost, id, source);
                if (s != null) {
                    best = best == null ? s : Math.max(best, s);
                }
            }
            return best == null ? null : best * m.boost();
        }
        // The phrase is tested as a substring of the lower-cased field text, not by token
        // positions, and slop is ignored; "app" therefore matches "apple" here, which
        // Elasticsearch would not match.
        if (q instanceof MatchPhraseQueryBuilder) {
            MatchPhraseQueryBuilder m = (MatchPhraseQueryBuilder) q;
            String text = fieldText(m.fieldName(), id, source);
            String phrase = normalizePhrase(m.fieldName(), String.valueOf(m.value()));
            if (text == null || phrase.isEmpty() || !text.contains(phrase)) {
                return null;
            }
            return m.boost();
        }
        if (q instanceof TermQueryBuilder) {
            TermQueryBuilder t = (TermQueryBuilder) q;
            return termMatches(t.fieldName(), String.valueOf(t.value()), id, source) ? t.boost() : null;
        }
        if (q instanceof TermsQueryBuilder) {
            TermsQueryBuilder t = (TermsQueryBuilder) q;
            for (Object value : t.values()) {
                if (termMatches(t.fieldName(), String.valueOf(value), id, source)) {
                    return t.boost();
                }
            }
            return null;
        }
        // The lower-cased pattern must match the whole lower-cased field value, whereas
        // Elasticsearch tests a wildcard on an analysed text field against each indexed term
        // separately.
        if (q instanceof WildcardQueryBuilder) {
            WildcardQueryBuilder w = (WildcardQueryBuilder) q;
            String text = fieldText(w.fieldName(), id, source);
            return text != null && glob(w.value().toLowerCase()).matcher(text).matches() ? w.boost() : null;
        }
        // No Lucene query syntax is parsed here (AND/OR, field prefixes, quotes, grouping); the
        // string is either a glob or OR-ed tokens. With no fields listed, nothing ever matches,
        // whereas Elasticsearch falls back to the index's default field.
        if (q instanceof QueryStringQueryBuilder) {
            QueryStringQueryBuilder qs = (QueryStringQueryBuilder) q;
            String queryString = qs.queryString().toLowerCase();
            for (String field : qs.fields().keySet()) {
                String text = fieldText(field, id, source);
                if (text == null) {
                    continue;
                }
                boolean matched = queryString.contains("*") || queryString.contains("?")
                        ? glob(queryString).matcher(text).matches()
                        : match(field, queryString, Operator.OR, null, 1f, id, source) != null;
                if (matched) {
                    return qs.boost();
                }
            }
            return null;
        }
        throw new UnsupportedOperationException("in-memory index cannot run " + q.getName() + " queries");
    }

    private static Float combine(Float current, float value, FunctionScoreQuery.ScoreMode mode) {
        if (current == null) {
            return value;
        }
        switch (mode == null ? FunctionScoreQuery.ScoreMode.MULTIPLY : mode) {
            case SUM:
                return current + value;
            case MAX:
                return Math.max(current, value);
            case MIN:
                return Math.min(current, value);
            case FIRST:
                return current;
            default:
                return current * value;
        }
    }

    /**
     * Each distinct query token that occurs adds 1 + ln(tf); for example tf = 1 adds 1 and tf = 3
     * adds about 2.10. There is no idf or length norm as in Lucene's BM25, so scores only rank
     * documents against each other within this class. Fuzziness and the query's analyzer are
     * ignored.
     */
    private Float match(String field, String value, Operator operator, String minimumShouldMatch, float boost,
                        String id, Map<String, Object> source) {
        String text = fieldText(field, id, source);
        if (text == null) {
            return null;
        }
        Set<String> tokens = tokens(value);
        if (tokens.isEmpty()) {
            return null;
        }
        int matched = 0;
        float score = 0;
        for (String token : tokens) {
            int tf = occurrences(text, token);
            if (tf > 0) {
                matched++;
                score += 1 + (float) Math.log(tf);
            }
        }
        int required = operator == Operator.AND ? tokens.size()
                : minimumShouldMatch != null ? required(minimumShouldMatch, tokens.size()) : 1;
        if (matched == 0 || matched < required) {
            return null;
        }
        return score * boost;
    }

    /** Elasticsearch minimum_should_match forms: "2", "-1", "75%", "-25%". */
    private static int required(String spec, int optional) {
        String s = spec.trim();
        int result;
        if (s.endsWith("%")) {
            int pct = Integer.parseInt(s.substring(0, s.length() - 1));
            result = pct >= 0 ? (int) Math.floor(optional * pct / 100.0) : optional - (int) Math.floor(optional * -pct / 100.0);
        } else {
            int n = Integer.parseInt(s);
            result = n >= 0 ? n : optional + n;
        }
        return Math.max(0, Math.min(optional, result));
    }

    /**
     * The term value is lower-cased and compared with the field's tokens, so "Foo" matches stored
     * "foo". In Elasticsearch a term query is not analysed and would miss on a lower-cased text
     * field, and on a keyword field it must equal the whole value.
     */
    private boolean termMatches(String field, String value, String id, Map<String, Object> source) {
        if ("id".equals(field) || "_id".equals(field)) {
            Object stored = source.get("id");
            return value.equals(id) || (stored != null && value.equals(String.valueOf(stored)));
        }
        String text = fieldText(field, id, source);
        if (text == null) {
            return false;
        }
        String sub = subField(field);
        if ("SPY".equals(sub) || "FPY".equals(sub)) {
            return text.equals(value.toLowerCase());
        }
        return tokens(text).contains(value.toLowerCase());
    }

    /**
     * Text of a field as analysed for matching: lower-cased source text for plain and ".ngram"
     * fields, pinyin initials for ".SPY" and full pinyin for ".FPY".
     */
    private static String fieldText(String field, String id, Map<String, Object> source) {
        String base = field.contains(".") ? field.substring(0, field.indexOf('.')) : field;
        Object value = "id".equals(base) || "_id".equals(base) ? (source.get("id") != null ? source.get("id") : id) : source.get(base);
        if (value == null) {
            return null;
        }
        String text = String.valueOf(value);
        String sub = subField(field);
        if ("SPY".equals(sub)) {
            return pinyin(text, true);
        }
        if ("FPY".equals(sub)) {
            return pinyin(text, false);
        }
        return text.toLowerCase();
    }

    private static String subField(String field) {
        return field.contains(".") ? field.substring(field.indexOf('.') + 1) : "";
    }

    private static String normalizePhrase(String field, String value) {
        String sub = subField(field);
        if ("SPY".equals(sub)) {
            return pinyin(value, true);
        }
        if ("FPY".equals(sub)) {
            return pinyin(value, false);
        }
        return value.toLowerCase().trim();
    }

    /** Search tokens: lower-cased latin words and digits, Chinese runs as overlapping bigrams. */
    static Set<String> tokens(String text) {
        Set<String> tokens = new LinkedHashSet<>();
        StringBuilder word = new StringBuilder();
        StringBuilder han = new StringBuilder();
        for (char c : (text + " ").toCharArray()) {
            if (isChinese(c)) {
                flushWord(word, tokens);
                han.append(c);
            } else if (Character.isLetterOrDigit(c)) {
                flushHan(han, tokens);
                word.append(Character.toLowerCase(c));
            } else {
                flushWord(word, tokens);
                flushHan(han, tokens);
            }
        }
        return tokens;
    }

    private static void flushWord(StringBuilder word, Set<String> tokens) {
        if (word.length() > 0) {
            tokens.add(word.toString());
            word.setLength(0);
        }
    }

    private static void flushHan(StringBuilder han, Set<String> tokens) {
        if (han.length() == 1) {
            tokens.add(han.toString());
        }
        for (int i = 0; i + 1 < han.length(); i++) {
            tokens.add(han.substring(i, i + 2));
        }
        han.setLength(0);
    }

    private static int occurrences(String text, String token) {
        int count = 0;
        for (int i = text.indexOf(token); i >= 0; i = text.indexOf(token, i + token.length())) {
            count++;
        }
        return count;
    }

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    /** Pinyin of the text without spaces: only initials, or full syllables. */
    private static String pinyin(String text, boolean initialsOnly) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                continue;
            }
            String[] all = null;
            if (isChinese(c)) {
                try {
                    all = PinyinHelper.toHanyuPinyinStringArray(c, PINYIN);
                } catch (Exception e) {
                    all = null;
                }
            }
            if (all != null && all.length > 0) {
                sb.append(initialsOnly ? all[0].substring(0, 1) : all[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    private static Pattern glob(String wildcard) {
        StringBuilder regex = new StringBuilder();
        for (char c : wildcard.toCharArray()) {
            if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL);
    }

    // ---------------------------------------------------------------- mapping helpers

    private Map<String, Map<String, Object>> index(String name) {
        return indices.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    private String indexName(Class<?> clazz) {
        return getPersistentEntityFor(clazz).getIndexName();
    }

    private Object idOf(Object entity) {
        ElasticsearchPersistentEntity<?> entity1 = getPersistentEntityFor(entity.getClass());
        ElasticsearchPersistentProperty idProperty = entity1.getIdProperty();
        return idProperty == null ? null : entity1.getPropertyAccessor(entity).getProperty(idProperty);
    }

    private Map<String, Object> toSource(Object object) {
        try {
            String json = getResultsMapper().getEntityMapper().mapToString(object);
            return new LinkedHashMap<>(com.alibaba.fastjson.JSON.parseObject(json));
        } catch (IOException e) {
            throw new ElasticsearchException("failed to map " + object.getClass().getName(), e);
        }
    }

    private <T> T toEntity(Hit hit, Class<T> clazz) {
        try {
            T entity = getResultsMapper().getEntityMapper().mapToObject(com.alibaba.fastjson.JSON.toJSONString(hit.source), clazz);
            ElasticsearchPersistentEntity<?> persistent = getPersistentEntityFor(clazz);
            ElasticsearchPersistentProperty idProperty = persistent.getIdProperty();
            if (idProperty != null && Objects.equals(idProperty.getType(), String.class)) {
                persistent.getPropertyAccessor(entity).setProperty(idProperty, hit.id);
            }
            return entity;
        } catch (IOException e) {
            throw new ElasticsearchException("failed to map hit " + hit.id + " to " + clazz.getName(), e);
        }
    }

    private static final class Hit {
        private final String id;
        private final Map<String, Object> source;
        private final float score;

        private Hit(String id, Map<String, Object> source, float score) {
            this.id = id;
            this.source = source;
            this.score = score;
        }
    }
}
