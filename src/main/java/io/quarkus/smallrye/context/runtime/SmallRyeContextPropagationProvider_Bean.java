/*
 * Registers SmallRyeContextPropagationProvider as a bean with no scope handling. create builds a
 * new instance and get simply delegates to create, so every lookup through get yields a fresh
 * object.
 */
package io.quarkus.smallrye.context.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Contextual bean for {@link io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider}
 */
public class SmallRyeContextPropagationProvider_Bean implements InjectableBean, Supplier {

    private final Set types;

    public SmallRyeContextPropagationProvider_Bean() {
        this.types = Sets.of(SmallRyeContextPropagationProvider.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "1418637606c064580f76ee86000a56a9cd740ad5";
    }

    @Override
    public Object get() {
        // Returns the bean itself so it can be handed to producer beans as a Supplier.
        return this;
    }

    @Override
    public SmallRyeContextPropagationProvider create(CreationalContext creationalContext) {
        // Nothing is injected, and the creational context is unused.
        return new SmallRyeContextPropagationProvider();
    }

    @Override
    public SmallRyeContextPropagationProvider get(CreationalContext creationalContext) {
        return create(creationalContext);
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getBeanClass() {
        return SmallRyeContextPropagationProvider.class;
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
            // Equality is decided by the identifier alone, matching the constant hashCode.
            return "1418637606c064580f76ee86000a56a9cd740ad5".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1624210167;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
