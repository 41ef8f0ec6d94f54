/*
 * Renders a configurable text as a JSP body tag. doStartTag asks for a buffered body so that
 * doAfterBody runs. doAfterBody fetches a ConfigTextInfo from a Spring bean in the web application
 * context, turns it into HTML, and writes it to the enclosing writer. Tags on the same request
 * that cut their text share a counter held as a request attribute.
 */
package com.dalvelia.platform.tag.commonPageComponents.tag;

import com.dalvelia.platform.tag.commonPageComponents.service.ConfigTextInfoModuleService;
import com.dalvelia.platform.tag.commonPageComponents.vo.ConfigTextInfo;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * <p>
 *      Description: 可配置文本展示标签<br />
 *      PS: <br />
 *          1、需要在页面引入标签控件：<br />
 *             taglib prefix="platform" %
 *          2、标签的使用方式：<br />
 *             <platform:configTextShowter showTextNum="15" url="example" showId="" />
 * </p>
 * 
 */
public class ConfigTextShowter extends BodyTagSupport {

	private static final long serialVersionUID = 5271507232357410790L;

	private String ctx;

    /**
     * 需要取值的文本配置的ID
     */
    private String showId;

    /**
     * 需要取值的文本配置的url
     */
    private String url;

    /**
     * 截取展示文本长度
     */
    private String showTextNum;

    /**
     * The body content itself is never printed; only returnStr reaches the page.
     */
    public int doAfterBody() {
        // 返回字符串追加
        StringBuffer returnStr = new StringBuffer();
        ConfigTextInfo ctInfo = null;
        // 需要展示的内容
        String showContent = "";
        // 获取服务
        ConfigTextInfoModuleService configTextInfoModuleService = (ConfigTextInfoModuleService) WebApplicationContextUtils
                .getWebApplicationContext(this.pageContext.getServletContext()).getBean("platform.configTextInfoModuleService");
        // A non-empty showId wins; url is used only when showId is null or empty.
        if (this.showId != null && !this.showId.equals("")) {
            ctInfo = configTextInfoModuleService.get(this.showId);
        } else {
            ctInfo = configTextInfoModuleService.getByUrl(this.url);
        }
        // A null result prints the not-found message instead of any content.
        if (ctInfo != null) {
            String content = null;
            try {
                // longContentStr
                String longContentStr = "</div>\n";
                // 默认显示的文本字符串
                String shortContentStr = "";
                // Writes the default of 25 back into the field, so later reads of showTextNum on
                // this instance also return "25".
                if (this.showTextNum == null || this.showTextNum.equals("")) {
                    this.showTextNum = "25";
                }
                // 需要显示截取内容的长度
                Integer showTextNumInt = Integer.parseInt(this.showTextNum);
                // 处理传入的正负参数
                if (showTextNumInt < 0) {
                    // A negative length is treated as 0, which shows an empty preview followed by
                    // "...".
                    showTextNumInt = 0;
                }
                // 需要截取的内容
                String needShowText = null;
                // Text is cut only when strictly longer than the limit. With 30 characters and a
                // limit of 10, the first 10 characters are shown followed by "...". With exactly
                // 25 characters and the default limit, the full text is printed unchanged.
                if (ctInfo.getContent().length() > showTextNumInt) {
                    needShowText = ctInfo.getContent().substring(0, showTextNumInt);
                    // 同一页面的多个标签，元素id按序号区分
                    Object seq = this.pageContext.getRequest().getAttribute("cpcTextSeq");
                    // The first cutting tag on a request gets no suffix and stores 1. The next one
                    // gets "_1" and stores 2. Tags that do not cut their text leave the counter
                    // alone.
                    String seqStr = seq == null ? "" : "_" + seq;
                    // This assumes any existing cpcTextSeq value is an Integer, since it is cast
                    // directly.
                    this.pageContext.getRequest().setAttribute("cpcTextSeq", seq == null ? 1 : (Integer) seq + 1);
                    // longContentStr
                    longContentStr += "<div id=\"cpcTextDiv2" + seqStr + "\" style=\"display: none;\">\n";
                    // The full content is inserted into the hidden div without escaping, as are
                    // the preview and the plain branch.
                    longContentStr += ctInfo.getContent();
                    longContentStr += "\n<a href=\"###\" onclick=\"javascript: document.getElementById('cpcTextDiv1" + seqStr + "').style.display = 'block'; document.getElementById('cpcTextDiv2" + seqStr + "').style.display = 'none';\" style=\"color: blue;\" title=\"点击可以收起信息\">收起</a>" + "\n";
                    longContentStr += "</div>\n";
                    // shortContentStr
                    shortContentStr += "<div id=\"cpcTextDiv1" + seqStr + "\">\n";
                    shortContentStr += needShowText + "...\n";
                    shortContentStr += "<a href=\"###\" onclick=\"javascript: document.getElementById('cpcTextDiv1" + seqStr + "').style.display = 'none'; document.getElementById('cpcTextDiv2" + seqStr + "').style.display = 'block';\" style=\"color: blue;\" title=\"点击可以展开更多信息\">展开</a>\n";
                    // contentStr
                    content = shortContentStr + longContentStr;
                } else {
                	// Short text is emitted as-is, with no wrapper divs or links.
                	content = ctInfo.getContent();
                }
                showContent = content;
                returnStr.append(showContent);
            } catch (Exception e) {
                // Catches a non-numeric showTextNum (NumberFormatException) as well as any other
                // failure in this block, such as null content.
                returnStr.append("请检查showTextNumInt参数是否为正整数。");
            }
        } else {
            returnStr.append("未找到相应的可配置文本，请检查。");
        }
        // This relies on the buffered body that EVAL_BODY_BUFFERED gives. Without it there is no
        // BodyContent whose enclosing writer can be used.
        BodyContent bodyContent = this.getBodyContent();
        JspWriter out = bodyContent.getEnclosingWriter();
        try {
            out.print(returnStr.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // SKIP_BODY stops the body from being evaluated again, so the output is written once.
        return SKIP_BODY;
    }

    /**
     * 
     * 标签前处理方法.
     * @return
     */
    public int doStartTag() {
        // Buffering makes the container create a BodyContent and call doAfterBody.
        return EVAL_BODY_BUFFERED;
    }
    
    /**
     * 标签结束处理方法.
     *
     * @return
     * @throws JspException
     */
    @Override
    public int doEndTag() throws JspException {
        return super.doEndTag();
    }
    
    /***************************************************************************
     * setter和getter.
     * @return
     *************************************************************************/
    
    public String getCtx() {
        return ctx;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowTextNum() {
        return showTextNum;
    }

    public void setShowTextNum(String showTextNum) {
        this.showTextNum = showTextNum;
    }
}
