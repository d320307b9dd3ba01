/*
 * Creates QuarkusAsyncHealthCheckFactory with its vertx field injected and registers it as an
 * alternative bean for the types QuarkusAsyncHealthCheckFactory, AsyncHealthCheckFactory and
 * Object. get asks the active Singleton context for the instance, passing a fresh creational
 * context owned by this bean. create does the construction whenever that context calls it.
 */
package io.quarkus.smallrye.health.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.smallrye.health.AsyncHealthCheckFactory;
import io.vertx.core.Vertx;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Contextual bean for {@link io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory} (@ApplicationScoped, held in the singleton context: no client proxy is generated)
 */
public class QuarkusAsyncHealthCheckFactory_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Yields the Vertx bean, which is cast to InjectableReferenceProvider each time create builds
     * an instance.
     */
    private final Supplier vertxSupplier;

    public QuarkusAsyncHealthCheckFactory_Bean(Supplier vertxSupplier) {
        this.vertxSupplier = vertxSupplier;
        this.types = Sets.of(QuarkusAsyncHealthCheckFactory.class, AsyncHealthCheckFactory.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "e9b5f3c04de2d02d1bd15807c143fce0e3f195e9";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public QuarkusAsyncHealthCheckFactory create(CreationalContext creationalContext) {
        QuarkusAsyncHealthCheckFactory instance = new QuarkusAsyncHealthCheckFactory();
        // Injected Field: io.vertx.core.Vertx io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory.vertx
        InjectableReferenceProvider vertxProvider = (InjectableReferenceProvider) vertxSupplier.get();
        // The child creational context records any dependent objects made while resolving Vertx
        // under the context passed to create.
        instance.vertx = (Vertx) vertxProvider.get(CreationalContextImpl.child(vertxProvider, creationalContext));
        // The vertx field is assigned before the instance is returned, so callers of create always
        // receive it populated.
        return instance;
    }

    @Override
    public QuarkusAsyncHealthCheckFactory get(CreationalContext creationalContext) {
        return (QuarkusAsyncHealthCheckFactory) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        return QuarkusAsyncHealthCheckFactory.class;
    }

    @Override
    public boolean isAlternative() {
        // An alternative with a priority is chosen over non-alternative beans of the same types;
        // among alternatives the higher priority wins, and this one reports 1.
        return true;
    }

    @Override
    public int getPriority() {
        return 1;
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
            return "e9b5f3c04de2d02d1bd15807c143fce0e3f195e9".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 263462722;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
