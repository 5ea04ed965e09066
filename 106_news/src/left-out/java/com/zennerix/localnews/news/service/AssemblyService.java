package com.zennerix.localnews.news.service;

import com.zennerix.newidea.component.param.BasicParam;

import org.jsoup.nodes.Document;

/**
 * 类AssemblyService.java的实现描述：拼装服务接口类
 */
public interface AssemblyService {

	/**
	 * Builds the final post content from the raw content and the given post, tag and title-task
	 * context; auditFlag is passed through as a single byte.
	 */
	String assemblyContent(String content,BasicParam basicParam,String imgUrl,byte auditFlag,
		Long postId,String tag,Long titleTaskId);
	
	
    /**
     * 清理和修复post中的错误
     * @param content 老post的内容
     * @param basicParam 基础参数
     * @param imgUrl 图片url
     * @param auditFlag 审核标记
     * @param postId 原post的编号
     * @param tag 栏目标签
     * @param titleTaskId 标题任务编号
     * @return 修复后的内容
     */
	String fixContent(String content,BasicParam basicParam,String imgUrl,byte auditFlag,
			Long postId,String tag,Long titleTaskId);
	
	
	/**
	 * Takes a parsed jsoup Document and returns the cleaned markup as a string rather than
	 * modifying a copy.
	 */
	public String deleteNbspFromVideo(Document docUrlFetchContent);
}
