package com.zennerix.localnews.service;

/**
 * 公共标签: tags shared by news, videos and posts, unique by name.
 */
public interface CommonTagService {

    /** The id of the tag with this name; the tag is created when missing. */
    Long saveAndGetTag(String name);
}
