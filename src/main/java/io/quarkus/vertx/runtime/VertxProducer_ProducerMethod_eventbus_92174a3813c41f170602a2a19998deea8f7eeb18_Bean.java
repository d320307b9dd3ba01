/*
 * Exposes the Vert.x EventBus returned by VertxProducer.eventbus as a Singleton bean. Two
 * suppliers given at construction provide the declaring VertxProducer and a core Vertx. create
 * resolves both, passes the Vertx to eventbus and returns the result. get goes through the
 * Singleton context, so create runs only while no EventBus is held. The bean answers EventBus,
 * Measured and Object injection points.
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.vertx.core.Vertx;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.metrics.Measured;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Producer method bean for {@link io.quarkus.vertx.runtime.VertxProducer#eventbus}
 */
public class VertxProducer_ProducerMethod_eventbus_92174a3813c41f170602a2a19998deea8f7eeb18_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Supplier declaringProviderSupplier;

    /**
     * Yields the provider of the core Vertx passed to eventbus; read at each create, not stored.
     */
    private final Supplier vertxSupplier;

    public VertxProducer_ProducerMethod_eventbus_92174a3813c41f170602a2a19998deea8f7eeb18_Bean(Supplier declaringProviderSupplier, Supplier vertxSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.vertxSupplier = vertxSupplier;
        // Core Vert.x EventBus and Measured, from the imports.
        this.types = Sets.of(EventBus.class, Measured.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "2906c741825f2ca74f751a675b2ee26219a201a9";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public EventBus create(CreationalContext creationalContext) {
        // The VertxProducer gets its own parentless context, so it is not tied to this EventBus's
        // creational context.
        VertxProducer declaringProvider = (VertxProducer) ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        InjectableReferenceProvider vertxProvider = (InjectableReferenceProvider) vertxSupplier.get();
        // Created as a child of the caller's context, so dependents made for the Vertx are
        // released with this EventBus.
        Vertx vertx = (Vertx) vertxProvider.get(CreationalContextImpl.child(vertxProvider, creationalContext));
        return declaringProvider.eventbus(vertx);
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
        // The declaring class, not EventBus; the produced types are in getTypes.
        return VertxProducer.class;
    }

    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    @Override
    public InjectableBean getDeclaringBean() {
        // The declaring bean doubles as its own Supplier, so the supplier's value is the bean
        // itself.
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
            // Same identifier-only equality as the other beans; the hash below is a fixed constant
            // to match.
            return "2906c741825f2ca74f751a675b2ee26219a201a9".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 201934348;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
