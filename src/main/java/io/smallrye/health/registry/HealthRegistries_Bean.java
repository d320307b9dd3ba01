/*
 * Registers HealthRegistries with the container as a bean that can be injected as HealthRegistries
 * or Object. The create method builds the instance with the no-argument constructor. The get
 * method leaves caching to the active Singleton context, so one instance is shared per container.
 * Equality and hashing rest only on the fixed identifier string.
 */
package io.smallrye.health.registry;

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
 * Contextual bean for {@link io.smallrye.health.registry.HealthRegistries} (@ApplicationScoped, held in the singleton context: no client proxy is generated)
 */
public class HealthRegistries_Bean implements InjectableBean, Supplier {

    private final Set types;

    public HealthRegistries_Bean() {
        this.types = Sets.of(HealthRegistries.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "bffed24698ead8e4007d0c40a25a71dda63da9b3";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public HealthRegistries create(CreationalContext creationalContext) {
        return new HealthRegistries();
    }

    @Override
    public HealthRegistries get(CreationalContext creationalContext) {
        // A new CreationalContextImpl is made on every call, but the Singleton context calls
        // create only when it holds no instance yet.
        return (HealthRegistries) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        return HealthRegistries.class;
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
            // Any InjectableBean that reports the same identifier counts as equal, even if it is a
            // different object or class.
            return "bffed24698ead8e4007d0c40a25a71dda63da9b3".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps the equals contract, because equal beans always share the one
        // identifier.
        return -161215821;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
