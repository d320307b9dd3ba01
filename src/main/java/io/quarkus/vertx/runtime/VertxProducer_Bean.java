/*
 * Describes the VertxProducer bean to the ArC container: its types, scope, identity and how to
 * build it. create makes the object with its no-argument constructor, while get goes through the
 * active Singleton context, which holds one shared instance and calls create only when none is
 * stored.
 */
package io.quarkus.vertx.runtime;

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
 * Contextual bean for {@link io.quarkus.vertx.runtime.VertxProducer} (@ApplicationScoped, held in the singleton context: no client proxy is generated)
 */
public class VertxProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public VertxProducer_Bean() {
        this.types = Sets.of(VertxProducer.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "be9dbbe5967118a9b69a61bdedd364bf4d3b60c2";
    }

    @Override
    public Object get() {
        // Returns itself so other beans can keep this bean behind a Supplier and fetch it lazily,
        // as the declaringProviderSupplier fields in the VertxProducer producer and observer
        // classes do.
        return this;
    }

    @Override
    public VertxProducer create(CreationalContext creationalContext) {
        return new VertxProducer();
    }

    @Override
    public VertxProducer get(CreationalContext creationalContext) {
        // The caller's context is ignored; a new one bound to this bean lets the Singleton context
        // call create with it.
        return (VertxProducer) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        return VertxProducer.class;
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
            // Equality uses only the identifier string, so any InjectableBean reporting it is
            // equal, whatever its class.
            return "be9dbbe5967118a9b69a61bdedd364bf4d3b60c2".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed constant: every instance hashes alike, in step with equals.
        return -662984571;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
