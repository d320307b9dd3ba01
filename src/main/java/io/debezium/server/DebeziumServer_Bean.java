/*
 * Describes the DebeziumServer singleton bean to the ArC container and builds it. create
 * instantiates the class, injects its connectorLifecycle field from the provider passed to the
 * constructor, then calls start, so the engine is already running when create returns.
 * get(CreationalContext) goes through the active singleton context, which creates the instance
 * once and returns that same instance afterwards. The bean types are DebeziumServer and Object.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class DebeziumServer_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Holds a supplier of the ConnectorLifecycle provider. It is resolved only in doCreate, not in
     * the constructor.
     */
    private final Supplier injectProviderSupplier1;

    public DebeziumServer_Bean(Supplier connectorLifecycleSupplier) {
        try {
            this.injectProviderSupplier1 = connectorLifecycleSupplier;
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Object[] beanTypes = new Object[2];
            beanTypes[0] = Class.forName("io.debezium.server.DebeziumServer", false, contextClassLoader);
            beanTypes[1] = Object.class;
            this.types = Sets.of(beanTypes);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getIdentifier() {
        return "b59d13a555450686bf044e158fc765f57ab4c640";
    }

    public Object get() {
        return this;
    }

    private DebeziumServer doCreate(CreationalContext context) {
        DebeziumServer server = new DebeziumServer();
        try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider) this.injectProviderSupplier1.get();
            CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
            // A child creational context ties the injected lifecycle to this bean's creation. Any
            // RuntimeException from the lookup is wrapped with the target field named in the
            // message.
            server.connectorLifecycle = (ConnectorLifecycle) provider.get(childContext);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting io.debezium.server.ConnectorLifecycle io.debezium.server.DebeziumServer.connectorLifecycle", e);
        }
        // start runs only after the field is set, because it passes connectorLifecycle to the
        // engine builder. Any exception from start fails the bean's creation.
        server.start();
        return server;
    }

    public DebeziumServer create(CreationalContext context) {
        try {
            return this.doCreate(context);
        } catch (Exception e) {
            if (!(e instanceof RuntimeException)) {
                throw new CreationException(e);
            }
            throw (RuntimeException) e;
        }
    }

    public DebeziumServer get(CreationalContext context) {
        // The passed context is not used. A new creational context for this bean goes to the
        // singleton context instead.
        return (DebeziumServer) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return DebeziumServer.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            return other instanceof InjectableBean ? "b59d13a555450686bf044e158fc765f57ab4c640".equals(((InjectableBean) other).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        return -1803808463;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
