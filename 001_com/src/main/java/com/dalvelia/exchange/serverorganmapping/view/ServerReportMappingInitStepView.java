/*
 * An init step that edits which organs report to which target organ. submit rebuilds the full set
 * of report mappings from the posted form and hands it to saveCover. prepareModel loads the stored
 * mappings and groups them by target organ for display. Each form row holds the target id under a
 * name like "ro_name3." and the organs reporting to it under that name plus "ol".
 */
package com.dalvelia.exchange.serverorganmapping.view;

import com.dalvelia.authorization.ProjectInfo;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.exchange.serverorganmapping.domain.ServerReportMapping;
import com.dalvelia.exchange.serverorganmapping.service.ServerReportMappingService;
import com.dalvelia.platform.constants.Constants;
import com.dalvelia.platform.init.view.InitStepView;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.standard.asserts.AssertStandardApp;
import com.dalvelia.standard.exception.StandardAppException;
import com.dalvelia.view.web.WebEnv;
import com.dalvelia.view.web.WebParameter;

import freemarker.template.SimpleHash;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerReportMappingInitStepView extends InitStepView {
    /**
     * Because matches() needs the whole name to fit, "ro_name3." matches, while "ro_name3.ol" and
     * "ro_name." do not.
     */
    private static final String NAME_REGEX = "ro_name\\d+\\.";

    private ServerReportMappingService serverReportMappingService;


    @Override
    public void submit(WebParameter parameter) {
        ProjectInfo projectInfo = Constants.PROJECT_INFO;
        List<ServerReportMapping> reportMappings = new ArrayList<ServerReportMapping>();
        List<String> reportToOrganNameParams = new ArrayList<String>();
        for (String name : (Collection<String>) (Collection) parameter.getParameterNames()) {
            if (name.matches(NAME_REGEX)) {
                reportToOrganNameParams.add(name);
            }
        }
        for (String reportToOrganNameParam : reportToOrganNameParams) {
            String reportToOrganId = parameter.getParameter(reportToOrganNameParam);
            // the organs reporting to this organ are posted under the parameter name suffixed with "ol"
            String[] serverOrgans = parameter.getParameterMap().get(reportToOrganNameParam + "ol");
            // An empty target id stops the whole submit before anything is saved, because saving
            // happens only after all rows are read.
            AssertStandardApp.isNotEmpty(reportToOrganId, "上报单位不能为空");
            // Rows with no listed organs, and blank entries within a row, add no mapping.
            if (LangUtils.isNotEmpty(serverOrgans)) {
                for (String serverOrgan : serverOrgans) {
                    if (LangUtils.isNotEmpty(serverOrgan)) {
                        ServerReportMapping reportMapping = new ServerReportMapping();
                        // An organ listed as reporting to its own target stops the submit.
                        if (reportToOrganId.equals(serverOrgan)) {
                            throw new StandardAppException("不能上报本单位（单位列表中存在和上报单位一样的单位）!");
                        }
                        reportMapping.setReportToOrganId(reportToOrganId);
                        reportMapping.setServerOrganId(serverOrgan);
                        // Each mapping is tagged with the current project's code.
                        reportMapping.setProjectCodes(projectInfo.projectCode());
                        reportMappings.add(reportMapping);
                    }

                }
            }
        }
        try {
            // All rows' mappings go to saveCover as one list, which may be empty; any failure is
            // logged and rethrown with the original message.
            this.serverReportMappingService.saveCover(reportMappings);
        } catch (Exception e) {
            LogUtils.error(e,logger);
            throw new StandardAppException("上报单位保存失败!" + e.getMessage(), e);
        }

    }

    protected String getModule() {
        return null;
    }

    public void prepareModel(WebEnv env, SimpleHash model) {
        String selected = env.getRequest().getParameter("selected");
        // Any value of the selected parameter, even an empty one, sets the flag; if the parameter
        // is absent, the flag is left out.
        if(selected!=null){
            model.put("selected",true);
        }

        List<ServerReportMapping> reportMappings = this.serverReportMappingService.getAll();
        List<Organ> reportToOrgans = new ArrayList<Organ>();
        Map<String, List<Organ>> reportMap = new HashMap<String, List<Organ>>();
        // For the first mapping of each target, the target organ is loaded and added to
        // reportToOrgans in first-seen order. Each mapping's server organ is then appended to that
        // target's list.
        for (ServerReportMapping reportMapping : reportMappings) {
            List<Organ> serverOrgans = reportMap.get(reportMapping.getReportToOrganId());
            if (serverOrgans == null) {
                Organ reportToOrgan = new Organ(reportMapping.getReportToOrganId()).load();
                serverOrgans = new ArrayList<Organ>();
                reportToOrgans.add(reportToOrgan);
                reportMap.put(reportToOrgan.getOrganId(), serverOrgans);
            }
            serverOrgans.add(new Organ(reportMapping.getServerOrganId()).load());
        }
        model.put("reportToOrgans", reportToOrgans);
        model.put("reportToOrganMap", reportMap);

    }

    public void setServerReportMappingService(ServerReportMappingService serverReportMappingService) {
        this.serverReportMappingService = serverReportMappingService;
    }
}
