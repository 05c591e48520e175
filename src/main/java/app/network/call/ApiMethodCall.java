/*
 * Pairs a target object with a reflected method and its arguments. toString prints the AppService
 * class name, the method name and the argument list, whatever the target's class is.
 */
package app.network.call;

import ansh0.ehgo4.ex1k8.data.network.api.AppService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ApiMethodCall {

    public final Object target;
    public final Method method;
    public final List args;

    public ApiMethodCall(Object target, Method method, ArrayList list) {
        this.target = target;
        this.method = method;
        // The list is wrapped in a read-only view, so changes through args fail, but later changes
        // to the caller's list still show through.
        this.args = Collections.unmodifiableList(list);
    }

    @Override
    public final String toString() {
        return String.format("%s.%s() %s", AppService.class.getName(), method.getName(), args);
    }
}
