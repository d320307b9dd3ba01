/*
 * Lets the CDI container create, describe and destroy PubSubLiteChangeConsumer instances. The
 * constructor turns the three supplied config-value suppliers, plus a lookup of StreamNameMapper
 * instances, into injection-point providers, and it fixes the bean's types and qualifiers. create
 * builds an instance, fills its injected fields, then runs the base class init followed by
 * connect. destroy calls close on the consumer and releases its creational context. equals and
 * hashCode rest on a fixed identifier string.
 */
package io.debezium.server.pubsub;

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
 * Contextual bean for {@link io.debezium.server.pubsub.PubSubLiteChangeConsumer} implementation
 */
public class PubSubLiteChangeConsumer_Bean implements InjectableBean, Supplier
{

   /**
    * The types a lookup can match: the ChangeConsumer interface parameterized with
    * ChangeEvent<Object, Object>, the consumer class, Object and BaseChangeConsumer.
    */
   private final Set types;
   
   /**
    * Default, Any and Named("pubsublite"), so the bean can be selected by the name pubsublite.
    */
   private final Set qualifiers;
   
   /**
    * Provides the Instance<StreamNameMapper> that doCreate writes into
    * BaseChangeConsumer.customStreamNameMapper.
    */
   private final Supplier customStreamNameMapperSupplier;
   
   /**
    * Each config supplier is kept here only after the constructor has wrapped the raw argument in
    * a provider bound to one field of the consumer.
    */
   private final Supplier nullKeySupplier;
   
   private final Supplier orderingEnabledSupplier;
   
   private final Supplier waitMessageDeliveryTimeoutSupplier;
   

   /**
    * Each argument yields a raw config value. It is wrapped with its field's type, qualifiers and
    * annotations so the provider knows which injection point it serves.
    */
   public PubSubLiteChangeConsumer_Bean(Supplier nullKeySupplier, Supplier orderingEnabledSupplier, Supplier waitMessageDeliveryTimeoutSupplier)
   {
      try {
         // Classes are loaded through the thread context class loader with initialize set to
         // false, so none of their static initializers run here.
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         // Injection point for Instance<StreamNameMapper>. It uses the default qualifiers and
         // carries only the Inject annotation, matching the base-class field it fills.
         this.customStreamNameMapperSupplier = new FixedValueSupplier(new InstanceProvider(new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
            new Type[] {
               Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())
            }), Qualifiers.IP_DEFAULT_QUALIFIERS, this, 
            new HashSet<Annotation>(){{add(InjectLiteral.INSTANCE);}},
            Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper"),
            -1, false));
         // The ConfigProperty literal repeats the field's property name and its default,
         // "default". The first set serves as the qualifiers; the second set adds Inject to form
         // all the annotations of the point.
         this.nullKeySupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            nullKeySupplier, 
            String.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsublite.null.key","default"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsublite.null.key","default"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(PubSubLiteChangeConsumer.class, "nullKey"),
            -1, false));
         // Same shape for the Boolean ordering flag, whose default is true.
         this.orderingEnabledSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            orderingEnabledSupplier, 
            Boolean.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsublite.ordering.enabled","true"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsublite.ordering.enabled","true"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(PubSubLiteChangeConsumer.class, "orderingEnabled"),
            -1, false));
         // Integer delivery timeout in milliseconds, with the default 30000 taken from the field's
         // annotation.
         this.waitMessageDeliveryTimeoutSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            waitMessageDeliveryTimeoutSupplier, 
            Integer.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsublite.wait.message.delivery.timeout.ms","30000"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsublite.wait.message.delivery.timeout.ms","30000"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(PubSubLiteChangeConsumer.class, "waitMessageDeliveryTimeout"),
            -1, false));
         this.types = Sets.of(
            new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, classLoader),
               new Type[] {
                  new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, classLoader),
                     new Type[] {
                        Object.class,
                        Object.class
                     })
               }),
            Class.forName("io.debezium.server.pubsub.PubSubLiteChangeConsumer", false, classLoader),
            Object.class,
            Class.forName("io.debezium.server.BaseChangeConsumer", false, classLoader)
            );
         this.qualifiers = Sets.of(Default.Literal.INSTANCE,Any.Literal.INSTANCE,new Named_ArcAnnotationLiteral("pubsublite")
            );
          } catch (java.lang.Throwable t) {
         	// Checked exceptions, such as ClassNotFoundException from Class.forName, leave the
         	// constructor unchanged through rethrow instead of being wrapped.
         	throw rethrow(t);
         }
   }
   
   public String getIdentifier() {
      // The same literal appears in equals, so changing one without the other breaks bean
      // equality.
      return "1c9ed31e8642820182fcf9c4956836faa1267335";
   }

   public Object get() {
      // The bean acts as its own Supplier and returns itself.
      return this;
   }

   private void doDestroy(PubSubLiteChangeConsumer instance, CreationalContext ctx) {
      // close runs on the consumer behind any client proxy. release then disposes of what was
      // created under ctx, including the child contexts made during injection.
      ClientProxy.unwrap(instance).close();
      ctx.release();
   }

   public void destroy(PubSubLiteChangeConsumer instance, CreationalContext ctx) {
      // Failures of close or release are logged and swallowed, so destroy itself does not throw
      // them.
      try {
         doDestroy(instance, ctx);
      } catch (Throwable e) {
         Logger logger = UncaughtExceptions.LOGGER;
         // With debug logging on, the stack trace is logged. Otherwise only the exception's string
         // is appended to the message.
         if (logger.isDebugEnabled()) {
            logger.error(
                  "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.pubsub.PubSubLiteChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"pubsublite\")], target=io.debezium.server.pubsub.PubSubLiteChangeConsumer]",
                  e);
         } else {
            logger.error(
                  "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.pubsub.PubSubLiteChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"pubsublite\")], target=io.debezium.server.pubsub.PubSubLiteChangeConsumer]"
                        + ": " + e);
         }
      }
   }

   public void destroy(Object instance, CreationalContext ctx) {
      // The cast runs outside the logging try, so an argument of the wrong type throws
      // ClassCastException before any cleanup.
      destroy((PubSubLiteChangeConsumer) instance, ctx);
   }

   private PubSubLiteChangeConsumer doCreate(CreationalContext ctx) {
      // The constructor sets no injected field; each block below assigns one.
      PubSubLiteChangeConsumer instance = new PubSubLiteChangeConsumer();
      try
      {
         //Field Injections
         
         // Injected Field: jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper
         try {
            InjectableReferenceProvider<?> customStreamNameMapperReferenceProvider = (InjectableReferenceProvider<?>) customStreamNameMapperSupplier.get();
            // A child creational context of ctx ties the injected reference to this bean, so it is
            // released along with the consumer.
            CreationalContextImpl customStreamNameMapperCreationalContext = CreationalContextImpl.child(customStreamNameMapperReferenceProvider, ctx);
            Object customStreamNameMapperInjectableReference = customStreamNameMapperReferenceProvider.get(customStreamNameMapperCreationalContext);
            // Written reflectively because the field is declared on BaseChangeConsumer. The
            // consumer's own fields below are assigned directly.
            Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", instance, customStreamNameMapperInjectableReference);
         } catch (RuntimeException e) {
            // The wrapper names the failing injection point and keeps the original exception as
            // its cause.
            throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
         }
         
         
         // Injected Field: java.lang.String io.debezium.server.pubsub.PubSubLiteChangeConsumer.nullKey
         try {
            InjectableReferenceProvider<?> nullKeyReferenceProvider = (InjectableReferenceProvider<?>) nullKeySupplier.get();
            CreationalContextImpl nullKeyCreationalContext = CreationalContextImpl.child(nullKeyReferenceProvider, ctx);
            Object nullKeyInjectableReference = nullKeyReferenceProvider.get(nullKeyCreationalContext);
            // handleBatch later uses this value as the ordering key for records with a null key.
            instance.nullKey = (java.lang.String) nullKeyInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.debezium.server.pubsub.PubSubLiteChangeConsumer.nullKey", e);
         }
         
         
         // Injected Field: java.lang.Boolean io.debezium.server.pubsub.PubSubLiteChangeConsumer.orderingEnabled
         try {
            InjectableReferenceProvider<?> orderingEnabledReferenceProvider = (InjectableReferenceProvider<?>) orderingEnabledSupplier.get();
            CreationalContextImpl orderingEnabledCreationalContext = CreationalContextImpl.child(orderingEnabledReferenceProvider, ctx);
            Object orderingEnabledInjectableReference = orderingEnabledReferenceProvider.get(orderingEnabledCreationalContext);
            // handleBatch reads this on every record to decide whether to set an ordering key.
            instance.orderingEnabled = (java.lang.Boolean) orderingEnabledInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.Boolean io.debezium.server.pubsub.PubSubLiteChangeConsumer.orderingEnabled", e);
         }
         
         
         // Injected Field: java.lang.Integer io.debezium.server.pubsub.PubSubLiteChangeConsumer.waitMessageDeliveryTimeout
         try {
            InjectableReferenceProvider<?> waitMessageDeliveryTimeoutReferenceProvider = (InjectableReferenceProvider<?>) waitMessageDeliveryTimeoutSupplier.get();
            CreationalContextImpl waitMessageDeliveryTimeoutCreationalContext = CreationalContextImpl.child(waitMessageDeliveryTimeoutReferenceProvider, ctx);
            Object waitMessageDeliveryTimeoutInjectableReference = waitMessageDeliveryTimeoutReferenceProvider.get(waitMessageDeliveryTimeoutCreationalContext);
            // Bounds the single wait on all of a batch's deliveries.
            instance.waitMessageDeliveryTimeout = (java.lang.Integer) waitMessageDeliveryTimeoutInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubLiteChangeConsumer.waitMessageDeliveryTimeout", e);
         }
         
         
         
         // Initialization and connection
         Reflections.invokeMethod(BaseChangeConsumer.class, "init", new Class[] {},instance, new Object[] {});
         // Runs only after every injection and after the base class init, which is invoked
         // reflectively just before it. This follows the superclass-first order of post-construct
         // callbacks.
         instance.connect();
      }
      catch (Throwable t) { throw rethrow(t); }
      return instance;
   }
   
   public PubSubLiteChangeConsumer create(CreationalContext ctx) {
      try {
   return doCreate(ctx);
} catch (Exception e) {
   // Runtime exceptions, including the injection wrappers, pass through as they are. A checked
   // exception that reaches here through rethrow becomes a CreationException. Errors are not
   // caught.
   if(e instanceof RuntimeException) {
      throw (RuntimeException) e;
   } else {
      throw new CreationException(e);
   }
}
   }

   public PubSubLiteChangeConsumer get(CreationalContext ctx) {
      PubSubLiteChangeConsumer instance = create(ctx);
      // Registers the new instance with the parent context, so it is destroyed when that context
      // is released.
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
      return PubSubLiteChangeConsumer.class;
   }
   
   public String getName() {
      // Same value as the Named qualifier.
      return "pubsublite";
   }
   
   public boolean isSuppressed() {
      // Always false, so the bean is never hidden from lookups.
      return false;
   }
   
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null) {
         return false;
      } else if (o instanceof InjectableBean) {
         // Any InjectableBean that reports the same identifier counts as equal, whatever its
         // class.
         return "1c9ed31e8642820182fcf9c4956836faa1267335".equals(((InjectableBean<?>) o).getIdentifier());
      } else {
         return false;
      }
   }
   
   public int hashCode() {
      // A constant, so all instances of this bean class hash alike, as instances that are equal by
      // identifier must.
      return 418722017;
   }
   
   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable unchanged, checked ones included, without wrapping
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so no cast happens at runtime and the throwable leaves as it is. The
      // RuntimeException return type only lets callers write throw rethrow(t).
      throw (T) thrown;
   }

}
