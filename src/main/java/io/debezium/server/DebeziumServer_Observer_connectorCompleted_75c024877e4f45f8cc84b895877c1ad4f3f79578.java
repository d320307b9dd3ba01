/*
 * Delivers ConnectorCompletedEvent to DebeziumServer.connectorCompleted. notify resolves the
 * DebeziumServer bean descriptor from its supplier and takes the existing instance from the active
 * singleton context, creating it if absent. It then casts the event and calls the method. Events
 * that arrive while no singleton context is active are ignored.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.inject.spi.EventContext;
import jakarta.inject.Singleton;

import java.lang.reflect.Type;
import java.util.function.Supplier;

public class DebeziumServer_Observer_connectorCompleted_75c024877e4f45f8cc84b895877c1ad4f3f79578 implements InjectableObserverMethod {

    private final Supplier declaringProviderSupplier;
    private final Type observedType;

    public DebeziumServer_Observer_connectorCompleted_75c024877e4f45f8cc84b895877c1ad4f3f79578(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.observedType = ConnectorCompletedEvent.class;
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
        // Without an active singleton context there is no DebeziumServer instance to call, so the
        // event is dropped.
        if (context == null) {
            return;
        }
        Object instance = context.get(declaringProvider);
        if (instance == null) {
            // The first lookup avoids building a creational context when the instance already
            // exists. Creating it here also runs start, since creation always calls start.
            instance = context.get(declaringProvider, new CreationalContextImpl(declaringProvider));
        }
        ((DebeziumServer) instance).connectorCompleted((ConnectorCompletedEvent) eventContext.getEvent());
    }

    public String getDeclaringBeanIdentifier() {
        return "b59d13a555450686bf044e158fc765f57ab4c640";
    }

    public String toString() {
        return "Observer [method=io.debezium.server.DebeziumServer#connectorCompleted(io.debezium.server.ConnectorCompletedEvent)]";
    }
}
