/*
 * Routes the application's ShutdownEvent to DebeziumServer.stop after resolving the DebeziumServer
 * singleton from the active singleton context. If no such context is active, the event is dropped
 * and stop does not run.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.runtime.ShutdownEvent;

import jakarta.enterprise.inject.spi.EventContext;
import jakarta.inject.Singleton;

import java.lang.reflect.Type;
import java.util.function.Supplier;

public class DebeziumServer_Observer_stop_d470e05516c8d86f955c7275c00cebdc903562ab implements InjectableObserverMethod {

    private final Supplier declaringProviderSupplier;
    private final Type observedType;

    public DebeziumServer_Observer_stop_d470e05516c8d86f955c7275c00cebdc903562ab(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.observedType = ShutdownEvent.class;
    }

    public Type getObservedType() {
        return this.observedType;
    }

    public Class getBeanClass() {
        return DebeziumServer.class;
    }

    public void notify(EventContext eventContext) {
        InjectableBean declaringProvider = (InjectableBean) this.declaringProviderSupplier.get();
        InjectableContext context = Arc.container().getActiveContext(Singleton.class);
        if (context == null) {
            return;
        }
        Object instance = context.get(declaringProvider);
        if (instance == null) {
            // If the server was never created, getting it here builds it, so start runs
            // immediately before stop.
            instance = context.get(declaringProvider, new CreationalContextImpl(declaringProvider));
        }
        ((DebeziumServer) instance).stop((ShutdownEvent) eventContext.getEvent());
    }

    public String getDeclaringBeanIdentifier() {
        // This is the identifier DebeziumServer_Bean returns, which ties this observer to that
        // bean.
        return "b59d13a555450686bf044e158fc765f57ab4c640";
    }

    public String toString() {
        return "Observer [method=io.debezium.server.DebeziumServer#stop(io.quarkus.runtime.ShutdownEvent)]";
    }
}
