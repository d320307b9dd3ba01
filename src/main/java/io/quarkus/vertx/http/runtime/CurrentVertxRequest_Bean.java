/*
 * Registers CurrentVertxRequest as a request-scoped bean of the types CurrentVertxRequest and
 * Object. create builds a plain instance with the no-argument constructor. get ignores its
 * creational context and returns the delegate that ClientProxies finds for this bean.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.context.spi.CreationalContext;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Contextual bean for {@link io.quarkus.vertx.http.runtime.CurrentVertxRequest} (@RequestScoped: get returns the instance of the active request context, as a client proxy would)
 */
public class CurrentVertxRequest_Bean implements InjectableBean, Supplier {

    private final Set types;

    public CurrentVertxRequest_Bean() {
        this.types = Sets.of(CurrentVertxRequest.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "d3fea7e849828428a20dd77c1de969b46fc0d001";
    }

    @Override
    public Object get() {
        // Returns the bean itself, so the producer bean for getCurrent can take it as a Supplier.
        return this;
    }

    @Override
    public CurrentVertxRequest create(CreationalContext creationalContext) {
        // Nothing is injected, so the instance starts with only the state its constructor sets.
        return new CurrentVertxRequest();
    }

    @Override
    public CurrentVertxRequest get(CreationalContext creationalContext) {
        return (CurrentVertxRequest) ClientProxies.getDelegate(this);
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getScope() {
        return RequestScoped.class;
    }

    @Override
    public Class getBeanClass() {
        return CurrentVertxRequest.class;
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
            // Equality depends only on the identifier, consistent with the constant hashCode.
            return "d3fea7e849828428a20dd77c1de969b46fc0d001".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1294084034;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
