/*
 * Describes the ConnectorLifecycle bean to the ArC container: its bean types, its @Liveness and
 * @Any qualifiers, its singleton scope and how an instance is built. The container calls
 * get(CreationalContext), which asks the active singleton context for the one shared instance. On
 * first use that context calls back into create, which runs the no-argument constructor. Equality
 * between descriptors rests only on the fixed identifier.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.health.Liveness_ArcAnnotationLiteral;

public class ConnectorLifecycle_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;

    public ConnectorLifecycle_Bean() {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            // The five types are the class itself, the three interfaces it implements and Object.
            // They are loaded by name through the thread context class loader without running
            // static initialisers. A missing class throws ClassNotFoundException, which rethrow$
            // passes on unchecked.
            Object[] beanTypes = new Object[5];
            beanTypes[0] = Class.forName("io.debezium.server.ConnectorLifecycle", false, contextClassLoader);
            beanTypes[1] = Class.forName("org.eclipse.microprofile.health.HealthCheck", false, contextClassLoader);
            beanTypes[2] = Class.forName("io.debezium.engine.DebeziumEngine$ConnectorCallback", false, contextClassLoader);
            beanTypes[3] = Class.forName("io.debezium.engine.DebeziumEngine$CompletionCallback", false, contextClassLoader);
            beanTypes[4] = Object.class;
            this.types = Sets.of(beanTypes);
            // @Liveness is the qualifier by which MicroProfile Health picks up liveness checks;
            // @Any is present on every bean.
            this.qualifiers = Sets.of(Liveness_ArcAnnotationLiteral.INSTANCE, Any.Literal.INSTANCE);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getIdentifier() {
        return "638da8cf017468e33d1d04dff2aa0eb7423f356a";
    }

    /**
     * Supplies the descriptor itself, not a ConnectorLifecycle, to code that holds it as a
     * Supplier.
     */
    public Object get() {
        return this;
    }

    private ConnectorLifecycle doCreate(CreationalContext context) {
        return new ConnectorLifecycle();
    }

    public ConnectorLifecycle create(CreationalContext context) {
        try {
            return this.doCreate(context);
        } catch (Exception e) {
            // Checked exceptions are wrapped in CreationException; runtime exceptions are rethrown
            // unchanged.
            if (!(e instanceof RuntimeException)) {
                throw new CreationException(e);
            }
            throw (RuntimeException) e;
        }
    }

    public ConnectorLifecycle get(CreationalContext context) {
        // The passed context is not used. A fresh creational context tied to this bean goes to the
        // singleton context instead.
        return (ConnectorLifecycle) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return ConnectorLifecycle.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            return other instanceof InjectableBean ? "638da8cf017468e33d1d04dff2aa0eb7423f356a".equals(((InjectableBean) other).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        return -419979313;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
