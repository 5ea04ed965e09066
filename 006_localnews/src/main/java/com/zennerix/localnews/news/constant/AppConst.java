/*
 * Groups constants shared across the news code: a video refresh count, paired byte and string type
 * codes, a reward gold count, and the news content-type codes in NEWS.
 */
package com.zennerix.localnews.news.constant;

public class AppConst {
	
	public static final int REFRESH_VIDEO_NUM = 12;

	public static final byte UN_GOLD = 1;
	public static final byte NN_GOLD = 2;
	
	/**
	 * The tab types are the strings "1" and "2", not numbers, so compare them with equals.
	 */
	public static final String UN_TAB_TYPE = "1";
	public static final String NN_TAB_TYPE = "2";
	
	public static final String NN_ADVERT_SHOW = "2";
	
	public static final String IS_RECOMMEND_NEWS = "2";
	
	public static final int BY_READ_RECOMMEND_REWARD_GOLD_NUM = 3;

	/**
	 * The news type codes are the distinct bytes 1, 2 and 3.
	 */
	public static final class NEWS {

		public static final byte ESSAY = 1;

		public static final byte ICON_ESSAY = 2;

		public static final byte VIDEO = 3;
	}
}
