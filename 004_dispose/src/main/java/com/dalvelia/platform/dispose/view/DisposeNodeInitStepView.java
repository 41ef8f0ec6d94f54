/*
 * Backs one step of an initialisation wizard that edits the dispose node's basic details.
 * prepareModel fills the form model from the stored node, or with defaults from the request and
 * the current project info when none is stored. submit writes the posted fields into the stored
 * node, or into a new one, persists it, then registers it with the centre through a proxy from
 * DisposeNodeCXFFactory. The request parameter names read in setDisposeNode are the same keys that
 * prepareModel puts in the model.
 */
package com.dalvelia.platform.dispose.view;

import com.dalvelia.authorization.ProjectInfo;
import com.dalvelia.authorization.finder.CurrentProjectInfoFinder;
import com.dalvelia.platform.dispose.domain.DisposeNode;
import com.dalvelia.platform.dispose.service.DisposeNodeService;
import com.dalvelia.platform.dispose.vo.DisposeNodeVo;
import com.dalvelia.platform.dispose.ws.DisposeNodeCXF;
import com.dalvelia.platform.dispose.ws.DisposeNodeCXFFactory;
import com.dalvelia.platform.init.view.InitStepView;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameter;

import freemarker.template.SimpleHash;

/**
 * 初始化网点基本信息向导
 * <p>Title: DisposeNodeInitStepView</p>
 */
public class DisposeNodeInitStepView extends InitStepView {

    private DisposeNodeService disposeNodeService;
    private DisposeNodeCXFFactory disposeNodeCXFFactory;
    @Override
    public void submit(WebParameter webParameter) {
        // Whether a current node exists decides between update and save; both paths copy the same
        // form fields first.
        DisposeNode  node = disposeNodeService.getCurrent();
        if(node != null){
            setDisposeNode(node,webParameter);
            disposeNodeService.update(node);
        }else{
            node = new DisposeNode();
            setDisposeNode(node,webParameter);
            disposeNodeService.save(node);
        }
        
        // Registration runs after the node is persisted, and nothing here catches a failure from
        // create or regist, so such an exception leaves submit after the save or update call has
        // already run.
        sync(node);
    }
    
    /**
     * Overwrites all eight fields from the request, including ones the user left unchanged, so
     * every field must be posted back.
     */
    private void setDisposeNode(DisposeNode node,WebParameter webParameter){
        node.setDisposeHost(webParameter.getParameter("disposeIp"));
        node.setDisposeOrganAddress(webParameter.getParameter("organAddress"));
        node.setDisposeOrganName(webParameter.getParameter("disposeOrganName"));
        node.setDisposePersion(webParameter.getParameter("disposePerson"));
        node.setDisposeProjectName(webParameter.getParameter("projectName"));
        node.setDisposeProjectCode(webParameter.getParameter("disposeProjectCode"));
        node.setDisposeVersion(webParameter.getParameter("disposeVersion"));
        node.setDisposeNodeCode(webParameter.getParameter("disposeNodeCode"));
    }
    
    /**
     * 同步网点基础信息到处置中心
     * @param node
     */
    private void sync(DisposeNode node){
        DisposeNodeVo nodeVo = new DisposeNodeVo();
        // Unlike the timer task, this copy leaves disposeNodeCode unset in the value object.
        if(node != null){
            nodeVo.disposeNodeId = node.getDisposeNodeId();
            nodeVo.disposePerson = node.getDisposePersion();
            nodeVo.ip = node.getDisposeHost();
            nodeVo.organAddress = node.getDisposeOrganAddress();
            nodeVo.organName = node.getDisposeOrganName();
            nodeVo.projectName = node.getDisposeProjectName();
            nodeVo.disposeVersion = node.getDisposeVersion();
            
            DisposeNodeCXF service = disposeNodeCXFFactory.create();
            
            boolean isSuccess = service.regist(nodeVo);
          
            // logger is not declared in this class; it comes from InitStepView.
            logger.debug(isSuccess ? "中心注册信息成功！":"中心注册信息失败！");
        }
    }

    /* (non-Javadoc)
     * @see com.dalvelia.platform.init.view.InitStepView#getModule()
     */
    @Override
    protected String getModule() {
        return null;
    }
    
    public void prepareModel(WebEnv webEnv, SimpleHash model) {
        // A stored node fills the form with its saved values; otherwise only defaults are offered.
        DisposeNode  node = disposeNodeService.getCurrent();
        if(node != null){
            model.put("disposeVersion", node.getDisposeVersion());
            model.put("disposeOrganName", node.getDisposeOrganName());
            model.put("organAddress", node.getDisposeOrganAddress());
            if(node.getDisposeHost() == null || "".equals(node.getDisposeHost())){
                model.put("disposeIp", webEnv.getRequest().getServerName());
            }else{
                model.put("disposeIp", node.getDisposeHost());
            }
            model.put("projectName",  node.getDisposeProjectName());
            model.put("disposePerson", node.getDisposePersion());
            model.put("disposeProjectCode", node.getDisposeProjectCode());
            model.put("disposeNodeCode", node.getDisposeNodeCode());
            
        }else{
            // Without a stored node only the IP and the project name, code and version are
            // prefilled; organisation name, address, person and node code stay out of the model.
            model.put("disposeIp", webEnv.getRequest().getServerName());
            
            // Builds a new finder on each call and reads the running project's name, code and
            // version from it.
            ProjectInfo projectInfo = new CurrentProjectInfoFinder().find();
            model.put("projectName",  projectInfo.projectName());
            model.put("disposeProjectCode", projectInfo.projectCode());
            model.put("disposeVersion", projectInfo.projectVersion());
        }
    }

    /**
     * @param disposeNodeService the disposeNodeService to set
     */
    public void setDisposeNodeService(DisposeNodeService disposeNodeService) {
        this.disposeNodeService = disposeNodeService;
    }

    /**
     * @param disposeNodeCXFFactory the disposeNodeCXFFactory to set
     */
    public void setDisposeNodeCXFFactory(DisposeNodeCXFFactory disposeNodeCXFFactory) {
        this.disposeNodeCXFFactory = disposeNodeCXFFactory;
    }

}
