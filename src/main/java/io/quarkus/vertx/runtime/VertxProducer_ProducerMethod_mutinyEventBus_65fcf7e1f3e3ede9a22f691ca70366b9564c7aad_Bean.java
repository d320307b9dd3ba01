/*
 * Exposes the Mutiny EventBus returned by VertxProducer.mutinyEventBus as a Singleton bean. create
 * resolves the declaring VertxProducer and a Mutiny Vertx through two suppliers given at
 * construction. It passes that Vertx to mutinyEventBus and returns the result. get goes through
 * the Singleton context, so create runs only while no instance is held. It mirrors the core
 * EventBus bean but works entirely with the Mutiny types imported here.
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.core.eventbus.EventBus;
import io.vertx.mutiny.core.metrics.Measured;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Producer method bean for {@link io.quarkus.vertx.runtime.VertxProducer#mutinyEventBus}
 */
public class VertxProducer_ProducerMethod_mutinyEventBus_65fcf7e1f3e3ede9a22f691ca70366b9564c7aad_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Supplier declaringProviderSupplier;

    /**
     * Yields the provider of the Mutiny Vertx, such as the bean for VertxProducer.mutiny, read at
     * each create.
     */
    private final Supplier mutinySupplier;

    public VertxProducer_ProducerMethod_mutinyEventBus_65fcf7e1f3e3ede9a22f691ca70366b9564c7aad_Bean(Supplier declaringProviderSupplier, Supplier mutinySupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.mutinySupplier = mutinySupplier;
        // These are the Mutiny EventBus and Measured, so this bean's types differ from the core
        // EventBus bean's.
        this.types = Sets.of(EventBus.class, Measured.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "7953502a278fa6c39557a67efcc2aed1bc44ead6";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public EventBus create(CreationalContext creationalContext) {
        // The declaring VertxProducer gets a parentless context, separate from this EventBus's
        // lifecycle.
        VertxProducer declaringProvider = (VertxProducer) ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        InjectableReferenceProvider mutinyProvider = (InjectableReferenceProvider) mutinySupplier.get();
        // A child of the caller's context, so dependents made for the Mutiny Vertx go away with
        // this EventBus.
        Vertx mutiny = (Vertx) mutinyProvider.get(CreationalContextImpl.child(mutinyProvider, creationalContext));
        return declaringProvider.mutinyEventBus(mutiny);
    }

    @Override
    public EventBus get(CreationalContext creationalContext) {
        return (EventBus) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        // Reports the declaring class; the produced Mutiny EventBus appears only in getTypes.
        return VertxProducer.class;
    }

    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    @Override
    public InjectableBean getDeclaringBean() {
        // The supplier's value is the declaring bean itself, cast to InjectableBean.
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
            // Identifier-only equality; the hash below is a fixed constant so equal instances hash
            // alike.
            return "7953502a278fa6c39557a67efcc2aed1bc44ead6".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1834219119;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
