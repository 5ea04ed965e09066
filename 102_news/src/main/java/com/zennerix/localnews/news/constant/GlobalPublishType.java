/*
 * Publish flag where 0 means publish and 1 means don't.
 */
package com.zennerix.localnews.news.constant;

public class GlobalPublishType {
    public final static byte PUBLISH = 0;// 发布

    public final static byte NO_PUBLISH = 1;// 不发布


}
