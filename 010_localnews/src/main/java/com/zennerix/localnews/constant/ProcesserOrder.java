/*
 * Gives each processor class a fixed integer rank, stored in a map that is filled once in a static
 * block. The removal, modify, repeat and keyword processors take ranks 1 to 6. The save processor
 * has 998 and the default processor has 999. get returns the rank for a class.
 */
package com.zennerix.localnews.constant;

import com.zennerix.localnews.processer.IProcesser;
import com.zennerix.localnews.processer.impl.DefaultProcesser;
import com.zennerix.localnews.processer.impl.IDataVideoKeywordProcesser;
import com.zennerix.localnews.processer.impl.ModifyProcesser;
import com.zennerix.localnews.processer.impl.NewsKeywordProcesser;
import com.zennerix.localnews.processer.impl.NewsRepeatProcesser;
import com.zennerix.localnews.processer.impl.RemoveProcesser;
import com.zennerix.localnews.processer.impl.SaveProcesser;
import com.zennerix.localnews.processer.impl.VideoKeywordProcesser;
import com.google.common.collect.Maps;

import java.util.Map;

public class ProcesserOrder {

	/**
	 * This map is written only by the static block below, so it holds exactly eight entries.
	 */
	private static Map<Class<? extends IProcesser>, Integer> processerOrderMap = Maps.newHashMap();

	static {
		processerOrderMap.put(RemoveProcesser.class, 1);
		processerOrderMap.put(ModifyProcesser.class, 2);
		processerOrderMap.put(NewsRepeatProcesser.class, 3);
		processerOrderMap.put(NewsKeywordProcesser.class, 4);
		processerOrderMap.put(VideoKeywordProcesser.class, 5);
		processerOrderMap.put(IDataVideoKeywordProcesser.class, 6);
		processerOrderMap.put(SaveProcesser.class, 998);
		processerOrderMap.put(DefaultProcesser.class, 999);
	}
	
	public static  int get(Class<? extends IProcesser> clasz) {
		// The map stores Integer values, and the result is unboxed to int. A class without an
		// entry therefore makes this throw NullPointerException instead of returning a rank.
		return processerOrderMap.get(clasz);
	}
	
}
