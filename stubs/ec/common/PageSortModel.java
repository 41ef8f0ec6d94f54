package ec.common;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Stand-in for the paging/sorting model of the outside eXtremeComponents-style table library
 * (no registry serves it), written from its callers.
 * <p>
 * Reads the table's request parameters, keyed by tableId as eXtremeTable names them:
 * <code>tableId_p</code> page number, <code>tableId_mr</code> rows per page,
 * <code>tableId_s_property=asc|desc</code> sort, <code>tableId_ev</code> export (all rows).
 * Without them the PaginationTag's <code>_page</code> / <code>_pageSize</code> are read.
 * The total row count is put in the request attribute <code>totalRows</code> for the pager.
 *
 * @param <E> the listed entity
 */
public class PageSortModel<E> {

	private static final int DEFAULT_PAGE_SIZE = 10;

	private static final String TOTAL_ROWS = "totalRows";

	private final HttpServletRequest request;

	private int pageNo;

	private int pageSize;

	private String prop;

	private String order;

	public PageSortModel(HttpServletRequest request, String tableId) {
		this.request = request;
		pageNo = NumberUtils.toInt(param(tableId + "_p", "_page"), 1);
		pageSize = NumberUtils.toInt(param(tableId + "_mr", "_pageSize"), DEFAULT_PAGE_SIZE);
		if (pageNo < 1) {
			pageNo = 1;
		}
		if (pageSize == 0) {
			pageSize = DEFAULT_PAGE_SIZE;
		}
		if (StringUtils.isNotEmpty(request.getParameter(tableId + "_ev"))) {
			pageSize = -1;
		}
		String sortPrefix = tableId + "_s_";
		for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
			String name = names.nextElement();
			String value = request.getParameter(name);
			if (name.startsWith(sortPrefix) && name.length() > sortPrefix.length()
					&& ("asc".equalsIgnoreCase(value) || "desc".equalsIgnoreCase(value))) {
				prop = name.substring(sortPrefix.length());
				order = value.toLowerCase();
			}
		}
	}

	private String param(String name, String fallback) {
		String value = request.getParameter(name);
		return StringUtils.isNotEmpty(value) ? value : request.getParameter(fallback);
	}

	/**
	 * true when all rows are wanted (export, or a negative page size): no paging
	 */
	public boolean isAll() {
		return pageSize < 0;
	}

	/**
	 * the sort property, null when the table is not sorted
	 */
	public String getProp() {
		return prop;
	}

	/**
	 * "asc" or "desc", null when the table is not sorted
	 */
	public String getOrder() {
		return order;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * index of the first row of the current page (0 based)
	 */
	public int getRowStart() {
		return isAll() || pageNo < 1 ? 0 : (pageNo - 1) * pageSize;
	}

	public void setTotalRows(int totalRows) {
		request.setAttribute(TOTAL_ROWS, totalRows);
	}
}
