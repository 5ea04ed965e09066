/*
 * Builds Redis key generators for post caching, each one extending the shared post/cache base with
 * one more segment.
 */
package com.zennerix.localnews.news.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class RedisCacheKey {
	private RedisCacheKey() {
	}



	/**
	 * Must stay above the public keys, because static fields initialize in textual order. If moved
	 * below them, it would still be null when they call copy(), and class loading would fail.
	 */
	private static final KeyGenerator BASE_KEY = DefaultKeyGenerator.build("post", "cache").copy();

	/**
	 * appendKey is called on the result of copy() rather than on BASE_KEY itself, and every key
	 * below follows this same pattern.
	 */
	public final static KeyGenerator PUBLISH_ENTRY_KEY = BASE_KEY.copy().appendKey("publishEntryKey");

	public final static KeyGenerator FORUM_AT_USER_IDS = BASE_KEY.copy().appendKey("forumAtUserIds");


	public final static KeyGenerator WAIT_PUSH_POST = BASE_KEY.copy().appendKey("waitPushAtInfo");

	public final static KeyGenerator WAIT_REFRESH_LIKE_POST = BASE_KEY.copy().appendKey("refresh_like");

	public final static KeyGenerator GRAIN_LIMIT_CACHE = BASE_KEY.copy().appendKey("grain_limit");

	public final static KeyGenerator GRAIN_USER_COUNT_KEY = BASE_KEY.copy().appendKey("user_count");

	public final static KeyGenerator GRAIN_VIEW_COUNT_KEY = BASE_KEY.copy().appendKey("grain_view");

	public final static KeyGenerator GRAIN_JOIN_COUNT_KEY = BASE_KEY.copy().appendKey("grain_join");

	public final static KeyGenerator PROHIBITED_WORD_INIT = BASE_KEY.copy().appendKey("reply_prohibited_word");


}
