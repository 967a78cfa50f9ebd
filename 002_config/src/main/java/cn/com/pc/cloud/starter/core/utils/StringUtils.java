package cn.com.pc.cloud.starter.core.utils;

/**
 * String helpers of the platform; the checks come from commons-lang3.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
