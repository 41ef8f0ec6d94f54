/*
 * Template tag that exposes an encrypted, URL-encoded form of the username to the template under
 * the key "sn". Before the template is merged, the username set as a tag parameter is encrypted
 * with UsernameEncryptor, encoded and put in the hash model; the after-merge hook only returns 0.
 */
package com.dalvelia.platform.permission.login.tag;

import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.component.easytag.core.Parameter;
import com.dalvelia.component.easytag.core.ScopesHashModel;
import com.dalvelia.component.easytag.support.TemplateTagSupport;
import com.dalvelia.platform.permission.login.authentication.UsernameEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InnerSystemLoginUrlTag extends TemplateTagSupport {

    private static final long   serialVersionUID = -4079754330308048047L;

    private static final Logger LOGGER           = LoggerFactory
                                                         .getLogger(InnerSystemLoginUrlTag.class);

    @Parameter(desc = "用户名")
    private String              username;

    @Parameter(desc = "目标地址")
    private String              targetUrl;

    public int doAfterMergeTemplate() {
        return 0;
    }

    public void doBeforeMergeTemplate(ScopesHashModel hashModel) {
        // A new encryptor is built on each render, working on whatever username the tag parameter
        // supplied.
        String sn = new UsernameEncryptor().encrypt(username);
        try {
            // URL-encoding lets the encrypted value sit in a query string, where for example '+'
            // becomes %2B and '/' becomes %2F.
            sn = URLEncoder.encode(sn, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails the warning is logged and the unencoded encrypted value is still
            // published; Java always supports UTF-8, so the catch only satisfies the checked
            // exception.
            LogUtils.warn(e, LOGGER);
        }
        hashModel.put("sn", sn);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
