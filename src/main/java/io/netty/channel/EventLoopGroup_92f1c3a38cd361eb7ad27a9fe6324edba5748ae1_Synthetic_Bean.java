/*
 * Supplies the @BossEventLoopGroup EventLoopGroup singleton. Nothing is constructed here; the
 * instance comes from a provider function stored in ArcRecorder.syntheticBeanProviders. get asks
 * the active singleton context for the instance, and that context calls create on first use.
 * create wraps the request in a SyntheticCreationalContext with empty parameter and reference maps
 * and reports any failure as CreationException. If no provider has been stored yet when the
 * instance is first needed, creation fails instead of yielding null.
 */
package io.netty.channel;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.netty.BossEventLoopGroup;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Synthetic bean for @BossEventLoopGroup io.netty.channel.EventLoopGroup: its instance comes from the function registered under io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3
 */
public class EventLoopGroup_92f1c3a38cd361eb7ad27a9fe6324edba5748ae1_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Set qualifiers;

    private final Map params;

    public EventLoopGroup_92f1c3a38cd361eb7ad27a9fe6324edba5748ae1_Synthetic_Bean() {
        this.types = Sets.of(EventLoopGroup.class, Object.class);
        this.qualifiers = Sets.of(BossEventLoopGroup.Literal.INSTANCE, Any.Literal.INSTANCE);
        // No parameters are configured, so the provider always receives an empty parameter map.
        this.params = Collections.emptyMap();
    }

    @Override
    public String getIdentifier() {
        return "92f1c3a38cd361eb7ad27a9fe6324edba5748ae1";
    }

    @Override
    public Object get() {
        return this;
    }

    private EventLoopGroup doCreate(CreationalContext creationalContext) {
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            // The message carries this bean's identifier and the cause's text. A CreationException
            // thrown by createSynthetic is also an Exception, so it is wrapped once more here.
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    private EventLoopGroup createSynthetic(SyntheticCreationalContext ctx) {
        // The lookup is a key match in a static map. A missing entry yields null and leads to the
        // exception below, for example when the bean is requested before any provider was stored
        // under that key.
        Function provider = ArcRecorder.syntheticBeanProviders.get("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3");
        if (provider != null) {
            return (EventLoopGroup) provider.apply(ctx);
        }
        throw new CreationException("Synthetic bean instance for @BossEventLoopGroup io.netty.channel.EventLoopGroup not initialized yet: io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3");
    }

    @Override
    public EventLoopGroup create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            // Rethrown unchanged, so a CreationException from doCreate is not wrapped again; only
            // checked exceptions reach the next branch.
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public EventLoopGroup get(CreationalContext creationalContext) {
        // The passed context is not used. The singleton context gets a fresh one, creates the
        // instance once and returns it on every later call.
        return (EventLoopGroup) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
    public Set getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class getBeanClass() {
        return EventLoopGroup.class;
    }

    @Override
    public Class getImplementationClass() {
        // The interface type is reported because the concrete class is whatever the provider
        // returns.
        return EventLoopGroup.class;
    }

    @Override
    public Kind getKind() {
        // Marks the bean as one whose instance comes from a provider function rather than from a
        // constructor.
        return Kind.SYNTHETIC;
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
            return "92f1c3a38cd361eb7ad27a9fe6324edba5748ae1".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -374748756;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
