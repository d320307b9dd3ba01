/*
 * Describes how the dependency-injection container builds, wires and tears down the consumer bean
 * named pulsar. The constructor resolves all metadata once: one provider for the
 * `Instance<StreamNameMapper>` field, four config-backed providers for the Pulsar settings, and
 * the bean's types and qualifiers. `get(ctx)` calls `create`, which calls `doCreate`. `doCreate`
 * constructs the consumer, fills every field from its provider, then runs
 * `BaseChangeConsumer.init` and `connect`. `destroy` closes the instance and releases its context,
 * logging any failure instead of throwing it.
 */
package io.debezium.server.pulsar;

import io.debezium.server.BaseChangeConsumer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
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
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;
import org.jboss.logging.Logger;

/**
 * Contextual bean for {@link io.debezium.server.pulsar.PulsarChangeConsumer} implementation
 */
public class PulsarChangeConsumer_Bean implements InjectableBean, Supplier
{

   /**
    * Built once in the constructor and returned as-is by `getTypes`, so every lookup sees the same
    * set of four types.
    */
   private final Set types;
   
   /**
    * Holds `Default`, `Any` and `Named("pulsar")`; the named value matches what `getName` returns.
    */
   private final Set qualifiers;
   
   /**
    * Yields the same `InstanceProvider` on every call, so each `doCreate` reuses one provider for
    * the `customStreamNameMapper` field declared on `BaseChangeConsumer`.
    */
   private final Supplier customStreamNameMapperSupplier;
   
   /**
    * Wraps the caller's supplier in a `CurrentInjectionPointProvider`, so the value resolved for
    * `nullKey` knows its target field and config annotation.
    */
   private final Supplier nullKeySupplier;
   
   private final Supplier pulsarNamespaceSupplier;
   
   private final Supplier pulsarTenantSupplier;
   
   private final Supplier timeoutSupplier;

   /**
    * The four parameters supply the delegate providers for the config fields. The
    * stream-name-mapper provider needs no parameter because it is assembled here from the type,
    * field and qualifiers alone.
    */
   public PulsarChangeConsumer_Bean(Supplier nullKeySupplier, Supplier pulsarNamespaceSupplier, Supplier pulsarTenantSupplier, Supplier timeoutSupplier)
   {
      try {
         // Shared by the type lookups below; `Class.forName` is called with initialize set to
         // false, so looking a class up does not run its static initializers.
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         // The `Instance<StreamNameMapper>` type is resolved through the thread context class
         // loader, the same loader held in `classLoader`.
         this.customStreamNameMapperSupplier = new FixedValueSupplier(new InstanceProvider(new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
            new Type[] {
               Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())
            }), Qualifiers.IP_DEFAULT_QUALIFIERS, this, 
            new HashSet<Annotation>(){{add(InjectLiteral.INSTANCE);}},
            Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper"),
            -1, false));
         // Each config field gets two annotation sets: the qualifiers hold only the
         // `ConfigProperty` literal, and the full annotations add `Inject`. The literal pairs a
         // config key with its default, for example tenant with "public" and timeout with "0".
         this.nullKeySupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            nullKeySupplier, 
            String.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pulsar.null.key","default"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pulsar.null.key","default"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(PulsarChangeConsumer.class, "nullKey"),
            -1, false));
         this.pulsarNamespaceSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            pulsarNamespaceSupplier, 
            String.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pulsar.namespace","default"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pulsar.namespace","default"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(PulsarChangeConsumer.class, "pulsarNamespace"),
            -1, false));
         this.pulsarTenantSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            pulsarTenantSupplier, 
            String.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pulsar.tenant","public"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pulsar.tenant","public"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(PulsarChangeConsumer.class, "pulsarTenant"),
            -1, false));
         // Declares `Integer` as the required type, so the configured text, or the "0" default, is
         // delivered as an `Integer`, matching the cast in `doCreate`.
         this.timeoutSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            timeoutSupplier, 
            Integer.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pulsar.timeout","0"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pulsar.timeout","0"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(PulsarChangeConsumer.class, "timeout"),
            -1, false));
         // A `ChangeConsumer<ChangeEvent<Object,Object>>` injection point can resolve to this
         // bean, and so can the concrete class, `BaseChangeConsumer` and `Object`.
         this.types = Sets.of(
            new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, classLoader),
               new Type[] {
                  new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, classLoader),
                     new Type[] {
                        Object.class,
                        Object.class
                     })
               }),
            Class.forName("io.debezium.server.pulsar.PulsarChangeConsumer", false, classLoader),
            Object.class,
            Class.forName("io.debezium.server.BaseChangeConsumer", false, classLoader)
            );
         this.qualifiers = Sets.of(Default.Literal.INSTANCE,Any.Literal.INSTANCE,new Named_ArcAnnotationLiteral("pulsar")
            );
          } catch (java.lang.Throwable t) {
         	// Passes checked exceptions such as `ClassNotFoundException` from `Class.forName`
         	// through unchanged.
         	throw rethrow(t);
         }
   }
   
   /**
    * Compared by `equals`, which makes this string the bean's identity.
    */
   public String getIdentifier() {
      return "a439f0a722fff91c37cd350b3e5b35e78895c952";
   }

   /**
    * Returns the descriptor itself, so a supplier of this bean yields the bean metadata, not a
    * consumer instance.
    */
   public Object get() {
      return this;
   }

   private void doDestroy(PulsarChangeConsumer instance, CreationalContext ctx) {
      // Unwrapping ensures `close` runs on the underlying object, not through a client proxy. If
      // `close` throws, `release` below is skipped, because control jumps to the catch in
      // `destroy`.
      ClientProxy.unwrap(instance).close();
      ctx.release();
   }

   /**
    * Never propagates a `Throwable`. With debug logging on, the full stack trace is logged;
    * otherwise only the exception's text is appended to the message.
    */
   public void destroy(PulsarChangeConsumer instance, CreationalContext ctx) {
      try {
         doDestroy(instance, ctx);
      } catch (Throwable e) {
         Logger logger = UncaughtExceptions.LOGGER;
         if (logger.isDebugEnabled()) {
            logger.error(
                  "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.pulsar.PulsarChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"pulsar\")], target=io.debezium.server.pulsar.PulsarChangeConsumer]",
                  e);
         } else {
            logger.error(
                  "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.pulsar.PulsarChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"pulsar\")], target=io.debezium.server.pulsar.PulsarChangeConsumer]"
                        + ": " + e);
         }
      }
   }

   public void destroy(Object instance, CreationalContext ctx) {
      // A non-`PulsarChangeConsumer` argument fails this cast before the guarded `destroy` runs,
      // so that `ClassCastException` is not caught there.
      destroy((PulsarChangeConsumer) instance, ctx);
   }

   /**
    * The order matters: every field is filled before `init` and `connect` run, so both see the
    * injected configuration and mapper. Any throwable, checked or not, leaves through `rethrow`
    * unchanged.
    */
   private PulsarChangeConsumer doCreate(CreationalContext ctx) {
      PulsarChangeConsumer instance = new PulsarChangeConsumer();
      try
      {
         //Field Injections
         
         // Injected Field: jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper
         try {
            InjectableReferenceProvider<?> customStreamNameMapperReferenceProvider = (InjectableReferenceProvider<?>) customStreamNameMapperSupplier.get();
            // The child context records dependents created for this field under `ctx`, so
            // `ctx.release()` in `doDestroy` also releases them.
            CreationalContextImpl customStreamNameMapperCreationalContext = CreationalContextImpl.child(customStreamNameMapperReferenceProvider, ctx);
            Object customStreamNameMapperInjectableReference = customStreamNameMapperReferenceProvider.get(customStreamNameMapperCreationalContext);
            // Written by reflection against `BaseChangeConsumer`, whereas the four Pulsar fields
            // below are assigned directly on the instance.
            Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", instance, customStreamNameMapperInjectableReference);
         } catch (RuntimeException e) {
            // Wrapping adds the field's full signature, so a failure names which injection point
            // broke; the same pattern repeats for each field.
            throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
         }
         
         
         // Injected Field: java.lang.String io.debezium.server.pulsar.PulsarChangeConsumer.nullKey
         try {
            InjectableReferenceProvider<?> nullKeyReferenceProvider = (InjectableReferenceProvider<?>) nullKeySupplier.get();
            CreationalContextImpl nullKeyCreationalContext = CreationalContextImpl.child(nullKeyReferenceProvider, ctx);
            Object nullKeyInjectableReference = nullKeyReferenceProvider.get(nullKeyCreationalContext);
            instance.nullKey = (java.lang.String) nullKeyInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.debezium.server.pulsar.PulsarChangeConsumer.nullKey", e);
         }
         
         
         // Injected Field: java.lang.String io.debezium.server.pulsar.PulsarChangeConsumer.pulsarNamespace
         try {
            InjectableReferenceProvider<?> pulsarNamespaceReferenceProvider = (InjectableReferenceProvider<?>) pulsarNamespaceSupplier.get();
            CreationalContextImpl pulsarNamespaceCreationalContext = CreationalContextImpl.child(pulsarNamespaceReferenceProvider, ctx);
            Object pulsarNamespaceInjectableReference = pulsarNamespaceReferenceProvider.get(pulsarNamespaceCreationalContext);
            instance.pulsarNamespace = (java.lang.String) pulsarNamespaceInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.debezium.server.pulsar.PulsarChangeConsumer.pulsarNamespace", e);
         }
         
         
         // Injected Field: java.lang.String io.debezium.server.pulsar.PulsarChangeConsumer.pulsarTenant
         try {
            InjectableReferenceProvider<?> pulsarTenantReferenceProvider = (InjectableReferenceProvider<?>) pulsarTenantSupplier.get();
            CreationalContextImpl pulsarTenantCreationalContext = CreationalContextImpl.child(pulsarTenantReferenceProvider, ctx);
            Object pulsarTenantInjectableReference = pulsarTenantReferenceProvider.get(pulsarTenantCreationalContext);
            instance.pulsarTenant = (java.lang.String) pulsarTenantInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.debezium.server.pulsar.PulsarChangeConsumer.pulsarTenant", e);
         }
         
         
         // Injected Field: java.lang.Integer io.debezium.server.pulsar.PulsarChangeConsumer.timeout
         try {
            InjectableReferenceProvider<?> timeoutReferenceProvider = (InjectableReferenceProvider<?>) timeoutSupplier.get();
            CreationalContextImpl timeoutCreationalContext = CreationalContextImpl.child(timeoutReferenceProvider, ctx);
            Object timeoutInjectableReference = timeoutReferenceProvider.get(timeoutCreationalContext);
            // The provider must return an `Integer` here; any other type raises a
            // `ClassCastException`, which the catch below wraps with the field name.
            instance.timeout = (java.lang.Integer) timeoutInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.pulsar.PulsarChangeConsumer.timeout", e);
         }
         
         
         
         // Initialization and connection
         Reflections.invokeMethod(BaseChangeConsumer.class, "init", new Class[] {},instance, new Object[] {});
         // Runs only after `init` has completed. An exception from either call aborts creation,
         // and no half-built instance is returned.
         instance.connect();
      }
      catch (Throwable t) { throw rethrow(t); }
      return instance;
   }
   
   public PulsarChangeConsumer create(CreationalContext ctx) {
      try {
   // `RuntimeException`s pass through untouched. Checked exceptions surfaced by `rethrow` in
   // `doCreate` become a `CreationException`. Errors are not `Exception`s, so they propagate as
   // they are.
   return doCreate(ctx);
} catch (Exception e) {
   if(e instanceof RuntimeException) {
      throw (RuntimeException) e;
   } else {
      throw new CreationException(e);
   }
}
   }

   public PulsarChangeConsumer get(CreationalContext ctx) {
      PulsarChangeConsumer instance = create(ctx);
      // Registers the new instance as a dependent of `ctx`, so releasing the parent context later
      // destroys this consumer through `destroy`.
      CreationalContextImpl.addDependencyToParent(this, instance, ctx);
      return instance;
   }
   
   public Set getTypes() {
      return types;
   }
   
   public Set getQualifiers() {
      return qualifiers;
   }
   
   public Class getBeanClass() {
      return PulsarChangeConsumer.class;
   }
   
   public String getName() {
      return "pulsar";
   }
   
   public boolean isSuppressed() {
      return false;
   }
   
   /**
    * Any `InjectableBean` whose identifier equals this one counts as equal, regardless of its
    * concrete class.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null) {
         return false;
      } else if (o instanceof InjectableBean) {
         return "a439f0a722fff91c37cd350b3e5b35e78895c952".equals(((InjectableBean<?>) o).getIdentifier());
      } else {
         return false;
      }
   }
   
   public int hashCode() {
      // A constant, so every instance of this class hashes alike, consistent with `equals` between
      // instances that share the identifier.
      return 1210291385;
   }
   
   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable unchanged, checked ones included, without wrapping
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Because `T` is erased, this unchecked cast performs no runtime check. The declared
      // `RuntimeException` return type lets callers write `throw rethrow(t)`, so the compiler
      // treats the path as ending there.
      throw (T) thrown;
   }

}
