/*
 * Reads the first sheet of an .xlsx workbook with Apache POI and maps each data row, by fixed
 * column positions, onto user or organization beans returned inside a ResultMap. Each reader
 * checks header cells and returns FAIL on a mismatch, skips rows whose key cells are all empty,
 * and otherwise returns OK. Every cell value passes through getCellAsString, which turns any cell
 * into text or null.
 */
package com.qualatec.pangu.user.util;

import com.qualatec.pangu.base.common.result.AResultCode;
import com.qualatec.pangu.base.common.result.ResultMap;
import com.qualatec.pangu.base.common.util.StringUtil;
import com.qualatec.pangu.user.constants.UserConstants;
import com.qualatec.pangu.user.pojo.OrganizationBean;
import com.qualatec.pangu.user.pojo.UserBean;
import com.qualatec.pangu.user.pojo.UserInfoBean;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * @Description Excel文件内容读取
 */
public class ImporBeanUtil {
	public static ResultMap<AResultCode, List<UserBean>> getUserBean(String filepath, String password) throws IOException {
		ResultMap<AResultCode, List<UserBean>> result = new ResultMap<>();

		// 对读取Excel表格文件流
		XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(filepath));
		// 读取Excel表格数据
		XSSFSheet sheet = wb.getSheetAt(0);

		// getPhysicalNumberOfRows counts the rows that exist. Row 0 is the header, data starts at
		// index 1, and null rows are skipped.
		int rows = sheet.getPhysicalNumberOfRows();

		// A sheet with no rows skips the header check and returns OK.
		if (rows > 0) {
			// 验证列名是否合法
			XSSFRow titleRow = sheet.getRow(0);
			String orgName = getCellAsString(titleRow.getCell(0));
			String orgCode = getCellAsString(titleRow.getCell(1));

			if (!"姓名".equals(orgName) || !"账号".equals(orgCode)) {
				return result.setCode(AResultCode.FAIL);
			}
		}

		List<UserBean> list = new ArrayList<UserBean>();
		for (int r = 1; r < rows; r++) {
			XSSFRow row = sheet.getRow(r);
			if (row != null) {
				String realName = getCellAsString(row.getCell(0));// 真实姓名
				String userName = getCellAsString(row.getCell(1));// 账号
				String company = getCellAsString(row.getCell(3)); // 所属地市
				String department = getCellAsString(row.getCell(5));// 所属部门
				String cellPhone = getCellAsString(row.getCell(9));// 手机号码

				/* 如果几个关键性信息属性为空，这种情况下就不保存 */
				if (StringUtil.isNull(realName) && StringUtil.isNull(userName) && StringUtil.isNull(company)
						&& StringUtil.isNull(department) && StringUtil.isNull(cellPhone)) {
					continue;

				}

				UserBean bean = new UserBean();
				UserInfoBean userInfoBean = new UserInfoBean();
				bean.setReal_name(realName);
				bean.setUsername(userName);
				bean.setJob_no(getCellAsString(row.getCell(2)));
				// Every imported user receives the same password argument unchanged; no encoding
				// happens here.
				bean.setPassword(password);

				String sex = getCellAsString(row.getCell(8));
				// The sex text 男 maps to "1" and 女 maps to "0". Any other value leaves sex unset.
				if ("男".equals(sex)) {
					bean.setSex("1");
				} else if ("女".equals(sex)) {
					bean.setSex("0");
				}

				StringBuilder stringBuilder = new StringBuilder();
				// Company and department are joined with a comma. A null cell is appended as the
				// text "null", so company A with no department gives "A,null".
				stringBuilder.append(company).append(",").append(department);
				bean.setOrg_name(stringBuilder.toString());
				bean.setCellphone(cellPhone);
				bean.setId_card_no(getCellAsString(row.getCell(10)));

				// 排序值为空的话，默认就是用序号作为排序值的
				String order_no = getCellAsString(row.getCell(11));
				// A blank order cell falls back to the row index, so data row r = 3 gets order 3.
				// Text that is not an integer makes parseInt throw NumberFormatException, which is
				// not caught and ends the whole import.
				if (StringUtil.isNull(order_no)) {
					bean.setOrder_no(r);
				} else {
					bean.setOrder_no(Integer.parseInt(order_no));
				}

				// 基本信息
				userInfoBean.setUser_id(bean.getUser_id());
				userInfoBean.setPost(getCellAsString(row.getCell(6)));
				userInfoBean.setJob_situation("0");
				bean.setUserInfo(userInfoBean);

				list.add(bean);
				// setResult is called only after a row is added, so a sheet with no usable data
				// rows returns OK without a result list.
				result.setResult(list);
			}
		}

		return result.setCode(AResultCode.OK);
	}

	public static ResultMap<AResultCode, List<OrganizationBean>> getOrganizationBean(String filepath)
			throws IOException {
		ResultMap<AResultCode, List<OrganizationBean>> result = new ResultMap<>();
		// 对读取Excel表格文件流
		XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(filepath));
		// 读取Excel表格数据
		XSSFSheet sheet = wb.getSheetAt(0);
		int rows = sheet.getPhysicalNumberOfRows();

		if (rows > 0) {
			// 验证列名是否合法
			XSSFRow titleRow = sheet.getRow(0);
			String orgName = getCellAsString(titleRow.getCell(0));
			String orgCode = getCellAsString(titleRow.getCell(1));

			if (!"机构名称".equals(orgName) || !"机构编码".equals(orgCode)) {
				return result.setCode(AResultCode.FAIL);
			}
		}

		List<OrganizationBean> list = new ArrayList<OrganizationBean>();
		for (int r = 1; r < rows; r++) {
			XSSFRow row = sheet.getRow(r);
			if (row != null) {
				OrganizationBean bean = new OrganizationBean();
				bean.setOrg_name(getCellAsString(row.getCell(0)));
				String orgCode = getCellAsString(row.getCell(1));
				bean.setOrg_code(orgCode);
				String orgType = getCellAsString(row.getCell(2));
				bean.setParent_name(getCellAsString(row.getCell(3)));

				/* 如果几个关键性信息属性为空，这种情况下就不保存 */
				if (StringUtil.isNull(bean.getOrg_name()) && StringUtil.isNull(orgCode) && StringUtil.isNull(orgType)) {
					continue;

				}

				// Type text outside the five listed values leaves org_type unset.
				if ("单位".equals(orgType)) {
					bean.setOrg_type(UserConstants.UNIT);
				} else if ("部门".equals(orgType)) {
					bean.setOrg_type("1");
				} else if ("区域".equals(orgType)) {
					bean.setOrg_type("3");
				} else if ("第三方用户".equals(orgType)) {
					bean.setOrg_type("99");
				} else if ("收费站".equals(orgType)) {
					bean.setOrg_type(UserConstants.ORG_TYPE_STATION);
				}

				/* 较短的机构编码去掉首位后作为排序号，去掉首位后不是整数的不设排序号 */
				if (orgCode != null && orgCode.length() < 13) {
					try {
						bean.setOrder_no(Integer.parseInt(orgCode.substring(1)));
					} catch (NumberFormatException e) {
					}
				}

				list.add(bean);
			}
		}
		// Unlike getUserBean, this method sets the list even when it is empty.
		result.setResult(list);

		return result.setCode(AResultCode.OK);
	}

	/**
	 * 旧人员处理使用
	 * 
	 * @param filepath
	 * @return
	 * @throws IOException
	 */
	public static ResultMap<AResultCode, List<UserBean>> getTemp(String filepath) throws IOException {
		ResultMap<AResultCode, List<UserBean>> result = new ResultMap<>();

		// 对读取Excel表格文件流
		XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(filepath));
		// 读取Excel表格数据
		XSSFSheet sheet = wb.getSheetAt(0);

		int rows = sheet.getPhysicalNumberOfRows();
		List<UserBean> list = new ArrayList<UserBean>();
		for (int r = 1; r < rows; r++) {
			XSSFRow row = sheet.getRow(r);
			if (row != null) {
				// The header is checked inside the loop, only once a non-null data row is reached.
				// A sheet holding only a header row therefore returns OK with an empty list.
				if (rows > 0) {
					// 验证列名是否合法
					XSSFRow titleRow = sheet.getRow(0);
					// This layout expects the old station name in column 4 and the name in column
					// 6. The old job number comes from column 5 and the old role from column 12.
					String orgName = getCellAsString(titleRow.getCell(4));
					String userName = getCellAsString(titleRow.getCell(6));

					if (!"旧收费站名称".equals(orgName) || !"姓名".equals(userName)) {
						return result.setCode(AResultCode.FAIL);
					}
				}

				UserBean bean = new UserBean();
				UserInfoBean userInfoBean = new UserInfoBean();

				String orgName = getCellAsString(row.getCell(4));// 机构名称
				String jobNo = getCellAsString(row.getCell(5));// 旧工号
				String oldRole = getCellAsString(row.getCell(12));// 旧角色

				String userName = getCellAsString(row.getCell(6));// 姓名

				/* 如果几个关键性信息属性为空，这种情况下就不保存 */
				if (StringUtil.isNull(orgName) && StringUtil.isNull(jobNo) && StringUtil.isNull(userName)
						&& StringUtil.isNull(oldRole)) {
					continue;
				}
				bean.setOrg_name(orgName);
				bean.setReal_name(userName);
				userInfoBean.setOld_job_no(jobNo);
				userInfoBean.setOld_role(oldRole);

				bean.setUserInfo(userInfoBean);
				list.add(bean);
			}
		}
		result.setResult(list);
		return result.setCode(AResultCode.OK);

	}

	public static String getCellAsString(Cell cell) {
		// 单元格不存在时返回null
		if (cell == null) {
			return null;
		}
		String value = "";
		try {
			// Formula cells are read by their cached result type, so the last computed value is
			// used and the formula is not evaluated.
			CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
			if (type == CellType.BOOLEAN) {
				value = String.valueOf(cell.getBooleanCellValue());
			} else if (type == CellType.NUMERIC) {
				// The pattern "0" prints numbers as whole digits with no grouping or exponent, so
				// a cell holding 12345678901 becomes "12345678901". Fractions are rounded
				// HALF_EVEN, so 2.5 becomes "2". Date cells also arrive here as serial numbers.
				DecimalFormat df = new DecimalFormat("0");
				value = df.format(cell.getNumericCellValue());
			} else {
				value = cell.getStringCellValue();
				// The text NULL, in any letter case, is treated as empty.
				if (StringUtils.equalsIgnoreCase("NULL", value)) {
					value = "";
				}
			}
		} catch (Exception e) {
			// Any read failure is printed and swallowed, leaving the value as the empty string.
			e.printStackTrace();
		}

		return value;
	}

}
