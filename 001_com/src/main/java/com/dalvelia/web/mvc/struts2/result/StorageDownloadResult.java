/*
 * Streams a stored file to the client as an attachment. The action's result data supplies a
 * storage id and an optional file name. The storage bean named by the storage parameter resolves
 * the id to a file, and the file's bytes are copied to the response with its length and a UTF-8
 * percent-encoded name.
 */
package com.dalvelia.web.mvc.struts2.result;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.standard.exception.StandardSysException;
import com.dalvelia.standard.file.FileStorage;
import com.dalvelia.standard.file.FileWrapper;
import com.dalvelia.web.mvc.struts2.action.ResultDataSupport;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.Result;

import java.io.File;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.struts2.ServletActionContext;

/**
 * 从文件存储中下载文件：存储标识和文件名取自Action的结果数据（FileWrapper），
 * 文件存储为参数storage指定名称的Spring bean；文件不存在时抛出StandardSysException
 */
public class StorageDownloadResult implements Result {

	private static final long serialVersionUID = 4016237452431470557L;

	/** FileStorage的bean名称 */
	private String storage;

	public void execute(ActionInvocation invocation) throws Exception {
		FileWrapper wrapper = getResultData((ResultDataSupport) invocation.getAction());
		// storage has to be set in the result configuration; the bean is looked up again on each
		// execution.
		FileStorage fileStorage = (FileStorage) ContextUtils.getDefaultContext().getBean(storage);
		File file = fileStorage.retrieve(wrapper.getStorageId());
		if (file == null) {
			throw new StandardSysException("存储中不存在文件：" + wrapper.getStorageId());
		}
		// Falls back to the stored file's own name when the wrapper gives none.
		String fileName = wrapper.getFileName() == null ? file.getName() : wrapper.getFileName();
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition",
				"attachment;filename=\"" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20") + "\"");
		response.setHeader("Content-Length", String.valueOf(file.length()));
		FileUtils.copyFile(file, response.getOutputStream());
		response.getOutputStream().flush();
	}

	/** 下载的文件，缺省为Action的结果数据 */
	protected FileWrapper getResultData(ResultDataSupport data) {
		return (FileWrapper) data.getResultData();
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}
}
