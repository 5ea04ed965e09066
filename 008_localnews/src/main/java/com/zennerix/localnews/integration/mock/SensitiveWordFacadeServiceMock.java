/*
 * Implements SensitiveWordFacadeService without any word list: both methods log the source text at
 * info level and report no sensitive content.
 */
package com.zennerix.localnews.integration.mock;

import com.zennerix.foundation.base.facade.service.SensitiveWordFacadeService;
import com.google.common.collect.Lists;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SensitiveWordFacadeServiceMock implements SensitiveWordFacadeService{

	private static final Logger log = LoggerFactory.getLogger(SensitiveWordFacadeServiceMock.class);

	@Override
	public boolean contains(String source) {
		log.info("基础服务无法调用，source：{}", source);
		return false;
	}

	@Override
	public List<String> match(String source, boolean s2, boolean star) {
		log.info("基础服务无法调用，source：{}", source);
		return Lists.newArrayList();
	}

}
