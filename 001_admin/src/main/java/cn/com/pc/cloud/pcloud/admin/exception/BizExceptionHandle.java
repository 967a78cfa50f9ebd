/*
 * Global controller advice that turns two exception kinds into PcResponse bodies. AaaException
 * becomes the starter's UNAUTHORIZED failure, and Spring Security's AccessDeniedException becomes
 * the FORBIDDEN code with a fixed message. Each handler logs the full exception with its stack
 * trace before building the response.
 */
package cn.com.pc.cloud.pcloud.admin.exception;

import cn.com.pc.aaa.AaaException;
import cn.com.pc.cloud.starter.core.exception.PcSystemError;
import cn.com.pc.cloud.starter.core.support.PcResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局异常处理，将认证和权限异常包装为统一的响应返回给前端
 */
@RestControllerAdvice
public class BizExceptionHandle {
    private static final Logger log = LoggerFactory.getLogger(BizExceptionHandle.class);
    @ExceptionHandler(value = AaaException.class)
    public PcResponse handleAaaException(AaaException e) {
        log.error("AAA AaaException 抛出: ", e);
        //TODO 如何包装异常，暂时统一返回401
        return PcResponse.fail(PcSystemError.UNAUTHORIZED);
    }

    @ExceptionHandler(value = AccessDeniedException.class)
    public PcResponse handleAccessException(AccessDeniedException e) {
        log.error("AccessDeniedException 抛出: ", e);
        // makeResponse takes only the numeric FORBIDDEN code, so the text sent back is this fixed
        // string, not the exception's own message.
        return PcResponse.makeResponse(PcSystemError.FORBIDDEN.getCode(), "没有权限操作");
    }
}
