/*
 * Obtains the FhirProfile an interface declares without any implementing class: a dynamic proxy of
 * the interface is created whose handler runs default methods, and getProfile is then called on it
 * reflectively.
 */
package com.dalmeto.fhir.generator.util;

import com.dalmeto.fhir.base.base.FhirInterface;
import com.dalmeto.fhir.base.base.FhirProfile;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class FhirProfileFinder {

    private static final String GET_PROFILE_METHOD_NAME = "getProfile";

    public FhirProfile findProfile(final Class<? extends FhirInterface> interfaceClass) {

        // Uses the thread context class loader, so the interface must be visible to it.
        final Object target = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
            new Class[] {interfaceClass}, (proxy, interfaceMethod, arguments) ->
                // Runs the interface's own default method on the proxy
                InvocationHandler.invokeDefault(proxy, interfaceMethod, arguments));

        try {
            final Method method = interfaceClass.getMethod(GET_PROFILE_METHOD_NAME);
            // getProfile must be a no-argument default method; if it is abstract the handler
            // fails, and that, like every other reflection error here, ends in the
            // RuntimeException below.
            return (FhirProfile) method.invoke(target);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
            throw new RuntimeException("Reflection did not work");
        }

    }

}
