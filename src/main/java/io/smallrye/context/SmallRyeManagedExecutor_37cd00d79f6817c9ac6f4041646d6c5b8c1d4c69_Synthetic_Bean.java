/*
 * Supplies a SmallRyeManagedExecutor built by a function that is looked up, at creation time, in
 * ArcRecorder.syntheticBeanProviders under a fixed key. create calls doCreate, which wraps the
 * caller's context and empty parameter maps in a SyntheticCreationalContextImpl and hands it to
 * createSynthetic. createSynthetic applies the registered function, or throws when no function is
 * registered for that key yet. Any failure surfaces as a CreationException naming this bean's
 * identifier. get goes through the Singleton context, so once the function has produced an
 * instance, later calls reuse it.
 */
package io.smallrye.context;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.ManagedExecutor;

/**
 * Synthetic bean for io.smallrye.context.SmallRyeManagedExecutor (@ApplicationScoped, held in the singleton context: no client proxy is generated): its instance comes from the function registered under io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8
 */
public class SmallRyeManagedExecutor_37cd00d79f6817c9ac6f4041646d6c5b8c1d4c69_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Always empty here, so the function sees no parameters through its context.
     */
    private final Map params;

    public SmallRyeManagedExecutor_37cd00d79f6817c9ac6f4041646d6c5b8c1d4c69_Synthetic_Bean() {
        this.types = Sets.of(SmallRyeManagedExecutor.class, ManagedExecutor.class, Object.class);
        this.params = Collections.emptyMap();
    }

    @Override
    public String getIdentifier() {
        return "37cd00d79f6817c9ac6f4041646d6c5b8c1d4c69";
    }

    @Override
    public Object get() {
        return this;
    }

    private SmallRyeManagedExecutor doCreate(CreationalContext creationalContext) {
        // The second empty map is passed alongside params; both are empty for this bean.
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            // Also catches the CreationException from createSynthetic when no function is
            // registered, so that error arrives wrapped with this prefix and the identifier.
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    private SmallRyeManagedExecutor createSynthetic(SyntheticCreationalContext ctx) {
        // Read at each creation rather than in the constructor, so the function only has to be
        // registered before the first create.
        Function provider = ArcRecorder.syntheticBeanProviders.get("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8");
        if (provider != null) {
            // Whatever the function returns is cast unchecked; a result of another type fails here
            // with ClassCastException, which doCreate wraps.
            return (SmallRyeManagedExecutor) provider.apply(ctx);
        }
        throw new CreationException("Synthetic bean instance for io.smallrye.context.SmallRyeManagedExecutor not initialized yet: io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8");
    }

    @Override
    public SmallRyeManagedExecutor create(CreationalContext creationalContext) {
        // RuntimeExceptions, including every CreationException from doCreate, are rethrown
        // unchanged; only other exceptions are wrapped again.
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public SmallRyeManagedExecutor get(CreationalContext creationalContext) {
        // A null from create would be whatever the Singleton context does with null; nothing here
        // checks it.
        return (SmallRyeManagedExecutor) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        return SmallRyeManagedExecutor.class;
    }

    @Override
    public Class getImplementationClass() {
        // The same class as getBeanClass, since no separate declaring class exists.
        return SmallRyeManagedExecutor.class;
    }

    @Override
    public Kind getKind() {
        return Kind.SYNTHETIC;
    }

    @Override
    public boolean isDefaultBean() {
        // True, so under ArC's default-bean rule any other enabled bean of a matching type takes
        // precedence over this one.
        return true;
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
            // Identifier-only equality; the fixed hash below keeps equal instances hashing alike.
            return "37cd00d79f6817c9ac6f4041646d6c5b8c1d4c69".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -2138042268;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
