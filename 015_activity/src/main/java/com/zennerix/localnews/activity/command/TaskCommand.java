/*
 * Single-method command contract that TaskInvoke queues and runs in order.
 */
package com.zennerix.localnews.activity.command;

/**
 * 任务的命令对象
 *
 */
public interface TaskCommand {
    void execute();
}
