/*
 * Registers the KubernetesSerialization returned by
 * KubernetesSerializationProducer.kubernetesSerialization as a default singleton bean, exposed as
 * KubernetesSerialization and Object. The constructor takes suppliers for the declaring bean and
 * for the two parameters, a Jackson ObjectMapper and an array of classes. On first request the
 * Singleton context calls create. create resolves the producer, then each argument through a child
 * context, and calls the method. Later requests get the cached instance.
 */
package io.quarkus.kubernetes.client.runtime;

import io.fabric8.kubernetes.client.utils.KubernetesSerialization;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

import com.fasterxml.jackson.databind.ObjectMapper;

public class KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_78757a56154fc34e028b9a01214a374638693ef3_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Must supply the KubernetesSerializationProducer bean, because create casts it to
     * InjectableReferenceProvider and getDeclaringBean casts it to InjectableBean.
     */
    private final Supplier declaringProviderSupplier;

    private final Supplier injectProviderSupplier1;

    /**
     * Its provider must return a Class array, because create casts the value to Class[] before the
     * call. Any other type fails there with a ClassCastException.
     */
    private final Supplier injectProviderSupplier2;

    public KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_78757a56154fc34e028b9a01214a374638693ef3_Bean(Supplier declaringProviderSupplier,
            Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.injectProviderSupplier1 = injectProviderSupplier1;
        this.injectProviderSupplier2 = injectProviderSupplier2;
        this.types = Sets.of(KubernetesSerialization.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "bd453455404fb12b616a73b78bb8d161f4d6ac61";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public KubernetesSerialization create(CreationalContext creationalContext) {
        // The declaring producer is resolved with a fresh context owned by this bean, so it is not
        // made a dependent of the serialization instance.
        Object declaringProvider = ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(this));
        InjectableReferenceProvider provider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        // Arguments use children of the incoming context, so dependent ones are released together
        // with the produced KubernetesSerialization.
        Object objectMapper = provider1.get(CreationalContextImpl.child(provider1, creationalContext));
        InjectableReferenceProvider provider2 = (InjectableReferenceProvider) injectProviderSupplier2.get();
        Object kubernetesResources = provider2.get(CreationalContextImpl.child(provider2, creationalContext));
        // The ObjectMapper comes first and the class array second, matching the producer method's
        // parameter order.
        return ((KubernetesSerializationProducer) declaringProvider).kubernetesSerialization((ObjectMapper) objectMapper,
                (Class[]) kubernetesResources);
    }

    @Override
    public KubernetesSerialization get(CreationalContext creationalContext) {
        return (KubernetesSerialization) Arc.container().getActiveContext(Singleton.class).get(this,
                new CreationalContextImpl(this));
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
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    @Override
    public Class getBeanClass() {
        return KubernetesSerializationProducer.class;
    }

    @Override
    public Class getImplementationClass() {
        // Reports the declared return type rather than the class of the object the producer
        // returns.
        return KubernetesSerialization.class;
    }

    @Override
    public boolean isDefaultBean() {
        return true;
    }

    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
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
            return "bd453455404fb12b616a73b78bb8d161f4d6ac61".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 848869005;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
