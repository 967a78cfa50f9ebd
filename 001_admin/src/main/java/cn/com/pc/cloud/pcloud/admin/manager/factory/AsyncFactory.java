/*
 * Builds TimerTask objects that save an operation log entry. A task does nothing until a timer or
 * executor runs it. When it runs, it resolves the operator IP to a region name, stores that on the
 * same log object, and inserts the log through ISysOperationLogService.
 */
package cn.com.pc.cloud.pcloud.admin.manager.factory;

import cn.com.pc.cloud.pcloud.admin.service.ISysOperationLogService;
import cn.com.pc.cloud.pcloud.admin.utils.IpAddressUtil;
import cn.com.pc.cloud.pcloud.base.entity.po.SysOperationLog;
import cn.hutool.extra.spring.SpringUtil;

import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步工厂（产生任务用）
 */
public class AsyncFactory
{
    private static final Logger log = LoggerFactory.getLogger(AsyncFactory.class);

    /**
     * 记录操作日志
     * 
     * @param operLog 操作日志信息
     * @return 任务task
     */
    public static TimerTask recordOper(final SysOperationLog operLog)
    {
        return new TimerTask()
        {
            @Override
            public void run()
            {
                // 查询操作地点
                String address = IpAddressUtil.getRegionName(operLog.getOperIp());
                operLog.setOperLocation(address);
                // The service is fetched from the Spring context at run time because this static
                // factory is not a bean, so the context must be up when the task runs.
                SpringUtil.getBean(ISysOperationLogService.class).insertLog(operLog);
           }
        };
    }
}
