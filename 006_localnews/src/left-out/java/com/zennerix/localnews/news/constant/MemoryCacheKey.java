/*
 * Holds shared static cache-key generators, each built by DefaultCacheKeyGenerator.build from a
 * two-part prefix, so that code reading and writing the same in-memory entry derives the same key.
 */
package com.zennerix.localnews.news.constant;

import com.zennerix.newidea.component.sync.key.DefaultCacheKeyGenerator;

public class MemoryCacheKey {
	
	/**
	 * The private constructor keeps the class from being instantiated, because it only carries
	 * static fields.
	 */
	private MemoryCacheKey(){}
	
	public static DefaultCacheKeyGenerator TOPIC_CACHE = DefaultCacheKeyGenerator.build("news", "topic");
	/**根据地区查询下的所有话题*/
	public static DefaultCacheKeyGenerator TOPIC_AREA_CACHE = DefaultCacheKeyGenerator.build("news", "topicArea");
	/**话题参与人数*/
	public static DefaultCacheKeyGenerator TOPIC_PARTICIPANT_NUM = DefaultCacheKeyGenerator.build("news", "topicParticipantNum");
	/**
	 * The reply keys share the "replay" prefix with REPLY_COUNT_CACHE, so changing that prefix
	 * moves both the hot-reply and the reply-count entries.
	 */
	public static DefaultCacheKeyGenerator HOT_REPLY_CACHE = DefaultCacheKeyGenerator.build("replay", "hot");
	public static DefaultCacheKeyGenerator REPLY_COUNT_CACHE = DefaultCacheKeyGenerator.build("replay", "count");
	public static DefaultCacheKeyGenerator LAST_POST_TIME_CACHE = DefaultCacheKeyGenerator.build("news", "lastPost");
	
	public static DefaultCacheKeyGenerator USER_LOCAL_CACHE = DefaultCacheKeyGenerator.build("user", "info");
	
	public static DefaultCacheKeyGenerator USER_VIRTUAL_TYPE_CACHE = DefaultCacheKeyGenerator.build("user", "virtualType");
}
