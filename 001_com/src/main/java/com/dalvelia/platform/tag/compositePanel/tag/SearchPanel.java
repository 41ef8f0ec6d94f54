/*
 * Renders a search panel div whose content is either the tag's own body or, when classPath is set,
 * a generated search form. For a generated form, the field list comes from a FormCfg that the
 * platform.formCfgService bean looks up by classPath. When no FormCfg is stored, fields are read
 * from the class with ClassTool, a FormCfg record is saved from them, and the form is built from
 * those fields directly. Each field becomes a label cell and an input cell from createInputByType,
 * two fields per table row, followed by query and reset buttons. A cpPanelShow request parameter
 * of "search" shows the panel and any other value hides it, overriding the show attribute.
 */
package com.dalvelia.platform.tag.compositePanel.tag;

import com.dalvelia.platform.tag.compositePanel.domain.FormCfg;
import com.dalvelia.platform.tag.compositePanel.service.FormCfgModuleService;
import com.dalvelia.platform.tools.ClassTool;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 描述 自定义标签类<br>
 * 说明 面板中显示搜索面板<br>
 * 使用 
<pre>
&lt;t:searchPanel show="true" divid="search" classPath="com.dalvelia.platform.dto.PfDocDto"&gt;	&lt;%--显示搜索面板--&gt;
	&lt;t:searchPanel show="false" divid="search" classPath="com.dalvelia.platform.dto.PfDocDto" formActionURL="/platform/dms/upload/cp-search.do"&gt;		&lt;%--不显示搜索面板，根据classPath做搜索面板动态配置--%&gt;
		&lt;t:searchPanel show="false" divid="search"&gt;		&lt;%--不显示搜索面板--%&gt;
			搜索面板内容
		&lt;/t:searchPanel&gt;
	&lt;/t:searchPanel&gt;
</pre>
 */
@SuppressWarnings("serial")
public class SearchPanel extends BodyTagSupport {
	
	private static final long serialVersionUID = 5271507232357410790L;
	
	/**
	 * Used only through its accessors; doAfterBody reads the configuration into a local variable
	 * instead.
	 */
	private FormCfg formCfg;
	
	//是否显示面板
	private Boolean show;
	
	//面板div的ID
	private String divId;
	
	private String classPath;
	
	private String formActionURL;
	
	/**
	 * The line break and tab strings below only indent the generated HTML, with tN holding N tab
	 * characters.
	 */
	private String n1="\r\n";
	
	private String t4 = "\t\t\t\t";
  	
  	private String t5 = "\t\t\t\t\t";
  	
  	private String t6 = "\t\t\t\t\t\t";
  	
  	private String t7 = "\t\t\t\t\t\t\t";
  	
  	private String t8 = "\t\t\t\t\t\t\t\t";
  	
  	private String t9 = "\t\t\t\t\t\t\t\t\t";
  	
  	private String t10 = "\t\t\t\t\t\t\t\t\t\t";
	
	@Override
    public int doAfterBody(){
    	StringBuffer sb=new StringBuffer();
    	// A present cpPanelShow overrides the show attribute, so the request decides visibility
    	// even when show was set in the page.
    	String cpPanelShow=this.pageContext.getRequest().getParameter("cpPanelShow");
    	if(cpPanelShow!=null){
    		if(cpPanelShow.equals("search")){
    			this.show=true;
    		}else{
    			this.show=false;
    		}
    	}
    	// A missing or empty classPath wraps the body as it is, with no form generation or service
    	// lookup.
    	if(this.classPath==null || this.classPath.equals("")){
    		//不使用classPath字段做配置
    		if(this.show){
        		sb.append("<div id=\""+this.divId+"\" style=\"width: 100%;padding-bottom: 1px;padding-left: 1px;padding-right: 1px;\">");
        	}else{
        		sb.append("<div id=\""+this.divId+"\" style=\"display: none; width: 100%;padding-bottom: 1px;padding-left: 1px;padding-right: 1px;\">");
        	}
    		sb.append(getBodyContent().getString());
        	sb.append("</div>");
    	}else{
    		//使用classPath字段做配置
    		FormCfgModuleService formCfgService=(FormCfgModuleService) WebApplicationContextUtils.getWebApplicationContext(this.pageContext.getServletContext()).getBean("platform.formCfgService");
        	// Example: "com.dalvelia.platform.dto.PfDocDto" gives simpleName "PfDocDto" and
        	// formName "pfDocDto", so the form id is "pfDocDto_list_form". With no dot,
        	// lastIndexOf gives -1 and the whole string is used.
        	String simpleName=classPath.substring(classPath.lastIndexOf(".")+1,classPath.length());
        	//表单名：类名首字母小写
        	String formName=simpleName.substring(0,1).toLowerCase() + simpleName.substring(1,simpleName.length());
        	// A missing formActionURL is only reported on standard output, and rendering continues
        	// with that value in the form's action attribute.
        	if(formActionURL==null || formActionURL.equals("")){
        		Exception e = new Exception("必须传入formActionURL值。formActionURL一般包含命名空间和action路径。");
                System.out.println(e);
        	}
          	// A null result means no configuration is stored for this class path, which selects
          	// the auto-create branch.
          	FormCfg tmpFormCfg=formCfgService.getFormConfigureInfoByClassPath(this.classPath);
        	//如果FormCfg为空，则自动添加FormCfg操作记录
        	if (null==tmpFormCfg) {
        		try {
    			  	// A ClassNotFoundException from this lookup is turned into the error div in
    			  	// the catch block below.
    			  	List<Field> dtoFields=ClassTool.getFieldsByClassPath(this.classPath,"default","String,Date,DateTime,Integer");
    				//自动添加FormCfg操作记录
    				createFormConfigureInfo(dtoFields,this.classPath,this.formActionURL);
    				if(this.show){
    		    		sb.append("<div id=\""+this.divId+"\" style=\"width: 100%;padding-bottom: 1px;padding-left: 1px;padding-right: 1px;\">").append(n1);
    		    	}else{
    		    		sb.append("<div id=\""+this.divId+"\" style=\"display: none; width: 100%;padding-bottom: 1px;padding-left: 1px;padding-right: 1px;\">").append(n1);
    		    	}
    				sb.append(t5+"<form action=\""+this.formActionURL+"\" id=\""+formName+"_list_form\" name=\""+formName+"_list_form\">").append(n1);
    				sb.append(t6+"<table class=\"st\" width=\"100%\">").append(n1);
    				// i starts at 1, so each odd position opens a row with a label/input pair and
    				// each even position adds a second pair and closes the row. With four fields,
    				// fields 1 and 2 share the first row and fields 3 and 4 the second.
    				int i=1;
    				for(Field tmp:dtoFields){
    					String fieldName=tmp.getName();
    					// Class.toString gives text such as "class java.lang.String", which is the
    					// form createInputByType compares against.
    					String fieldType=tmp.getType().toString();
    					if(i%2!=0){
    						sb.append(t7+"<tr>").append(n1);
    			    		sb.append(t8+"<td class=\"tbLable fr\">").append(n1);
    			    		sb.append(t9+fieldName+"：").append(n1);
    			    		sb.append(t8+"</td>").append(n1);
    			    		sb.append(t8+"<td class=\"tbValue fl\">").append(n1);
    			    		sb.append(t9+createInputByType(fieldName,formName,fieldType)).append(n1);
    			    		sb.append(t8+"</td>").append(n1);
    					}else{
    						sb.append(t8+"<td class=\"tbLable fr\">").append(n1);
    					    sb.append(t9+fieldName+"：").append(n1);
    					    sb.append(t8+"</td>").append(n1);
    					    sb.append(t8+"<td class=\"tbValue fl\">").append(n1);
    					    sb.append(t9+createInputByType(fieldName,formName,fieldType)).append(n1);
    					    sb.append(t8+"</td>").append(n1);
    			    		sb.append(t7+"</tr>").append(n1);
    					}
    					i++;
    				}
    				// A final full-width row (colspan 4, one cell per label and input of two
    				// pairs) holds links that submit or reset the form by its generated id.
    				sb.append(t7+"<tr>").append(n1);
    	    		sb.append(t8+"<td colspan=\"4\" class=\"fc\" style=\"border: 0px;\">").append(n1);
    	    		sb.append(t9+"<div class=\"stBtnBar\">").append(n1);
    		    	sb.append(t10+"<a class=\"pop_button\" href=\"javascript:document.getElementById('"+formName+"_list_form').submit();\"><span>查 询</span></a>").append(n1);
    		    	sb.append(t10+"<a class=\"pop_button\" href=\"javascript:document.getElementById('"+formName+"_list_form').reset();\"><span>重 置</span></a>").append(n1);
    		    	sb.append(t9+"</div>").append(n1);
    		    	sb.append(t8+"</td>").append(n1);
    		    	sb.append(t7+"</tr>").append(n1);
    				sb.append(t6+"</table>").append(n1);
    				sb.append(t5+"</form>").append(n1);
    				sb.append(t4+"</div>").append(n1);
	    		} catch (ClassNotFoundException e1) {
	                // Here an error div replaces the panel, with no show/hide style applied.
	                System.out.println("得到vo出错，请检查传入的classPath是否正确。");
	                sb.append(t4+"<div id=\""+this.divId+"\">当前搜索面板配置错误，请联系管理员检查参数“classPath”是否配置正确。</div>").append(n1);
	    		}
        	}else{
        		if(this.show){
		    		sb.append("<div id=\""+this.divId+"\" style=\"width: 100%;padding-bottom: 1px;padding-left: 1px;padding-right: 1px;\">").append(n1);
		    	}else{
		    		sb.append("<div id=\""+this.divId+"\" style=\"display: none; width: 100%;padding-bottom: 1px;padding-left: 1px;padding-right: 1px;\">").append(n1);
		    	}
        		sb.append(t5+"<form action=\""+this.formActionURL+"\" id=\""+formName+"_list_form\" name=\""+formName+"_list_form\">").append(n1);
        		sb.append(t6+"<table class=\"st\" width=\"100%\">").append(n1);
        		// The names and types are comma lists matched by position, as
        		// createFormConfigureInfo writes them. Their trailing comma adds no empty element,
        		// because split drops trailing empty strings.
        		String[] enNameArray=tmpFormCfg.getEnglishNames().split(",");
        		String[] typeArray=tmpFormCfg.getTypes().split(",");
        		for(int i=0;i<enNameArray.length;i++){
        			// i starts at 0 here, so even indexes open a row and odd ones close it, giving
        			// the same two-per-row layout as the auto-create branch.
        			if(i%2==0){
						sb.append(t7+"<tr>").append(n1);
			    		sb.append(t8+"<td class=\"tbLable fr\">").append(n1);
			    		sb.append(t9+enNameArray[i]+"：").append(n1);
			    		sb.append(t8+"</td>").append(n1);
			    		sb.append(t8+"<td class=\"tbValue fl\">").append(n1);
			    		sb.append(t9+createInputByType(enNameArray[i],formName,typeArray[i])).append(n1);
			    		sb.append(t8+"</td>").append(n1);
					}else{
						sb.append(t8+"<td class=\"tbLable fr\">").append(n1);
					    sb.append(t9+enNameArray[i]+"：").append(n1);
					    sb.append(t8+"</td>").append(n1);
					    sb.append(t8+"<td class=\"tbValue fl\">").append(n1);
					    sb.append(t9+createInputByType(enNameArray[i],formName,typeArray[i])).append(n1);
					    sb.append(t8+"</td>").append(n1);
			    		sb.append(t7+"</tr>").append(n1);
					}
        		}
        		sb.append(t7+"<tr>").append(n1);
	    		sb.append(t8+"<td colspan=\"4\" class=\"fc\" style=\"border: 0px;\">").append(n1);
	    		sb.append(t9+"<div class=\"stBtnBar\">").append(n1);
		    	sb.append(t10+"<a class=\"pop_button\" href=\"javascript:document.getElementById('"+formName+"_list_form').submit();\"><span>查 询</span></a>").append(n1);
		    	sb.append(t10+"<a class=\"pop_button\" href=\"javascript:document.getElementById('"+formName+"_list_form').reset();\"><span>重 置</span></a>").append(n1);
		    	sb.append(t9+"</div>").append(n1);
		    	sb.append(t8+"</td>").append(n1);
		    	sb.append(t7+"</tr>").append(n1);
		    	sb.append(t6+"</table>").append(n1);
		    	sb.append(t5+"</form>").append(n1);
		    	sb.append(t4+"</div>").append(n1);
		    	
        	}
    	}
    	JspWriter out=this.getBodyContent().getEnclosingWriter();
    	try {
			out.print(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return SKIP_BODY;
    }
    
    /**
	 * <b>描述 </b>根据字段类型生成搜索字段的实体<br>
	 * @param fieldName
	 * @param formName
	 * @param fieldType
	 * @return String
	 */
    private String createInputByType(String fieldName,String formName,String fieldType){
    	String str="";
    	// The input name is formName.fieldName, for example pfDocDto.title, used both as the
    	// element id and as the request parameter name.
    	String name=formName+"."+fieldName;
    	// String gives a plain text input and Integer gives a text input with digit validation
    	// classes. Every other type string, including Date, gets a start/end date pair.
    	if(fieldType.equals("class java.lang.String")){
    		str= "<input id=\""+name+"\" name=\""+name+"\" type=\"text\" value=\"\" />";
    	}else if(fieldType.equals("class java.lang.Integer")){
    		str= "<input id=\""+name+"\" name=\""+name+"\" type=\"text\" value=\"\" class=\"validate['digit','specialFilter']\" />";
    	}else{
        	// The date case renders two read-only inputs, name+"StartTime" and name+"EndTime",
        	// each opening WdatePicker with the yyyy-MM-dd format. The end input's validation
        	// class names the start input's id.
        	str="<input type=\"text\" id=\""+name+"StartTime\" title=\"开始时间\" name=\""+name+"StartTime\" value=\"\" class=\"Wdate\" onFocus=\"WdatePicker({dateFmt:'yyyy-MM-dd'})\" readonly=\"readonly\" />"+n1
			   +t9+" ~ "+n1
			   +t9+"<input type=\"text\" id=\""+name+"EndTime\" title=\"结束时间\" name=\""+name+"EndTime\" value=\"\" class=\"Wdate validate['dateAfter["+name+"StartTime]']\" onFocus=\"WdatePicker({dateFmt:'yyyy-MM-dd'})\" readonly=\"readonly\" />";
    	}
    	return str;
    	
    }
    
    /**
     * <b>描述 </b>自动添加FormCfg操作记录<br>
     * @return void
     */
    private void createFormConfigureInfo(List<Field> dtoFields,String classPath,String formActionURL){
    	FormCfgModuleService formCfgService=(FormCfgModuleService) WebApplicationContextUtils.getWebApplicationContext(this.pageContext.getServletContext()).getBean("platform.formCfgService");
    	// The first menu name found for formActionURL becomes the record's menu name; when nothing
    	// is found it stays null.
    	List<Object> menuNameList=formCfgService.getMenuNameByFormActionURL(formActionURL);
    	String enNames="";
    	StringBuilder types=new StringBuilder();
    	// Builds parallel comma lists. For example, fields title:String and count:Integer give
    	// "title,count," and "class java.lang.String,class java.lang.Integer,", which is the text
    	// the render branch splits and compares.
    	for(Field dtoTmp:dtoFields){			
			String tmpUnit=dtoTmp.getName();
			enNames=enNames+tmpUnit+",";
			types.append(dtoTmp.getType()).append(",");
		}
		FormCfg currentFormCfg=new FormCfg();
		currentFormCfg.setClassPath(classPath);
		currentFormCfg.setMenuName(menuNameList.isEmpty()?null:menuNameList.get(0).toString());
		currentFormCfg.setEnglishNames(enNames);
		currentFormCfg.setTypes(types.toString());
		// The state is set to 1 and both timestamps to the current time, while the user and organ
		// fields stay null.
		currentFormCfg.setState(1);
		currentFormCfg.setCreateTime(new Date());
		currentFormCfg.setCreateUser(null);
		currentFormCfg.setCreateOrgan(null);
		currentFormCfg.setModifyTime(new Date());
		currentFormCfg.setModifyUser(null);
		currentFormCfg.setModifyOrgan(null);
		// A failed save is only printed and the form still renders from dtoFields, so the next
		// request for this classPath again finds no FormCfg and repeats the auto-create path.
		try {
			formCfgService.save(currentFormCfg);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    @Override
    public int doStartTag(){
        // Buffering makes the nested body available through getBodyContent in doAfterBody.
        return EVAL_BODY_BUFFERED;
    }

    @Override
    public int doEndTag()throws JspException{
        return super.doEndTag();
    }

	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}

	public String getDivId() {
		return divId;
	}

	public void setDivId(String divId) {
		this.divId = divId;
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	public FormCfg getFormCfg() {
		return formCfg;
	}

	public void setFormCfg(FormCfg formCfg) {
		this.formCfg = formCfg;
	}

	public String getFormActionURL() {
		return formActionURL;
	}

	public void setFormActionURL(String formActionURL) {
		this.formActionURL = formActionURL;
	}
	
}
