/*
 * Prepares next month's table ahead of time for monthly split tables. The table is named from the
 * subclass's default name, an underscore and next month's formatted date. Its auto-increment start
 * is the next multiple of one billion above the current month's table counter, which gives each
 * month's ids their own band. createNextTable drives the flow: it gets the name, computes the
 * start value from the current table's status, then either creates the table or raises the counter
 * of an existing one. Subclasses supply the base name, the DDL, the status lookup and the alter
 * statement.
 */
package com.zennerix.localnews.quartz.service;

import com.zennerix.newidea.component.tools.DateUtils;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractSplitTablePerMonthService implements PayFlowQuartzService {

  private static final Logger LOG = LoggerFactory.getLogger(AbstractSplitTablePerMonthService.class);

  /**创建表的月份间隔*/
  private static final int CREATE_TABLE_MONTH_STEP =  1;

  /**每次自增大小*/
  private static final long AUTO_INCREMENT_STEP = 1000000000L;

  protected abstract String getDefaultTableName();

  /**
   * 创建表
   * @param tableName
   * @param autoIncrement
   */
  protected abstract void createTable(String tableName, long autoIncrement);

  /**
   * 取表状态
   * @param tableName
   * @return
   */
  protected abstract Map<String, Object> loadTableStatus(String tableName);

  public String generateTableName() {
    return tableNameOfMonth(CREATE_TABLE_MONTH_STEP);
  }

  /**
   * Names the table of the month that lies the given number of months from now.
   */
  private String tableNameOfMonth(int monthStep) {
    Calendar calendar = Calendar.getInstance();
    // Calendar.add rolls the year over, so in December a step of 1 gives January of the next year.
    calendar.add(Calendar.MONTH, monthStep);
    return getDefaultTableName() + "_" + DateUtils.PATTERN_NO_DELIMITER_WITHOUT_DAY_FORMAT.get().format(calendar.getTime());
  }

  protected boolean existsTable(String tableName) {
    // Only a null status counts as absent; an empty map still counts as existing.
    return loadTableStatus(tableName) != null;
  }

  /**
   * 计算下一张表的自增起始值.
   */
  private long getAutoIncrementNumber() {
    // This resolves to the current month's table, the one before the table createNextTable targets.
    String currentTableName = tableNameOfMonth(0);
    Map<String, Object> currentTableStatus = loadTableStatus(currentTableName);
    // With no status for the current month, the first band starts at 1,000,000,000.
    if (null == currentTableStatus || currentTableStatus.isEmpty()) {
      return AUTO_INCREMENT_STEP;
    }
    // The status map must hold Auto_increment as a BigInteger for this cast.
    BigInteger currentIncrement = (BigInteger) currentTableStatus.get("Auto_increment");
    long multiple = currentIncrement.longValue()/AUTO_INCREMENT_STEP;
    // Example: current Auto_increment 2,345,678,901 gives multiple 2, so the next table starts at
    // 3,000,000,000.
    return (multiple + 1) * AUTO_INCREMENT_STEP;
  }

  @Override
  public void createNextTable() {
    String nextTableName = generateTableName();
    // The start value is computed before the existence check so both branches compare against the
    // same number.
    long nextTableIncrement = getAutoIncrementNumber();
    if (!existsTable(nextTableName)) {
      // 不存在,创建新表
      createTable(nextTableName, nextTableIncrement);
      LOG.info("table :" + nextTableName +" create successfully!");
    } else {
      // 表存在但是数据不对
      Map<String, Object> status = loadTableStatus(nextTableName);
      BigInteger autoIncrement = (BigInteger) status.get("Auto_increment");
      // The counter is only ever raised here, never lowered; an equal or higher value is left as
      // is.
      if (autoIncrement.longValue() < nextTableIncrement) {
        LOG.warn("table :" + nextTableName +" exists,but auto_increment not incorrect!");
        alterTableIncrement(nextTableName, nextTableIncrement);
        LOG.info("alter" + nextTableName +" auto_increment to " + nextTableIncrement + " successfully!");
      }else {
        LOG.info("table :" + nextTableName +" already exists!");
      }
    }
  }

  protected abstract void alterTableIncrement(String nextTableName, long nextTableCount);
}
