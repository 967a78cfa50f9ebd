/*
 * Returns the request bound to the calling thread; outside request handling,
 * currentRequestAttributes throws IllegalStateException.
 */
package cn.com.pc.cloud.starter.core.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ServletUtils {

    /**
     * The request bound to the current thread.
     */
    public static HttpServletRequest getRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }
}
