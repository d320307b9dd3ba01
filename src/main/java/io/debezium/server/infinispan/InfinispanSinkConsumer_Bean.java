/*
 * Describes InfinispanSinkConsumer to the Quarkus ArC container as a CDI bean named "infinispan",
 * with four bean types and the Default, Any and Named qualifiers. The constructor prepares two
 * InstanceProviders. One serves the Instance<StreamNameMapper> field on BaseChangeConsumer. The
 * other serves the Instance<RemoteCache> field customCache, whose lookups require the
 * CustomConsumerBuilder qualifier. doCreate constructs the consumer, fills the mapper field and
 * then the cache field, calls BaseChangeConsumer.init reflectively and then calls connect. On
 * destruction the consumer is closed and its creational context released, and any failure is
 * logged rather than thrown.
 */
package io.debezium.server.infinispan;

import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder_ArcAnnotationLiteral;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

public class InfinispanSinkConsumer_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;
    /**
     * Supplies the provider for the customStreamNameMapper injection point, whose required
     * qualifiers are the default ones.
     */
    private final Supplier injectProviderSupplier1;
    /**
     * Supplies the provider for the customCache injection point; like the first supplier, it
     * returns the same provider on every call.
     */
    private final Supplier injectProviderSupplier2;

    public InfinispanSinkConsumer_Bean() {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Type[] typeArguments = new Type[1];
            typeArguments[0] = (Type) Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader());
            Class instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl instanceType = new ParameterizedTypeImpl((Type) instanceClass, typeArguments);
            HashSet injectionQualifiers = new HashSet();
            InjectLiteral injectLiteral = InjectLiteral.INSTANCE;
            ((Set) injectionQualifiers).add(injectLiteral);
            Field field = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
            InstanceProvider provider = new InstanceProvider((Type) instanceType, defaultQualifiers, (InjectableBean) this, (Set) injectionQualifiers, (Member) field, -1, false);
            this.injectProviderSupplier1 = (Supplier) (new FixedValueSupplier(provider));
            // Unlike the mapper provider, the cache provider's required qualifiers are just
            // CustomConsumerBuilder, so the Instance<RemoteCache> resolves only beans carrying
            // that qualifier.
            HashSet cacheQualifiers = new HashSet();
            CustomConsumerBuilder_ArcAnnotationLiteral builderLiteral = CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE;
            ((Set) cacheQualifiers).add(builderLiteral);
            Type[] cacheTypeArguments = new Type[1];
            cacheTypeArguments[0] = (Type) Class.forName("org.infinispan.client.hotrod.RemoteCache", false, Thread.currentThread().getContextClassLoader());
            // instanceClass and instanceType are reused here and from now on describe
            // Instance<RemoteCache>.
            instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
            instanceType = new ParameterizedTypeImpl((Type) instanceClass, cacheTypeArguments);
            // The injection point's own annotations are recorded separately from the required
            // qualifiers: the CustomConsumerBuilder qualifier plus Inject.
            HashSet cacheInjectionQualifiers = new HashSet();
            CustomConsumerBuilder_ArcAnnotationLiteral injectionBuilderLiteral = CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE;
            ((Set) cacheInjectionQualifiers).add(injectionBuilderLiteral);
            injectLiteral = InjectLiteral.INSTANCE;
            ((Set) cacheInjectionQualifiers).add(injectLiteral);
            // customCache is looked up on InfinispanSinkConsumer itself, whereas the mapper field
            // lives on BaseChangeConsumer.
            Field cacheField = Reflections.findField(InfinispanSinkConsumer.class, "customCache");
            provider = new InstanceProvider((Type) instanceType, (Set) cacheQualifiers, (InjectableBean) this, (Set) cacheInjectionQualifiers, (Member) cacheField, -1, false);
            this.injectProviderSupplier2 = (Supplier) (new FixedValueSupplier(provider));
            // Bean types are the consumer class, ChangeConsumer<ChangeEvent<Object, Object>>,
            // Object and BaseChangeConsumer; any of them, together with the qualifiers below, can
            // select this bean.
            Object[] beanTypes = new Object[4];
            beanTypes[0] = (Object) Class.forName("io.debezium.server.infinispan.InfinispanSinkConsumer", false, contextClassLoader);
            Type[] changeEventArguments = new Type[1];
            Type[] objectArguments = new Type[2];
            objectArguments[0] = (Type) Object.class;
            objectArguments[1] = (Type) Object.class;
            Class rawType = Class.forName("io.debezium.engine.ChangeEvent", false, contextClassLoader);
            changeEventArguments[0] = (Type) (new ParameterizedTypeImpl((Type) rawType, objectArguments));
            rawType = Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, contextClassLoader);
            beanTypes[1] = new ParameterizedTypeImpl((Type) rawType, changeEventArguments);
            beanTypes[2] = Object.class;
            beanTypes[3] = Class.forName("io.debezium.server.BaseChangeConsumer", false, contextClassLoader);
            this.types = Sets.of(beanTypes);
            Object[] beanQualifiers = new Object[3];
            beanQualifiers[0] = (Object) Default.Literal.INSTANCE;
            beanQualifiers[1] = (Object) Any.Literal.INSTANCE;
            beanQualifiers[2] = new Named_ArcAnnotationLiteral("infinispan");
            this.qualifiers = Sets.of(beanQualifiers);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getIdentifier() {
        return "a17dd7fabcb93ccd9c80d851c8d827b9778869b7";
    }

    public Object get() {
        return this;
    }

    private void doDestroy(InfinispanSinkConsumer consumer, CreationalContext context) {
        // The instance may arrive as a client proxy; unwrap reaches the real consumer so that
        // close runs on it. The context is released only after close returns, so dependents such
        // as the injected Instances are still alive during close; if close throws, release is
        // skipped.
        ClientProxy.unwrap(consumer).close();
        context.release();
    }

    /**
     * Never throws. Any Throwable from close or release is logged through
     * UncaughtExceptions.LOGGER, with the full stack trace when debug logging is enabled, and
     * otherwise as the bean description followed by the exception's toString.
     */
    public void destroy(InfinispanSinkConsumer consumer, CreationalContext context) {
        try {
            this.doDestroy(consumer, context);
        } catch (Throwable e) {
            Logger logger = UncaughtExceptions.LOGGER;
            if (logger.isDebugEnabled()) {
                logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.server.infinispan.InfinispanSinkConsumer, io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"infinispan\")], target=io.debezium.server.infinispan.InfinispanSinkConsumer]", e);
            } else {
                StringBuilder message = new StringBuilder();
                message.append("Error occurred while destroying instance of CLASS bean [types=[io.debezium.server.infinispan.InfinispanSinkConsumer, io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"infinispan\")], target=io.debezium.server.infinispan.InfinispanSinkConsumer]");
                message.append(": ");
                message.append(e);
                logger.error(message.toString());
            }
        }

    }

    public void destroy(Object instance, CreationalContext context) {
        // The cast happens before the typed destroy's try block, so an argument of another type
        // fails here with ClassCastException instead of being logged.
        this.destroy((InfinispanSinkConsumer) instance, context);
    }

    private InfinispanSinkConsumer doCreate(CreationalContext context) {
        try {
            InfinispanSinkConsumer consumer = new InfinispanSinkConsumer();

            Object value;
            try {
                // The mapper field is filled first, written reflectively on BaseChangeConsumer; a
                // runtime failure is rewrapped with the injection point's name.
                InjectableReferenceProvider provider = (InjectableReferenceProvider) this.injectProviderSupplier1.get();
                CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
                value = provider.get(childContext);
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, value);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
            }

            try {
                InjectableReferenceProvider cacheProvider = (InjectableReferenceProvider) this.injectProviderSupplier2.get();
                CreationalContextImpl cacheContext = CreationalContextImpl.child(cacheProvider, context);
                value = cacheProvider.get(cacheContext);
                // Unlike the mapper field, customCache is assigned directly instead of through
                // Reflections, and the provider's value is cast to Instance.
                consumer.customCache = (Instance) value;
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<org.infinispan.client.hotrod.RemoteCache> io.debezium.server.infinispan.InfinispanSinkConsumer.customCache", e);
            }

            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            // init runs after both fields are set, and connect after init; a failure in any step
            // stops creation and no consumer is returned.
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", parameterTypes, consumer, arguments);
            consumer.connect();
            return consumer;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public InfinispanSinkConsumer create(CreationalContext context) {
        InfinispanSinkConsumer consumer;
        try {
            consumer = this.doCreate(context);
        } catch (Exception e) {
            // Checked exceptions leaked from doCreate by rethrow$ become CreationException;
            // runtime exceptions pass through unchanged.
            if (!(e instanceof RuntimeException)) {
                throw new CreationException(e);
            }

            throw (RuntimeException) e;
        }

        return consumer;
    }

    public InfinispanSinkConsumer get(CreationalContext context) {
        InfinispanSinkConsumer consumer = this.create(context);
        // The consumer is registered with the parent context on every call, with no
        // dependent-instance check, so the parent context tracks it as a dependent instance.
        CreationalContextImpl.addDependencyToParent(this, consumer, context);
        return consumer;
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return InfinispanSinkConsumer.class;
    }

    public String getName() {
        return "infinispan";
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            // Equality depends only on the identifier string, so any InjectableBean reporting it
            // counts as equal; hashCode returns a fixed constant.
            return other instanceof InjectableBean ? "a17dd7fabcb93ccd9c80d851c8d827b9778869b7".equals(((InjectableBean) other).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        return 1542110307;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged; the declared return type only
        // makes throw rethrow$(...) compile at call sites.
        throw (T) thrown;
    }
}
