/*
 * Records one operation-log row for each method annotated with SysLog, whether the method returns
 * or throws an Exception. Both advice methods feed handleLog. It reads the current HTTP request
 * and login identity, fills a SysOperationLog, and hands it to AsyncFactory.recordOper, whose task
 * runs on the background executor, so the intercepted call does not wait for the insert. Any
 * failure while building or submitting the row is logged and swallowed, so logging never changes
 * what the advised method returns or throws.
 */
package cn.com.pc.cloud.pcloud.admin.aspectj;

import cn.com.pc.cloud.pcloud.admin.annotation.SysLog;
import cn.com.pc.cloud.pcloud.admin.manager.factory.AsyncFactory;
import cn.com.pc.cloud.pcloud.admin.utils.IpAddressUtil;
import cn.com.pc.cloud.pcloud.admin.utils.SysUserUtils;
import cn.com.pc.cloud.pcloud.base.entity.po.SysOperationLog;
import cn.com.pc.cloud.starter.core.utils.ServletUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 操作日志记录：each @SysLog method leaves a sys_operation_log row, written on a background
 * thread.
 */
@Aspect
@Component
public class LogAspect {
    private static final Logger log = LoggerFactory.getLogger(LogAspect.class);

    /** sys_operation_log.status of a method that returned */
    private static final String SUCCESS = "0";

    /** sys_operation_log.status of a method that threw */
    private static final String FAILURE = "1";

    /**
     * A single worker thread, so log tasks run one at a time in the order they were submitted;
     * shutdown() stops it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Resource
    private ObjectMapper objectMapper;

    @AfterReturning(pointcut = "@annotation(sysLog)", returning = "result")
    public void doAfterReturning(JoinPoint joinPoint, SysLog sysLog, Object result) {
        handleLog(joinPoint, sysLog, null, result);
    }

    /**
     * Matches only when an Exception is thrown, not an Error, and the exception still reaches the
     * caller after this advice runs.
     */
    @AfterThrowing(pointcut = "@annotation(sysLog)", throwing = "e")
    public void doAfterThrowing(JoinPoint joinPoint, SysLog sysLog, Exception e) {
        handleLog(joinPoint, sysLog, e, null);
    }

    private void handleLog(JoinPoint joinPoint, SysLog sysLog, Exception e, Object result) {
        try {
            HttpServletRequest request = ServletUtils.getRequest();
            SysOperationLog operLog = new SysOperationLog();
            operLog.setTitle(sysLog.title());
            // Stored as the ordinal, so reordering the BusinessType constants would change the
            // meaning of rows already written.
            operLog.setBusinessType(sysLog.businessType().ordinal());
            // Declaring class plus method name and empty parentheses, e.g. ending in
            // SysConfigController.create(); arguments are not included.
            operLog.setMethod(joinPoint.getSignature().getDeclaringTypeName() + "."
                    + joinPoint.getSignature().getName() + "()");
            operLog.setRequestMethod(request.getMethod());
            operLog.setOperUrl(request.getRequestURI());
            operLog.setOperName(SysUserUtils.getAaaIdentity().getName());
            operLog.setOperIp(IpAddressUtil.getIpAddr(request));
            if (sysLog.isSaveRequestData()) {
                // Servlet request and response arguments are dropped so only the business
                // parameters are serialized.
                Object[] params = Arrays.stream(joinPoint.getArgs())
                        .filter(arg -> !(arg instanceof ServletRequest || arg instanceof ServletResponse))
                        .toArray();
                operLog.setOperParam(objectMapper.writeValueAsString(params));
            }
            if (e == null) {
                operLog.setStatus(SUCCESS);
                // The null check keeps a void method or null return as a null column rather than
                // the JSON text null.
                operLog.setJsonResult(result == null ? null : objectMapper.writeValueAsString(result));
            } else {
                operLog.setStatus(FAILURE);
                operLog.setErrorMsg(e.getMessage());
            }
            executor.execute(AsyncFactory.recordOper(operLog));
        } catch (Exception ex) {
            log.error("记录操作日志失败", ex);
        }
    }

    @PreDestroy
    public void shutdown() {
        // Queued log tasks still run, but later submissions are rejected and end in the catch of
        // handleLog.
        executor.shutdown();
    }
}
