/*
 * Registers the Config returned by KubernetesConfigProducer.config as a default singleton bean,
 * exposed as Config and Object. The declaring bean and the providers of the first two parameters,
 * the build config and the TLS config, come in through the constructor. The third parameter, a
 * list of all KubernetesConfigCustomizer beans, is resolved by a list provider built in the
 * constructor. create gathers the declaring producer and the three arguments in parameter order
 * and calls config with them. The Singleton context calls create only when it holds no instance
 * yet.
 */
package io.quarkus.kubernetes.client.runtime;

import io.fabric8.kubernetes.client.Config;
import io.quarkus.arc.All;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ListProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.kubernetes.client.KubernetesConfigCustomizer;
import io.quarkus.runtime.TlsConfig;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public class KubernetesConfigProducer_ProducerMethod_config_7b09f6da305bd93e7169f2ad0eea95d3653887bb_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Supplier declaringProviderSupplier;

    private final Supplier injectProviderSupplier1;

    private final Supplier injectProviderSupplier2;

    /**
     * Not a constructor argument: the constructor fills it with the customizer list provider,
     * wrapped so that create can cast and use it the same way as the other two providers.
     */
    private final Supplier injectProviderSupplier3;

    public KubernetesConfigProducer_ProducerMethod_config_7b09f6da305bd93e7169f2ad0eea95d3653887bb_Bean(Supplier declaringProviderSupplier,
            Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.injectProviderSupplier1 = injectProviderSupplier1;
        this.injectProviderSupplier2 = injectProviderSupplier2;
        // The list is requested with the All qualifier for element type
        // KubernetesConfigCustomizer, and this bean is passed as the owner. The injection point is
        // described by the config method, found by reflection from its exact parameter types, and
        // by index 2. That index is zero-based, so it points at List, the third type given to
        // findMethod. Changing that method's signature or parameter order means changing this
        // lookup too.
        this.injectProviderSupplier3 = new FixedValueSupplier(new ListProvider(KubernetesConfigCustomizer.class,
                new ParameterizedTypeImpl(List.class, KubernetesConfigCustomizer.class), Sets.singletonHashSet(All.Literal.INSTANCE),
                this, Set.of(All.Literal.INSTANCE), Reflections.findMethod(KubernetesConfigProducer.class, "config",
                        KubernetesClientBuildConfig.class, TlsConfig.class, List.class),
                2, false, false));
        this.types = Sets.of(Config.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "a3986e57ffb3e96258813f1a1fb7cc0270910fb8";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public Config create(CreationalContext creationalContext) {
        // The declaring producer gets a fresh context of its own, not a child of the caller's
        // context, so it does not become a dependent of the Config.
        Object declaringProvider = ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(this));
        InjectableReferenceProvider provider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        Object buildConfig = provider1.get(CreationalContextImpl.child(provider1, creationalContext));
        InjectableReferenceProvider provider2 = (InjectableReferenceProvider) injectProviderSupplier2.get();
        Object tlsConfig = provider2.get(CreationalContextImpl.child(provider2, creationalContext));
        InjectableReferenceProvider provider3 = (InjectableReferenceProvider) injectProviderSupplier3.get();
        // Child contexts tie dependent arguments, including the customizer list, to the Config's
        // creational context.
        Object customizers = provider3.get(CreationalContextImpl.child(provider3, creationalContext));
        // Arguments are passed as buildConfig, tlsConfig, customizers, matching the method's
        // parameter order. A value of the wrong type fails at these casts with a
        // ClassCastException.
        return ((KubernetesConfigProducer) declaringProvider).config((KubernetesClientBuildConfig) buildConfig, (TlsConfig) tlsConfig,
                (List) customizers);
    }

    @Override
    public Config get(CreationalContext creationalContext) {
        return (Config) Arc.container().getActiveContext(Singleton.class).get(this,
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
        return KubernetesConfigProducer.class;
    }

    @Override
    public Class getImplementationClass() {
        return Config.class;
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
            return "a3986e57ffb3e96258813f1a1fb7cc0270910fb8".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 93850347;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
