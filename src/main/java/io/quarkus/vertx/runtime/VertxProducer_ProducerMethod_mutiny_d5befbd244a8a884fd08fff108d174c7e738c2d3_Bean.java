/*
 * Exposes a Mutiny Vertx, built by VertxProducer.mutiny from the core Vertx, as a Singleton bean.
 * create resolves the declaring VertxProducer and the core Vertx through two suppliers given at
 * construction and passes the Vertx to mutiny. get goes through the Singleton context, so the
 * wrapping happens only while no instance is held. The Mutiny EventBus bean can take this Vertx as
 * its input.
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.vertx.core.Vertx;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Producer method bean for {@link io.quarkus.vertx.runtime.VertxProducer#mutiny}
 */
public class VertxProducer_ProducerMethod_mutiny_d5befbd244a8a884fd08fff108d174c7e738c2d3_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Supplier declaringProviderSupplier;

    /**
     * Yields the provider of the core Vertx that mutiny receives; read at each create.
     */
    private final Supplier vertxSupplier;

    public VertxProducer_ProducerMethod_mutiny_d5befbd244a8a884fd08fff108d174c7e738c2d3_Bean(Supplier declaringProviderSupplier, Supplier vertxSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.vertxSupplier = vertxSupplier;
        // Fully qualified names because the imported Vertx is the core type; this bean offers only
        // the Mutiny Vertx and Measured.
        this.types = Sets.of(io.vertx.mutiny.core.Vertx.class, io.vertx.mutiny.core.metrics.Measured.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "1bc718403d18eda0dff05491134f98e4d7416dd8";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public io.vertx.mutiny.core.Vertx create(CreationalContext creationalContext) {
        // The VertxProducer gets its own parentless context, independent of this bean's lifecycle.
        VertxProducer declaringProvider = (VertxProducer) ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        InjectableReferenceProvider vertxProvider = (InjectableReferenceProvider) vertxSupplier.get();
        // The core Vertx is created as a child of the caller's context, so its dependents are
        // released with the Mutiny instance.
        Vertx vertx = (Vertx) vertxProvider.get(CreationalContextImpl.child(vertxProvider, creationalContext));
        return declaringProvider.mutiny(vertx);
    }

    @Override
    public io.vertx.mutiny.core.Vertx get(CreationalContext creationalContext) {
        // Casts to the Mutiny Vertx, the type create returns, not to the imported core Vertx.
        return (io.vertx.mutiny.core.Vertx) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        // The declaring class, not the produced type.
        return VertxProducer.class;
    }

    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    @Override
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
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
            // Identifier-only equality; the constant hash below keeps equal instances hashing
            // alike.
            return "1bc718403d18eda0dff05491134f98e4d7416dd8".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -1897975195;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
