<%@ page contentType="application/vnd.ms-excel" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
	import="java.util.List,java.util.Map,org.apache.poi.hssf.usermodel.HSSFRow,org.apache.poi.hssf.usermodel.HSSFSheet,org.apache.poi.hssf.usermodel.HSSFWorkbook,
	org.apache.poi.ss.util.CellRangeAddress,com.dalvelia.platform.stat.dto.StatFrameworkOrganDto,com.dalvelia.web.mvc.struts2.action.ResultDataSupport,
	com.opensymphony.xwork2.ActionContext"%>
<%-- 单位分解表导出（StatFrameworkAction.export_Organ）：resultData写成Excel，行 = 单位，每视图三列；
	listHeads1_List各视图的首项为标题，listHeads2_List各视图的首三项为列名，其后每单位三项 --%>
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
	List organs = (List) data.get("organDtoList");
	List heads1 = (List) data.get("listHeads1_List");
	List heads2 = (List) data.get("listHeads2_List");
	HSSFWorkbook book = new HSSFWorkbook();
	HSSFSheet sheet = book.createSheet("单位分解表");
	cell(sheet.createRow(0), 0, data.get("districtName"));
	HSSFRow title = sheet.createRow(1);
	HSSFRow head = sheet.createRow(2);
	cell(title, 0, "单位");
	for (int v = 0; v < heads1.size(); v++) {
		cell(title, 3 * v + 1, ((List) heads1.get(v)).get(0));
		sheet.addMergedRegion(new CellRangeAddress(1, 1, 3 * v + 1, 3 * v + 3));
		for (int k = 0; k < 3; k++) {
			cell(head, 3 * v + 1 + k, ((List) heads2.get(v)).get(k));
		}
	}
	for (int r = 0; r < organs.size(); r++) {
		HSSFRow row = sheet.createRow(r + 3);
		cell(row, 0, ((StatFrameworkOrganDto) organs.get(r)).getOrganName());
		for (int v = 0; v < heads2.size(); v++) {
			for (int k = 0; k < 3; k++) {
				cell(row, 3 * v + 1 + k, ((List) heads2.get(v)).get(3 * (r + 1) + k));
			}
		}
	}
	response.setHeader("Content-Disposition", "attachment; filename=organList.xls");
	out.clear();
	book.write(response.getOutputStream());
	response.getOutputStream().flush();
%>