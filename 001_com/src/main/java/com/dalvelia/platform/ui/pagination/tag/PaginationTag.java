/*
 * Works out paging state for a JSP tag and puts it in the template scope: the page count, the
 * clamped current page, a window of page numbers to show, and a query string to reuse in page
 * links. doBeforeMergeTemplate gets its sizes through the getters. These prefer request parameters
 * or page-context attributes and fall back to tag attributes or defaults. The getters cache values
 * in fields, and release clears them so the next use recomputes them.
 */
package com.dalvelia.platform.ui.pagination.tag;

import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.platform.theme.core.ThemeSkinManageTemplateTagSupport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaginationTag extends ThemeSkinManageTemplateTagSupport {
	private static final long serialVersionUID = -5944631932660821979L;
	private static final Logger LOGGER = LoggerFactory.getLogger(PaginationTag.class);
	
	@Parameter
	private Integer totalSize;
	@Parameter
	private Integer pageSize;
	@Parameter
	private Integer showPageSize;
	@Parameter
	private String url;
	@Parameter
	private String pageName;
	@Parameter
	private String el;
	@Parameter
	private String handler;
	@Parameter
	private String styleClass;
	
	private Integer lastPage;
	
	//标签属性中配置的showPageSize（showPageSize字段为本次展示使用的值）
	private Integer configShowPageSize;
	
	@Override
	public int doAfterMergeTemplate() {
		return 0;
	}
	
	@Override
	public void doBeforeMergeTemplate(ScopesHashModel scope) {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		//根据当前记录和每页展示的记录 计算一共有多少页
		int lastPage = (getTotalSize()+getPageSize()-1) / getPageSize();
		this.lastPage = lastPage;
		Integer currentPage = null;
		
		//去request中查找pageName
		String currentPageValue = request.getParameter(getPageName());
		if(currentPageValue==null || "".equals(currentPageValue)){
			//去scope中查找currentPage
			Object component = pageContext.findAttribute("currentPage");
			if(component!=null)
				currentPage = Integer.parseInt(component.toString());
			else
				currentPage = 1;
		}else{
			currentPage = NumberUtils.toInt(currentPageValue, 1);
		}
		
		//检测currentPage的值
		currentPage = currentPage>lastPage?lastPage:(currentPage<0?0:currentPage);
		int startShowPage = 0;
		int endShowPage = 0;
		if (getShowPageSize() > 0){
			// The getShowPageSize call just above assigned the field used here. This first builds
			// a fixed block: size 5 and page 7 give index 1 and pages 6 to 10.
			int index = (currentPage - 1) / showPageSize;
			startShowPage = index * showPageSize + 1;
			endShowPage = (index + 1) * showPageSize;
			// 修正
			int showPageSize = (this.showPageSize + 1) / 2;
			if (showPageSize < currentPage){
				// This centres the window on the page: page 7 starts at 7-3+1 = 5. With lastPage
				// 20, 20-5 = 15 > 5, so the window ends at 9.
				startShowPage = currentPage - showPageSize + 1;
				if ((lastPage - startShowPage) > this.showPageSize){ // 如果当前页不为最后一页
					endShowPage = startShowPage + this.showPageSize - 1;
				}else{ // 如果为最后一页
					// Near the end the window is pinned to the last pages: with lastPage 8 it runs
					// from 4 to 8, and it is raised to start at 1 when there are fewer pages than
					// the window.
					startShowPage = lastPage - this.showPageSize + 1;
					if (startShowPage < 1){ // 如果起始页码小于1
						startShowPage = 1;
					}
					endShowPage = startShowPage + this.showPageSize - 1;
				}
			}
			// Truncates a window that runs past the last page, for example pages 1 to 5 when only
			// 3 pages exist.
			if (endShowPage > lastPage)
				endShowPage = lastPage;
		}
		
		String queryString = null;
		//当请求方法为get时，用参数经过url编码的字符串来保存原来的参数
		if(request.getMethod().equalsIgnoreCase("get")){
			queryString = request.getQueryString();
			if(queryString==null){
				queryString = "";
			}else{
				//去掉参数中的page
				queryString = queryString.replaceAll("(^|&)("+pageName+")=[^&]*", "").replaceFirst("^&", "");
				if(queryString!=null && queryString.length()>0){
					queryString = queryString+"&";
				}
			}
		}else{
			// For other methods the string is rebuilt from every parameter, including the page
			// one, repeating multi-valued names. Each name and value is URL-encoded in the request
			// encoding, or UTF-8 when none is set.
			StringBuilder sb = new StringBuilder();
			String encoding = request.getCharacterEncoding();
			if(encoding==null || "".equals(encoding)){
				encoding = "UTF-8";
			}
			Enumeration<String> paramNames = request.getParameterNames();
			while(paramNames.hasMoreElements()){
				String paramName = paramNames.nextElement();
				String[] paramValues = request.getParameterValues(paramName);
				for(String value:paramValues){
					sb.append(urlEncode(paramName, encoding)).append("=").append(urlEncode(value, encoding)).append("&");
				}
			}
			queryString = sb.toString();
		}
		
		scope.put("currentPage", currentPage);
		scope.put("lastPage", lastPage);
		scope.put("startShowPage", startShowPage);
		scope.put("endShowPage", endShowPage);
		scope.put("queryString", queryString);
	}
	
	private static String urlEncode(String value, String encoding) {
		try {
			return URLEncoder.encode(value, encoding);
		} catch (UnsupportedEncodingException e) {
			try {
				return URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
				throw new IllegalStateException(ex);
			}
		}
	}
	
	@Override
	public void release() {
		totalSize = null;
		pageSize = null;
		showPageSize = null;
		configShowPageSize = null;
		url = null;
		pageName = null;
		el = null;
		handler = null;
		lastPage = null;
		super.release();
	}
	
	public Integer getLastPage(){
		// Computed lazily with the same ceiling division when doBeforeMergeTemplate has not yet
		// set it.
		if(lastPage==null){
			this.lastPage = (getTotalSize() + getPageSize() -1) / getPageSize();
		}
		return this.lastPage;
	}
	
	public Integer getTotalSize() {
		// A missing or negative total is looked up as "totalRows", then as el + "_totalSize", else
		// 0, and cached.
		if(this.totalSize==null || this.totalSize<0){
			Object component = pageContext.findAttribute("totalRows");
			if(component!=null){
				this.totalSize = Integer.parseInt(component.toString());
			}else{
				component = pageContext.findAttribute(el+"_totalSize");
				if(component!=null){
					this.totalSize = Integer.parseInt(component.toString());
				}else{
					this.totalSize = 0;
				}
			}
		}
		return this.totalSize;
	}

	public void setTotalSize(Integer totalSize) {
		this.totalSize = totalSize;
	}

	public Integer getPageSize() {
		Object pageSize = pageContext.getRequest().getParameter("_pageSize");
		if(pageSize==null){
			//去scope中查找_pageSize
			pageSize = pageContext.findAttribute("_pageSize");
		}
		// A request or scope value other than "0" is parsed and returned without being cached.
		// When it is absent or "0", or fails to parse, the tag value is used, or 10 when that is
		// null or negative.
		if(pageSize!=null && !"0".equals(pageSize.toString())){
			try {
				return Integer.parseInt(pageSize.toString());
			} catch (Exception e) {
				LOGGER.debug(e.getMessage()+String.format(" 使用默认值(%s)", 10));
				this.pageSize = (this.pageSize==null||this.pageSize<0)?10:this.pageSize;
			}
		}else{
			this.pageSize = (this.pageSize==null||this.pageSize<0)?10:this.pageSize;
		}
		return this.pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getShowPageSize() {
		Object showPageSize = pageContext.getRequest().getParameter("_showPageSize");
		if(showPageSize==null){
			//去scope中查找_showPageSize
			showPageSize = pageContext.findAttribute("_showPageSize");
		}
		if(showPageSize!=null){
			try {
				this.showPageSize = Integer.parseInt(showPageSize.toString());
			} catch (Exception e) {
				this.showPageSize = 0;
			}
		}else{
			// Otherwise it uses the configured size, else the page count capped at 10.
			this.showPageSize = configShowPageSize!=null?configShowPageSize:(getLastPage()<10?getLastPage():10);
		}
		return this.showPageSize;
	}

	public void setShowPageSize(Integer showPageSize) {
		// The attribute goes into configShowPageSize so that values computed per request in
		// showPageSize never overwrite it.
		this.configShowPageSize = showPageSize;
	}

	public String getUrl() {
		// Defaults to the current request URI.
		if(this.url==null || "".equals(this.url)){
			this.url = ((HttpServletRequest)pageContext.getRequest()).getRequestURI();
		}
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPageName() {
		// Defaults to "_page".
		if(this.pageName==null || "".equals(this.pageName)){
			this.pageName = "_page";
		}
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getEl() {
		return el;
	}

	public void setEl(String el) {
		this.el = el;
	}

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}
}
