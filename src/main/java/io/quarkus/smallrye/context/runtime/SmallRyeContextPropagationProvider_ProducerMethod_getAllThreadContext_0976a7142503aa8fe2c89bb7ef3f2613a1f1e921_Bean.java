/*
 * Registers the getAllThreadContext producer as a Singleton-scoped default bean of the types
 * SmallRyeThreadContext, ThreadContext and Object. get hands this bean to the active Singleton
 * context, which calls create when it needs an instance. create obtains the declaring
 * SmallRyeContextPropagationProvider from the supplied provider and calls its producer method.
 * Being a default bean, it serves only injection points that no other bean satisfies.
 */
package io.quarkus.smallrye.context.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.smallrye.context.SmallRyeThreadContext;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.ThreadContext;

/**
 * Producer method bean for {@link io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider#getAllThreadContext}
 */
public class SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_0976a7142503aa8fe2c89bb7ef3f2613a1f1e921_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Yields the declaring bean; the result is used as an InjectableReferenceProvider in create
     * and as the InjectableBean returned by getDeclaringBean.
     */
    private final Supplier declaringProviderSupplier;

    public SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_0976a7142503aa8fe2c89bb7ef3f2613a1f1e921_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.types = Sets.of(SmallRyeThreadContext.class, ThreadContext.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "f61743cf79a79aa30bcf0a67a180469dad3260ab";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public SmallRyeThreadContext create(CreationalContext creationalContext) {
        // The declaring provider is fetched with a creational context that has no owning bean, so
        // it is not tied to the context passed to create.
        SmallRyeContextPropagationProvider declaringProvider = (SmallRyeContextPropagationProvider) ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        return declaringProvider.getAllThreadContext();
    }

    @Override
    public SmallRyeThreadContext get(CreationalContext creationalContext) {
        // A new CreationalContextImpl owned by this bean is built on every call, and the Singleton
        // context decides whether it is used; the argument is ignored.
        return (SmallRyeThreadContext) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        return SmallRyeContextPropagationProvider.class;
    }

    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    @Override
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    @Override
    public boolean isDefaultBean() {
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
            return "f61743cf79a79aa30bcf0a67a180469dad3260ab".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -1891103997;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
