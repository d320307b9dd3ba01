/*
 * Passes events qualified with BeforeDestroyed(ApplicationScoped) to
 * VertxProducer.undeployVerticles. Each notify resolves the declaring VertxProducer through the
 * supplied bean provider. It then obtains a BeanManager under a fresh creational context and calls
 * the method with the event payload and that BeanManager. Finally it releases the context. The
 * observed type is Object, so any payload matches, and only the qualifier set narrows delivery.
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.enterprise.inject.spi.EventContext;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Observer for {@link io.quarkus.vertx.runtime.VertxProducer#undeployVerticles}: @Observes @BeforeDestroyed(ApplicationScoped.class) Object
 */
public class VertxProducer_Observer_undeployVerticles_cd61570c529f4f70bf1e54f20403d3c90e4bbc75 implements InjectableObserverMethod {

    /**
     * Read on every notify rather than in the constructor; its value is cast to an
     * InjectableReferenceProvider for VertxProducer.
     */
    private final Supplier declaringProviderSupplier;

    private final Supplier observerProviderSupplier1;

    private final Set observedQualifiers;

    public VertxProducer_Observer_undeployVerticles_cd61570c529f4f70bf1e54f20403d3c90e4bbc75(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        // A shared BeanManagerProvider, wrapped so it fits the same Supplier shape as bean
        // providers.
        this.observerProviderSupplier1 = new FixedValueSupplier(new BeanManagerProvider());
        this.observedQualifiers = Sets.of(BeforeDestroyed.Literal.APPLICATION);
    }

    @Override
    public Type getObservedType() {
        return Object.class;
    }

    @Override
    public Set getObservedQualifiers() {
        return observedQualifiers;
    }

    @Override
    public Class getBeanClass() {
        return VertxProducer.class;
    }

    @Override
    public String getDeclaringBeanIdentifier() {
        // Same string as VertxProducer_Bean.getIdentifier, naming that bean as the declarer.
        return "be9dbbe5967118a9b69a61bdedd364bf4d3b60c2";
    }

    @Override
    public void notify(EventContext eventContext) {
        InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider) declaringProviderSupplier.get();
        // When the supplier yields VertxProducer_Bean, this get goes through the Singleton
        // context, so every event reaches the same VertxProducer.
        VertxProducer declaringProviderInstance = (VertxProducer) declaringProvider.get(new CreationalContextImpl(null));
        // Parent for the BeanManager lookup; the child context ties anything created for it to
        // ctx.
        CreationalContextImpl ctx = new CreationalContextImpl(null);
        BeanManager beanManager = (BeanManager) ((InjectableReferenceProvider) observerProviderSupplier1.get()).get(CreationalContextImpl.child(ctx));
        declaringProviderInstance.undeployVerticles(eventContext.getEvent(), beanManager);
        // Not in a finally block, so if undeployVerticles throws, this release is skipped.
        ctx.release();
    }

    @Override
    public String toString() {
        return "Observer [method=io.quarkus.vertx.runtime.VertxProducer#undeployVerticles(java.lang.Object,jakarta.enterprise.inject.spi.BeanManager)]";
    }

}
