package com.dalvelia.platform.dispose.domain;

import java.io.Serializable;

/**
 * 网点基本信息
 * <p>Title: DisposeNode</p>
 */
public class DisposeNode implements Serializable {

    private static final long serialVersionUID = 1936004220582365663L;
    
    public static final String DISPOSE_VERSION = "dispose_version";//当前网点监控运行的版本
    public static final String DISPOSE_HOST = "dispose_host";//当前网点服务器主机地址
    public static final String DISPOSE_PROJECT_NAME = "dispose_project_name";//当前网点所属项目名称
    public static final String DISPOSE_PERSON = "dispose_person";//当前网点联系人信息
    public static final String DISPOSE_ORGAN_NAME = "dispose_organ_name";//当前网点机构名称
    public static final String DISPOSE_ORGAN_ADDRESS = "dispose_organ_address";//当前网点机构地址信息
    
    private String disposeNodeId;
    /**
     * 处置网点版本
     */
    private String disposeVersion;
    /**
     * 处置网点所在机构名称
     */
    private String disposeOrganName;
    /**
     * 处置网点所在机构地址
     */
    private String disposeOrganAddress;
    /**
     * 处置网点所在服务器ip
     */
    private String disposeHost;
    /**
     * 网点联系人
     */
    private String disposePersion;
    /**
     * 处置项目名称
     */
    private String disposeProjectName;
    
    private String disposeProjectCode;
    private String disposeNodeCode;
    /**
     * @return the disposeNodeId
     */
    public String getDisposeNodeId() {
        return disposeNodeId;
    }
    /**
     * @param disposeNodeId the disposeNodeId to set
     */
    public void setDisposeNodeId(String disposeNodeId) {
        this.disposeNodeId = disposeNodeId;
    }
    /**
     * @return the disposeOrganAddress
     */
    public String getDisposeOrganAddress() {
        return disposeOrganAddress;
    }
    /**
     * @param disposeOrganAddress the disposeOrganAddress to set
     */
    public void setDisposeOrganAddress(String disposeOrganAddress) {
        this.disposeOrganAddress = disposeOrganAddress;
    }
    /**
     * @return the disposeOrganName
     */
    public String getDisposeOrganName() {
        return disposeOrganName;
    }
    /**
     * @param disposeOrganName the disposeOrganName to set
     */
    public void setDisposeOrganName(String disposeOrganName) {
        this.disposeOrganName = disposeOrganName;
    }
    /**
     * @return the disposeVersion
     */
    public String getDisposeVersion() {
        return disposeVersion;
    }
    /**
     * @param disposeVersion the disposeVersion to set
     */
    public void setDisposeVersion(String disposeVersion) {
        this.disposeVersion = disposeVersion;
    }
    /**
     * @return the disposePersion
     */
    public String getDisposePersion() {
        return disposePersion;
    }
    /**
     * @param disposePersion the disposePersion to set
     */
    public void setDisposePersion(String disposePersion) {
        this.disposePersion = disposePersion;
    }
    /**
     * @return the disposeProjectName
     */
    public String getDisposeProjectName() {
        return disposeProjectName;
    }
    /**
     * @param disposeProjectName the disposeProjectName to set
     */
    public void setDisposeProjectName(String disposeProjectName) {
        this.disposeProjectName = disposeProjectName;
    }
    /**
     * @return the disposeHost
     */
    public String getDisposeHost() {
        return disposeHost;
    }
    /**
     * @param disposeHost the disposeHost to set
     */
    public void setDisposeHost(String disposeHost) {
        this.disposeHost = disposeHost;
    }
    /**
     * @param disposeProjectCode the disposeProjectCode to set
     */
    public void setDisposeProjectCode(String disposeProjectCode) {
        this.disposeProjectCode = disposeProjectCode;
    }
    /**
     * @return the disposeProjectCode
     */
    public String getDisposeProjectCode() {
        return disposeProjectCode;
    }
    /**
     * @param disposeNodeCode the disposeNodeCode to set
     */
    public void setDisposeNodeCode(String disposeNodeCode) {
        this.disposeNodeCode = disposeNodeCode;
    }
    /**
     * @return the disposeNodeCode
     */
    public String getDisposeNodeCode() {
        return disposeNodeCode;
    }
}
