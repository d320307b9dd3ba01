/*
 * Describes a singleton bean of class Main to the ArC container. Its types are Main and Object,
 * and create builds it with the no-argument constructor. get returns the one instance kept by the
 * active singleton context. Equality compares identifiers with any InjectableBean, and the hash
 * code is a fixed value.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class Main_Bean implements InjectableBean, Supplier {

    private final Set types;

    public Main_Bean() {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Object[] beanTypes = new Object[2];
            // Loaded through the thread context class loader without running static initialisers;
            // a failure reaches the caller unchecked through rethrow$.
            beanTypes[0] = Class.forName("io.debezium.server.Main", false, contextClassLoader);
            beanTypes[1] = Object.class;
            this.types = Sets.of(beanTypes);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getIdentifier() {
        return "0d9192bf51a7bce4fca76b1ddb0fe8c415141ed7";
    }

    public Object get() {
        return this;
    }

    public Main create(CreationalContext context) {
        // No exception wrapping here, so anything the constructor throws propagates as it is.
        return new Main();
    }

    public Main get(CreationalContext context) {
        // The passed context is not used. A new creational context for this bean goes to the
        // singleton context instead.
        return (Main) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return Main.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            return other instanceof InjectableBean ? "0d9192bf51a7bce4fca76b1ddb0fe8c415141ed7".equals(((InjectableBean) other).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        return -778759901;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
