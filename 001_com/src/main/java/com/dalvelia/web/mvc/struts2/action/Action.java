/*
 * Base Struts2 action. Its CRUD-style action methods all just return SUCCESS, so subclasses
 * override only the ones they need. Helpers reach the request, response, session and application
 * through ServletActionContext, which is bound to the current request's thread. resultData is
 * exposed through ResultDataSupport for results such as JSON. The upload helpers find the Struts
 * multipart wrapper beneath any number of request wrappers. They turn each uploaded file into an
 * UploadFile with its original name and any storage key recorded in a request attribute.
 */
package com.dalvelia.web.mvc.struts2.action;

import com.dalvelia.web.upload.UploadFile;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;
import org.apache.struts2.dispatcher.multipart.UploadedFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Struts2 Action基类：请求、会话、应用范围的存取，结果数据，上传文件，以及通用的增删改查方法
 */
public class Action extends ActionSupport implements ResultDataSupport {

	private static final long serialVersionUID = -6815617342151337327L;

	/**
	 * Logger named after the runtime subclass; transient because ActionSupport is serializable and
	 * loggers are not meant to be serialized.
	 */
	protected final transient Logger log = LoggerFactory.getLogger(getClass());

	/** 由json等结果输出的数据 */
	private Object resultData;

	public String index() {
		return SUCCESS;
	}

	public String list() {
		return SUCCESS;
	}

	public String detail() {
		return SUCCESS;
	}

	public String add() {
		return SUCCESS;
	}

	public String adding() {
		return SUCCESS;
	}

	public String edit() {
		return SUCCESS;
	}

	public String editing() {
		return SUCCESS;
	}

	public String deleteing() {
		return SUCCESS;
	}

	public String availing() {
		return SUCCESS;
	}

	protected HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	protected HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	protected void putToRequest(String name, Object value) {
		getRequest().setAttribute(name, value);
	}

	protected void putToSession(String name, Object value) {
		// getSession() creates a session when none exists yet.
		getRequest().getSession().setAttribute(name, value);
	}

	protected void putToApplication(String name, Object value) {
		ServletActionContext.getServletContext().setAttribute(name, value);
	}

	protected String getHeader(String name) {
		return getRequest().getHeader(name);
	}

	protected String getActionName() {
		return ActionContext.getContext().getName();
	}

	public Object getResultData() {
		return resultData;
	}

	public void setResultData(Object resultData) {
		this.resultData = resultData;
	}

	/** 字段fieldName上传的文件，非文件上传请求时为空列表 */
	protected List<UploadFile> getUploadFiles(String fieldName) {
		List<UploadFile> files = new ArrayList<UploadFile>();
		MultiPartRequestWrapper multiPartRequest = getMultiPartRequest();
		// A non-multipart request or an unknown field gives no files; fileNames is read index by
		// index alongside uploadedFiles.
		UploadedFile[] uploadedFiles = multiPartRequest == null ? null : multiPartRequest.getFiles(fieldName);
		if (uploadedFiles != null) {
			String[] fileNames = multiPartRequest.getFileNames(fieldName);
			@SuppressWarnings("unchecked")
			Map<String, String> storageIds = (Map<String, String>) getRequest().getAttribute(UploadFile.STORAGE_IDS);
			for (int i = 0; i < uploadedFiles.length; i++) {
				UploadFile file = new UploadFile(new File(uploadedFiles[i].getAbsolutePath()), fileNames[i]);
				if (storageIds != null) {
					file.setStorageId(storageIds.get(uploadedFiles[i].getAbsolutePath()));
				}
				files.add(file);
			}
		}
		return files;
	}

	/** 所有上传的文件 */
	protected List<UploadFile> getUploadFiles() {
		List<UploadFile> files = new ArrayList<UploadFile>();
		MultiPartRequestWrapper multiPartRequest = getMultiPartRequest();
		if (multiPartRequest != null) {
			// Files are concatenated field by field, in the order the wrapper lists the field
			// names.
			for (Enumeration<String> names = multiPartRequest.getFileParameterNames(); names.hasMoreElements();) {
				files.addAll(getUploadFiles(names.nextElement()));
			}
		}
		return files;
	}

	private MultiPartRequestWrapper getMultiPartRequest() {
		ServletRequest request = getRequest();
		// If a filter wrapped the MultiPartRequestWrapper in another wrapper, the loop unwraps
		// layer by layer until it finds it; reaching a plain request gives null.
		while (request instanceof ServletRequestWrapper) {
			if (request instanceof MultiPartRequestWrapper) {
				return (MultiPartRequestWrapper) request;
			}
			request = ((ServletRequestWrapper) request).getRequest();
		}
		return null;
	}
}
