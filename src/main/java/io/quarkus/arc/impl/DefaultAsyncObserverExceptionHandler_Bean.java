/*
 * Registers DefaultAsyncObserverExceptionHandler with the Arc container as a singleton default
 * bean. get(CreationalContext) asks the active Singleton context for the instance, and that
 * context calls create to build a new handler only when it holds none yet. Equality depends only
 * on the identifier string, so any InjectableBean that reports the same identifier equals this
 * one. The constant hash code keeps such equal beans hashing alike.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.Arc;
import io.quarkus.arc.AsyncObserverExceptionHandler;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Contextual bean for {@link io.quarkus.arc.impl.DefaultAsyncObserverExceptionHandler}
 */
public class DefaultAsyncObserverExceptionHandler_Bean implements InjectableBean, Supplier {

    /**
     * Lookup types for the bean, fixed in the constructor and returned unchanged by getTypes: the
     * handler class, its AsyncObserverExceptionHandler interface and Object.
     */
    private final Set types;

    public DefaultAsyncObserverExceptionHandler_Bean() {
        this.types = Sets.of(DefaultAsyncObserverExceptionHandler.class, AsyncObserverExceptionHandler.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "be6955ad27defd149de26205bd8af788eaea5f95";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public DefaultAsyncObserverExceptionHandler create(CreationalContext creationalContext) {
        return new DefaultAsyncObserverExceptionHandler();
    }

    @Override
    public DefaultAsyncObserverExceptionHandler get(CreationalContext creationalContext) {
        // The caller's context is not passed on. The Singleton context gets a fresh one owned by
        // this bean, and once an instance exists each call returns that same handler.
        return (DefaultAsyncObserverExceptionHandler) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getScope() {
        return Singleton.class;
    }

    @Override
    public Class getBeanClass() {
        return DefaultAsyncObserverExceptionHandler.class;
    }

    @Override
    public boolean isDefaultBean() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof InjectableBean) {
            return "be6955ad27defd149de26205bd8af788eaea5f95".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -2038620086;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
