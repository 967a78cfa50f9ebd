/*
 * Example handlers under /orders, each guarded by one kind of RBAC annotation, so that
 * RbacInterceptor's rules can be tried per account; methods without a resource of their own use
 * order. Refusals thrown as RbacException become status 403, with the message as the body.
 */
package cn.com.pc.rbac.example;

import cn.com.pc.rbac.client.RbacException;
import cn.com.pc.rbac.client.annotation.NeedOperation;
import cn.com.pc.rbac.client.annotation.NeedResource;
import cn.com.pc.rbac.client.annotation.NeedRole;
import cn.com.pc.rbac.client.annotation.Rbac;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/orders")
@NeedResource("order")
public class OrderController {

    /**
     * Accounts 1 and 2 hold a role and pass; accounts 3 and 4 hold none.
     */
    @NeedRole
    @GetMapping
    public String list() {
        return "orders";
    }

    @NeedOperation("read")
    @GetMapping("/{id}")
    public String get(@PathVariable long id) {
        return "order " + id;
    }

    /**
     * No account holds delete on order, so only account 1 gets here, through -all-.
     */
    @NeedOperation("delete")
    @DeleteMapping("/{id}")
    public String delete(@PathVariable long id) {
        return "deleted order " + id;
    }

    @NeedRole("admin")
    @GetMapping("/report")
    public String report() {
        return "order report";
    }

    @NeedResource("invoice")
    @GetMapping("/invoices")
    public String invoices() {
        return "invoices";
    }

    /**
     * Account 1 passes by its admin role; no account holds audit, so the rest are refused.
     */
    @Rbac("hasRole({'admin'}) or can('order', 'audit')")
    @GetMapping("/audit")
    public String audit() {
        return "order audit";
    }

    @ExceptionHandler(RbacException.class)
    @ResponseStatus(HttpStatus.FORBIDDEN)
    public String denied(RbacException e) {
        return e.getMessage();
    }
}
