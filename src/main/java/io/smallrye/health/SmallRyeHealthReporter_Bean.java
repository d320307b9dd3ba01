/*
 * Builds SmallRyeHealthReporter instances by field injection. The constructor prepares one
 * supplier per injected field. Ten are Instance lookups of HealthCheck or AsyncHealthCheck, each
 * narrowed by Liveness, Readiness, Wellness, Startup or Any. The other two are a BeanManager
 * provider and the async check factory supplier passed in. create instantiates the reporter,
 * assigns each field through the shared inject helper under a child of the caller's context, and
 * only then runs postConstruct. get goes through the Singleton context, so one reporter is shared.
 */
package io.smallrye.health;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.Wellness_ArcAnnotationLiteral;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness_ArcAnnotationLiteral;
import org.eclipse.microprofile.health.Readiness_ArcAnnotationLiteral;
import org.eclipse.microprofile.health.Startup_ArcAnnotationLiteral;

/**
 * Contextual bean for {@link io.smallrye.health.SmallRyeHealthReporter} (@ApplicationScoped, held in the singleton context: no client proxy is generated)
 */
public class SmallRyeHealthReporter_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Each of these fields holds the supplier for the reporter field of the same name; the order
     * of declaration has no effect.
     */
    private final Supplier allAsyncHealthChecksSupplier;

    private final Supplier allHealthChecksSupplier;

    /**
     * The only supplier that comes from outside; the others are built in the constructor.
     */
    private final Supplier asyncHealthCheckFactorySupplier;

    private final Supplier asyncLivenessChecksSupplier;

    private final Supplier asyncReadinessChecksSupplier;

    private final Supplier asyncStartupChecksSupplier;

    private final Supplier asyncWellnessChecksSupplier;

    /**
     * Wraps a BeanManagerProvider, the same way the observer class obtains its BeanManager.
     */
    private final Supplier beanManagerSupplier;

    private final Supplier livenessChecksSupplier;

    private final Supplier readinessChecksSupplier;

    private final Supplier startupChecksSupplier;

    private final Supplier wellnessChecksSupplier;

    /**
     * Building every supplier here means each field name is checked by reflection once, when this
     * bean is constructed, not on each create.
     */
    public SmallRyeHealthReporter_Bean(Supplier asyncHealthCheckFactorySupplier) {
        this.asyncHealthCheckFactorySupplier = asyncHealthCheckFactorySupplier;
        this.livenessChecksSupplier = instanceSupplier(HealthCheck.class, Liveness_ArcAnnotationLiteral.INSTANCE, "livenessChecks");
        this.readinessChecksSupplier = instanceSupplier(HealthCheck.class, Readiness_ArcAnnotationLiteral.INSTANCE, "readinessChecks");
        this.wellnessChecksSupplier = instanceSupplier(HealthCheck.class, Wellness_ArcAnnotationLiteral.INSTANCE, "wellnessChecks");
        this.startupChecksSupplier = instanceSupplier(HealthCheck.class, Startup_ArcAnnotationLiteral.INSTANCE, "startupChecks");
        // Any instead of a health qualifier, so this Instance can reach every HealthCheck bean
        // whichever qualifier it carries; the async list does the same below.
        this.allHealthChecksSupplier = instanceSupplier(HealthCheck.class, Any.Literal.INSTANCE, "allHealthChecks");
        this.asyncLivenessChecksSupplier = instanceSupplier(AsyncHealthCheck.class, Liveness_ArcAnnotationLiteral.INSTANCE, "asyncLivenessChecks");
        this.asyncReadinessChecksSupplier = instanceSupplier(AsyncHealthCheck.class, Readiness_ArcAnnotationLiteral.INSTANCE, "asyncReadinessChecks");
        this.asyncWellnessChecksSupplier = instanceSupplier(AsyncHealthCheck.class, Wellness_ArcAnnotationLiteral.INSTANCE, "asyncWellnessChecks");
        this.asyncStartupChecksSupplier = instanceSupplier(AsyncHealthCheck.class, Startup_ArcAnnotationLiteral.INSTANCE, "asyncStartupChecks");
        this.allAsyncHealthChecksSupplier = instanceSupplier(AsyncHealthCheck.class, Any.Literal.INSTANCE, "allAsyncHealthChecks");
        this.beanManagerSupplier = new FixedValueSupplier(new BeanManagerProvider());
        this.types = Sets.of(SmallRyeHealthReporter.class, Object.class);
    }

    // Injected Field: jakarta.enterprise.inject.Instance<type> io.smallrye.health.SmallRyeHealthReporter.<field>, with @Inject and the qualifier
    private Supplier instanceSupplier(Class type, Annotation qualifier, String field) {
        // The required type is Instance<type>, the lookup qualifiers hold just the one qualifier,
        // and this bean is the owner. The field's annotations are Inject plus that qualifier. The
        // field is found by name, so the string must match a field declared in
        // SmallRyeHealthReporter exactly.
        return new FixedValueSupplier(new InstanceProvider(new ParameterizedTypeImpl(Instance.class, type), Sets.of(qualifier), this,
                Sets.of(InjectLiteral.INSTANCE, qualifier), Reflections.findField(SmallRyeHealthReporter.class, field), -1, false));
    }

    @Override
    public String getIdentifier() {
        return "8f48698a7ae8bc478c30d3efd5b4319724cde328";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * Shared path for all twelve fields: the supplier yields a provider, and its value is made
     * under a child of the reporter's context so dependents it creates belong to the reporter.
     */
    private static Object inject(Supplier supplier, CreationalContext creationalContext) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider) supplier.get();
        return provider.get(CreationalContextImpl.child(provider, creationalContext));
    }

    @Override
    public SmallRyeHealthReporter create(CreationalContext creationalContext) {
        // Fields are assigned directly, so none of them may be private in SmallRyeHealthReporter.
        SmallRyeHealthReporter instance = new SmallRyeHealthReporter();
        instance.livenessChecks = (Instance) inject(livenessChecksSupplier, creationalContext);
        instance.readinessChecks = (Instance) inject(readinessChecksSupplier, creationalContext);
        instance.wellnessChecks = (Instance) inject(wellnessChecksSupplier, creationalContext);
        instance.startupChecks = (Instance) inject(startupChecksSupplier, creationalContext);
        instance.allHealthChecks = (Instance) inject(allHealthChecksSupplier, creationalContext);
        instance.asyncLivenessChecks = (Instance) inject(asyncLivenessChecksSupplier, creationalContext);
        instance.asyncReadinessChecks = (Instance) inject(asyncReadinessChecksSupplier, creationalContext);
        instance.asyncWellnessChecks = (Instance) inject(asyncWellnessChecksSupplier, creationalContext);
        instance.asyncStartupChecks = (Instance) inject(asyncStartupChecksSupplier, creationalContext);
        instance.allAsyncHealthChecks = (Instance) inject(allAsyncHealthChecksSupplier, creationalContext);
        instance.beanManager = (BeanManager) inject(beanManagerSupplier, creationalContext);
        // Same helper as the rest, but the supplier is the one passed to the constructor, so its
        // provider is decided by whoever built this bean.
        instance.asyncHealthCheckFactory = (AsyncHealthCheckFactory) inject(asyncHealthCheckFactorySupplier, creationalContext);
        // Runs after all twelve fields are set, so postConstruct can use every injected value;
        // moving it earlier would expose null fields.
        instance.postConstruct();
        return instance;
    }

    @Override
    public SmallRyeHealthReporter get(CreationalContext creationalContext) {
        // The caller's context is ignored; a new one bound to this bean goes to the Singleton
        // context, which calls create only while no reporter is held.
        return (SmallRyeHealthReporter) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        // Bean and implementation class are the same here, since the reporter is built directly.
        return SmallRyeHealthReporter.class;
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
            return "8f48698a7ae8bc478c30d3efd5b4319724cde328".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 210137549;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
