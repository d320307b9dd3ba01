/*
 * Observes StartupEvent. In response it fetches the bean whose identifier matches
 * DebeziumServer_Bean's and calls get on the returned handle. That forces the DebeziumServer
 * singleton, and therefore its start, to be created during startup rather than when it is first
 * injected.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.InstanceHandle;
import io.quarkus.runtime.StartupEvent;

import jakarta.enterprise.inject.spi.EventContext;

import java.lang.reflect.Type;

public class DebeziumServer_Observer_Synthetic_f28a48f6bdce4326db44aec92fdb5c84d535b5d9 implements InjectableObserverMethod {

    private final Type observedType;

    public DebeziumServer_Observer_Synthetic_f28a48f6bdce4326db44aec92fdb5c84d535b5d9() {
        this.observedType = StartupEvent.class;
    }

    public Type getObservedType() {
        return this.observedType;
    }

    public Class getBeanClass() {
        return DebeziumServer.class;
    }

    // @Startup: creates the DebeziumServer bean when the application starts
    public void notify(EventContext eventContext) {
        ArcContainer container = Arc.container();
        InjectableBean bean = container.bean("b59d13a555450686bf044e158fc765f57ab4c640");
        InstanceHandle handle = container.instance(bean);
        // The result is discarded; the call is made only for its side effect of creating the
        // instance.
        handle.get();
    }

    public String getDeclaringBeanIdentifier() {
        // Null, since notify never uses an instance of a declaring bean.
        return null;
    }

    public String toString() {
        return "Synthetic observer [id=io.debezium.server.DebeziumServer]";
    }
}
