<%@ page contentType="application/vnd.ms-excel" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
	import="java.util.List,java.util.Map,org.apache.poi.hssf.usermodel.HSSFRow,org.apache.poi.hssf.usermodel.HSSFSheet,org.apache.poi.hssf.usermodel.HSSFWorkbook,
	com.dalvelia.platform.stat.dto.StatFrameworkDistrictDto,com.dalvelia.web.mvc.struts2.action.ResultDataSupport,com.opensymphony.xwork2.ActionContext"%>
<%-- 行政区分解表导出（StatFrameworkAction.export_districtList）：resultData写成Excel，行 = 行政区（末行合计），列 = 各视图（首格为列名） --%>
<%!
	/** 整数写为数值，其余写为文本 */
	static void cell(HSSFRow row, int c, Object value) {
		String s = value == null ? "" : value.toString().trim();
		if (s.matches("-?\\d{1,15}")) {
			row.createCell(c).setCellValue(Long.parseLong(s));
		} else {
			row.createCell(c).setCellValue(s);
		}
	}
%>
<%
	Map data = (Map) ((ResultDataSupport) ActionContext.getContext().getActionInvocation().getAction()).getResultData();
	List districts = (List) data.get("districtDtoList");
	List tables = (List) data.get("districtListTables");
	HSSFWorkbook book = new HSSFWorkbook();
	HSSFSheet sheet = book.createSheet("行政区分解表");
	cell(sheet.createRow(0), 0, data.get("districtName"));
	HSSFRow head = sheet.createRow(1);
	cell(head, 0, "行政区");
	for (int c = 0; c < tables.size(); c++) {
		cell(head, c + 1, ((List) tables.get(c)).get(0));
	}
	for (int r = 0; r < districts.size(); r++) {
		HSSFRow row = sheet.createRow(r + 2);
		cell(row, 0, ((StatFrameworkDistrictDto) districts.get(r)).getDistrictName());
		for (int c = 0; c < tables.size(); c++) {
			cell(row, c + 1, ((List) tables.get(c)).get(r + 1));
		}
	}
	response.setHeader("Content-Disposition", "attachment; filename=districtList.xls");
	out.clear();
	book.write(response.getOutputStream());
	response.getOutputStream().flush();
%>