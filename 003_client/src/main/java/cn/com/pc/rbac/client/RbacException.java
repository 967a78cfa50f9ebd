/*
 * Unchecked exception the interceptor throws when an access check fails.
 */
package cn.com.pc.rbac.client;

public class RbacException extends RuntimeException {
    public RbacException(String message) {
        super(message);
    }
}
