/*
 * For actions that accept an upload behavior, takes a bean from the default IoC context named by
 * the request parameter uploadBehavior, or else by a configurable default name, and injects it
 * into the action. When the request is multipart and the behavior has a file storage, each
 * uploaded temp file is stored before the action runs. The storage ids are left in a request
 * attribute for later look-up.
 */
package com.dalvelia.web.mvc.struts2.interceptor;

import com.dalvelia.component.ioc.Context;
import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.standard.file.FileStorage;
import com.dalvelia.web.mvc.struts2.action.UploadBehaviorSupport;
import com.dalvelia.web.upload.UploadBehavior;
import com.dalvelia.web.upload.UploadFile;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;
import org.apache.struts2.dispatcher.multipart.UploadedFile;

/**
 * 上传：向UploadBehaviorSupport的Action注入上传行为（请求参数uploadBehavior指定的bean，缺省为bean "uploadBehavior"），
 * 并把上传的文件存入其FileStorage，存储标识见UploadFile.getStorageId()
 */
public class UploadInterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = 6318810927454216357L;

	private String defaultUploadBehavior = "uploadBehavior";

	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		if (invocation.getAction() instanceof UploadBehaviorSupport) {
			HttpServletRequest request = ServletActionContext.getRequest();
			Context context = ContextUtils.getDefaultContext();
			String name = request.getParameter("uploadBehavior");
			// An absent or unknown name falls back to the default; the default name itself is not
			// checked, so getBean decides the outcome if that bean is missing.
			if (name == null || !context.containsBean(name)) {
				name = defaultUploadBehavior;
			}
			UploadBehavior uploadBehavior = (UploadBehavior) context.getBean(name);
			((UploadBehaviorSupport) invocation.getAction()).setUploadBehavior(uploadBehavior);
			// Non-multipart requests, or behaviors without a storage, skip storing, and then no
			// STORAGE_IDS attribute is set.
			if (request instanceof MultiPartRequestWrapper && uploadBehavior.getFileStorage() != null) {
				store((MultiPartRequestWrapper) request, uploadBehavior.getFileStorage());
			}
		}
		return invocation.invoke();
	}

	private void store(MultiPartRequestWrapper request, FileStorage fileStorage) {
		Map<String, String> storageIds = new HashMap<String, String>();
		Enumeration<String> names = request.getFileParameterNames();
		while (names != null && names.hasMoreElements()) {
			UploadedFile[] files = request.getFiles(names.nextElement());
			for (int i = 0; files != null && i < files.length; i++) {
				// Keyed by the temp file's absolute path, so one map holds the files of every file
				// field; two files under field "doc" give two entries.
				storageIds.put(files[i].getAbsolutePath(), fileStorage.store(new File(files[i].getAbsolutePath())));
			}
		}
		request.setAttribute(UploadFile.STORAGE_IDS, storageIds);
	}

	public void setDefaultUploadBehavior(String defaultUploadBehavior) {
		this.defaultUploadBehavior = defaultUploadBehavior;
	}
}
