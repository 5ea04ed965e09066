/*
 * Collects TaskCommand objects in insertion order and runs them one after another, logging each
 * before calling its execute method.
 */
package com.zennerix.localnews.activity.command;

import com.zennerix.newidea.component.vo.BaseBean;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 任务调度请求控制
 *
 */
public class TaskInvoke extends BaseBean {
    private static final Logger logger = LoggerFactory.getLogger(TaskInvoke.class);
    private List<TaskCommand> taskCommandList = new LinkedList<>();

    /**
     * 添加命令
     * @param taskCommand 设置命令对象
     */
    public void setCommand(TaskCommand taskCommand) {
        // Appends rather than replaces, despite the setter name, so repeated calls accumulate
        // commands, duplicates included.
        taskCommandList.add(taskCommand);
    }

    /**
     * 轮询命令执行
     */
    public void execute() {
        // No exception is caught here, so a throwing command stops the commands after it.
        taskCommandList.forEach(e -> {
            logger.debug("执行命令:[{}]", e.toString());
            e.execute();
        });
    }
}
