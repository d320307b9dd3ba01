/*
 * Registers CurrentRequestProducer as a Singleton-scoped bean of the types CurrentRequestProducer
 * and Object. get passes this bean and a new creational context to the active Singleton context,
 * which calls create to build the instance with the no-argument constructor.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Contextual bean for {@link io.quarkus.vertx.http.runtime.CurrentRequestProducer}
 */
public class CurrentRequestProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public CurrentRequestProducer_Bean() {
        this.types = Sets.of(CurrentRequestProducer.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "ad91ea83de91b579dfdd8643e45c194a59fb8fb8";
    }

    @Override
    public Object get() {
        // Returns the bean itself, so producer beans can receive it as a Supplier.
        return this;
    }

    @Override
    public CurrentRequestProducer create(CreationalContext creationalContext) {
        // Nothing is injected, and the creational context is unused.
        return new CurrentRequestProducer();
    }

    @Override
    public CurrentRequestProducer get(CreationalContext creationalContext) {
        // A new CreationalContextImpl owned by this bean is built per call; the context either
        // returns the instance it holds or calls create.
        return (CurrentRequestProducer) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        return CurrentRequestProducer.class;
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
            return "ad91ea83de91b579dfdd8643e45c194a59fb8fb8".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -872503275;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
