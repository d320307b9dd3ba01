/*
 * Registers the KubernetesClient returned by KubernetesClientProducer.kubernetesClient as a
 * default singleton bean, exposed as KubernetesClient, Client, Closeable, AutoCloseable and
 * Object. Three suppliers given at construction lead to the declaring bean and to the providers of
 * the method's two parameters. When the Singleton context has no instance, it calls create. create
 * resolves the declaring producer, then a KubernetesSerialization and a Config, and calls the
 * producer method with them. As a default bean, it is meant to give way to any other bean of the
 * same type.
 */
package io.quarkus.kubernetes.client.runtime;

import io.fabric8.kubernetes.client.Client;
import io.fabric8.kubernetes.client.Config;
import io.fabric8.kubernetes.client.KubernetesClient;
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

import java.io.Closeable;
import java.util.Set;
import java.util.function.Supplier;

public class KubernetesClientProducer_ProducerMethod_kubernetesClient_425666137c75a3aa53513fc8edf86fe072add6bd_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Must supply the KubernetesClientProducer bean: getDeclaringBean casts its result to
     * InjectableBean, and create casts it to InjectableReferenceProvider, so the object must be
     * both.
     */
    private final Supplier declaringProviderSupplier;

    /**
     * Supplies the provider for the first producer parameter, the KubernetesSerialization.
     */
    private final Supplier injectProviderSupplier1;

    /**
     * Supplies the provider for the second producer parameter, the Config.
     */
    private final Supplier injectProviderSupplier2;

    public KubernetesClientProducer_ProducerMethod_kubernetesClient_425666137c75a3aa53513fc8edf86fe072add6bd_Bean(Supplier declaringProviderSupplier,
            Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.injectProviderSupplier1 = injectProviderSupplier1;
        this.injectProviderSupplier2 = injectProviderSupplier2;
        this.types = Sets.of(KubernetesClient.class, Client.class, Closeable.class, AutoCloseable.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "9a1e96e878e8d00fec0a056ee7fb6968d40127a7";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public KubernetesClient create(CreationalContext creationalContext) {
        // The declaring producer is fetched with a fresh context owned by this bean, not a child
        // of the caller's context, so it is not recorded as a dependent of the client being made.
        Object declaringProvider = ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(this));
        InjectableReferenceProvider provider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        // Each parameter uses a child of the incoming context, so dependent parameter instances
        // are released together with the client. The parameters are resolved in the producer
        // method's own order: serialization first, then config.
        Object kubernetesSerialization = provider1.get(CreationalContextImpl.child(provider1, creationalContext));
        InjectableReferenceProvider provider2 = (InjectableReferenceProvider) injectProviderSupplier2.get();
        Object config = provider2.get(CreationalContextImpl.child(provider2, creationalContext));
        return ((KubernetesClientProducer) declaringProvider).kubernetesClient((KubernetesSerialization) kubernetesSerialization,
                (Config) config);
    }

    @Override
    public KubernetesClient get(CreationalContext creationalContext) {
        return (KubernetesClient) Arc.container().getActiveContext(Singleton.class).get(this,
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
        return KubernetesClientProducer.class;
    }

    @Override
    public Class getImplementationClass() {
        // Reports the declared return type KubernetesClient rather than the class of whatever
        // object the producer method returns.
        return KubernetesClient.class;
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
            return "9a1e96e878e8d00fec0a056ee7fb6968d40127a7".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -2012584892;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
