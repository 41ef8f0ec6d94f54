/*
 * Registers this deployment's dispose node with a remote centre on a repeating java.util.Timer
 * schedule. start creates the timer and schedules this task, and stop cancels it. Each run reads
 * the current node through DisposeNodeService, copies its fields into a DisposeNodeVo and sends it
 * through a proxy from DisposeNodeCXFFactory. The service, client, startHour and period must all
 * be set through the setters before start is called.
 */
package com.dalvelia.platform.dispose.timer;

import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.platform.dispose.domain.DisposeNode;
import com.dalvelia.platform.dispose.service.DisposeNodeService;
import com.dalvelia.platform.dispose.vo.DisposeNodeVo;
import com.dalvelia.platform.dispose.ws.DisposeNodeCXF;
import com.dalvelia.platform.dispose.ws.DisposeNodeCXFFactory;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时器
 * <p>Title: DisposeNodeSyncTask</p>
 */
public class DisposeNodeSyncTask extends TimerTask {
    private static final Logger LOGGER   = LoggerFactory.getLogger(DisposeNodeSyncTask.class);
    /**
     * Assigned by start or setTimer and cancelled by stop, so stop needs one of them to have run
     * first.
     */
    private Timer   timer;

    // 执行定时或间隔启动的小时
    private int     startHour;
    // 每隔一段时间启动一次,时间以分钟为单位
    private int     period;

    private String  hql = "from DisposeNode dn where 1=1";

    /**
     * Asked for a fresh web-service proxy on every run rather than holding one across runs.
     */
    private DisposeNodeCXFFactory client;
    
    private DisposeNodeService disposeNodeService;
    
    @Override
    public void run() {
        LOGGER.debug("开始传输 ------");
        try {
            DisposeNodeVo nodeVo = new DisposeNodeVo();
            // With no current node nothing is sent; the run only logs its start and end lines.
            DisposeNode node = disposeNodeService.getCurrent();
            if(node != null){
                nodeVo.disposeNodeId = node.getDisposeNodeId();
                nodeVo.disposePerson = node.getDisposePersion();
                nodeVo.ip = node.getDisposeHost();
                nodeVo.organAddress = node.getDisposeOrganAddress();
                nodeVo.organName = node.getDisposeOrganName();
                nodeVo.projectName = node.getDisposeProjectName();
                nodeVo.disposeVersion = node.getDisposeVersion();
                nodeVo.disposeNodeCode = node.getDisposeNodeCode();
                
                DisposeNodeCXF service = client.create();
                
                // The boolean result is only logged at debug level; a false result is not retried
                // and the next attempt comes at the next period.
                boolean isSuccess = service.regist(nodeVo);
              
                LOGGER.debug(isSuccess?"成功！":"失败！");
            }
        } catch (Exception e) {
            // Catching everything here matters because an exception escaping run would end the
            // Timer thread and stop all later runs.
            LOGGER.error("传输失败！\n" + e.getMessage(),e);
            LogUtils.error(e, LOGGER);
        }
        LOGGER.debug("结束传输。");
    }

    public void start() {
        // A TimerTask can be scheduled only once, so calling start a second time on the same
        // instance makes Timer.schedule throw IllegalStateException.
        timer = new Timer();
        Calendar calendar = Calendar.getInstance();
        // Only the hour is replaced; minutes and seconds keep the current values. At 14:25:10 with
        // startHour 9 the first time is 09:25:10 today, which has already passed, so Timer runs
        // the task at once; with startHour 22 it waits until 22:25:10.
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        // Converts period from minutes to milliseconds, so 30 gives 1,800,000 ms; a period of zero
        // or less makes schedule throw IllegalArgumentException.
        timer.schedule(this, calendar.getTime(),
                (period * (1000 * 60)));
    }

    public void stop() {
        timer.cancel();
    }

    /**
     * @return the timer
     */
    public Timer getTimer() {
        return timer;
    }

    /**
     * @param timer
     *            the timer to set
     */
    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    /**
     * @return the startHour
     */
    public int getStartHour() {
        return startHour;
    }

    /**
     * @param startHour
     *            the startHour to set
     */
    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    /**
     * @return the period
     */
    public int getPeriod() {
        return period;
    }

    /**
     * @param period
     *            the period to set
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * @return the disposeNodeService
     */
    public DisposeNodeService getDisposeNodeService() {
        return disposeNodeService;
    }

    /**
     * @param disposeNodeService the disposeNodeService to set
     */
    public void setDisposeNodeService(DisposeNodeService disposeNodeService) {
        this.disposeNodeService = disposeNodeService;
    }

    /**
     * @param client the client to set
     */
    public void setClient(DisposeNodeCXFFactory client) {
        this.client = client;
    }

    /**
     * @return the client
     */
    public DisposeNodeCXFFactory getClient() {
        return client;
    }
}
