package com.zennerix.localnews.merchant.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

public class ImportUtils {
	
	private static final Logger logger = LoggerFactory.getLogger(ImportUtils.class);
	
	private static final String EXCEL_2003_REGEX = "^.+\\.(?i)(xls)$";
	private static final String EXCEL_2007_REGEX = "^.+\\.(?i)(xlsx)$";
	
	/**
	 * 读取excel文件
	 * @param file 上传的文件
	 * @return 除首行外各行的单元格内容，失败时返回null
	 */
	public static List<List<String>> readExcelFile(MultipartFile file) {
		String fileName = file.getOriginalFilename();
		logger.debug("导入文件名：" + fileName);
		try {
			if (null == fileName) {
				return null;
			}
			// Extension match is case-insensitive, so "data.XLS" counts as Excel 2003 and picks
			// the HSSF reader.
			boolean isExcel2003 = fileName.matches(EXCEL_2003_REGEX);
			boolean isExcel2007 = fileName.matches(EXCEL_2007_REGEX);
			if (!isExcel2003 && !isExcel2007) {
				logger.warn("导入文件格式不是excel");
				return null;
			}
			// Any exception, including a non-string cell read, ends in a null return rather than a
			// partial list.
			return createExcel(file.getInputStream(), isExcel2003);
		} catch (Exception e) {
			logger.error("excel解析失败：", e);
		}
		return null;
	}
	
	/**
	 * 创建Workbook并读取数据
	 * @param is: InputStream
	 * @param isExcel2003: 是否excel2003
	 * @return 读取到的数据，失败时返回null
	 */
	public static List<List<String>> createExcel(InputStream is, boolean isExcel2003) {
		try {
			Workbook workbook = null;
			if (isExcel2003) {
				workbook = new HSSFWorkbook(is);
			} else {
				workbook = new XSSFWorkbook(is);
			}
			return readExcelValue(workbook);
		} catch (IOException e) {
			logger.error("excel初始化失败：", e);
		}
		return null;
	}
	
	/**
	 * 读取Excel数据内容
	 * @param wb: Workbook
	 * @return List<List<String>
	 */
	private static List<List<String>> readExcelValue(Workbook wb) {
		logger.debug("开始解析excel数据...");
		// 得到第一个sheet
		Sheet sheet = wb.getSheetAt(0);
		// 得到Excel的行数
		int totalRows = sheet.getPhysicalNumberOfRows();
		// 得到Excel的列数
		int totalCells = 0;
		if (totalRows > 1 && sheet.getRow(0) != null) {
			// Column count comes from the header row only; cells beyond it in data rows are
			// ignored, and a sheet with only a header yields zero columns.
			totalCells = sheet.getRow(0).getPhysicalNumberOfCells();
		}
		logger.debug("行数：" + totalRows + "列数：" + totalCells);
		// 循环Excel的行
		List<List<String>> resultList = new ArrayList<>();
		// Row 0 is the header and is skipped. Rows run up to the last row number, and absent
		// blank rows are skipped below.
		for (int r = 1; r <= sheet.getLastRowNum(); r++) {
			Row row = sheet.getRow(r);
			if (row == null) {
				continue;
			}
			// 循环Excel的列
			List<String> list = new ArrayList<>();
			int filled = 0;
			for (int c = 0; c < totalCells; c++) {
				Cell cell = row.getCell(c);
				// Null cells before a later value are filled with an empty string so column
				// positions are kept; trailing null cells are left out.
				if (null == cell) {
					list.add("");
				} else {
					CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
					if (type == CellType.NUMERIC) {
						// Pattern "0" rounds to a whole number, so 12.5 becomes "12" or "13" under
						// half-even rounding and 1.23E10 becomes "12300000000".
						DecimalFormat df = new DecimalFormat("0");
						list.add(df.format(cell.getNumericCellValue()));
					} else if (type == CellType.BOOLEAN) {
						list.add(String.valueOf(cell.getBooleanCellValue()));
					} else {
						// 非数字类型按字符串读取
						list.add(cell.getStringCellValue());
					}				
					filled = list.size();
				}
			}
			list = list.subList(0, filled);
			// Rows whose header-width cells are all null are left out of the result.
			if (CollectionUtils.isNotEmpty(list)) {
				logger.debug("单列数据：" + list);
				resultList.add(list);
			}
		}
		return resultList;
	}

}
