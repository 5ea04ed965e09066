package com.zennerix.localnews.news.vo;

import com.zennerix.localnews.news.model.vo.LocalCrumbs;

/**
 * The crumb block the local circle tab shows on top (the topic square), as the service hands it out.
 */
public class LocalCrumbsListVO extends LocalCrumbs {
}
