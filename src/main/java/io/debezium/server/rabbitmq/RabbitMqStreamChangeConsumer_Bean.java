/*
 * Lets the CDI container create, describe and destroy RabbitMqStreamChangeConsumer instances. The
 * constructor wraps the eight supplied config-value suppliers, plus a lookup of StreamNameMapper
 * instances, into injection-point providers, and it fixes the bean types and qualifiers. create
 * builds an instance and injects the base-class mapper field and then the eight config fields, in
 * the order the consumer declares them. It then runs the base class init and connect, which opens
 * the RabbitMQ connection. destroy closes the consumer and releases its creational context. equals
 * and hashCode rest on a fixed identifier.
 */
package io.debezium.server.rabbitmq;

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
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;
import org.jboss.logging.Logger;

/**
 * Contextual bean for {@link io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer} implementation
 */
public class RabbitMqStreamChangeConsumer_Bean implements InjectableBean, Supplier
{

   /**
    * The types a lookup can resolve this bean by: the ChangeConsumer interface parameterized with
    * ChangeEvent<Object, Object>, the consumer class, Object and BaseChangeConsumer.
    */
   private final Set types;
   
   /**
    * Default, Any and Named("rabbitmq"), so the bean can be selected by the name rabbitmq.
    */
   private final Set qualifiers;
   
   /**
    * Source of the Instance<StreamNameMapper> that fills
    * BaseChangeConsumer.customStreamNameMapper.
    */
   private final Supplier customStreamNameMapperSupplier;
   
   /**
    * Each of the eight config suppliers serves one field of the consumer. The constructor replaces
    * the raw argument with a provider for that field's injection point.
    */
   private final Supplier ackTimeoutSupplier;
   
   private final Supplier autoCreateRoutingKeySupplier;
   
   private final Supplier deliveryModeSupplier;
   
   private final Supplier exchangeSupplier;
   
   private final Supplier nullValueSupplier;
   
   private final Supplier routingKeySupplier;
   
   private final Supplier routingKeyDurableSupplier;
   
   private final Supplier routingKeyFromTopicNameSupplier;

   /**
    * The argument order matches the consumer's field order. Each argument is a raw supplier of one
    * property value.
    */
   public RabbitMqStreamChangeConsumer_Bean(Supplier ackTimeoutSupplier, Supplier autoCreateRoutingKeySupplier, Supplier deliveryModeSupplier, Supplier exchangeSupplier, Supplier nullValueSupplier, Supplier routingKeySupplier, Supplier routingKeyDurableSupplier, Supplier routingKeyFromTopicNameSupplier)
   {
      try {
         // Every class is loaded by name, without initialization, through the thread's context
         // class loader.
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         // Injection point for Instance<StreamNameMapper>. It has the default qualifiers and
         // carries only the Inject annotation.
         this.customStreamNameMapperSupplier = new FixedValueSupplier(new InstanceProvider(new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
            new Type[] {
               Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())
            }), Qualifiers.IP_DEFAULT_QUALIFIERS, this, 
            new HashSet<Annotation>(){{add(InjectLiteral.INSTANCE);}},
            Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper"),
            -1, false));
         // Each ConfigProperty literal repeats the field's property name and default, here 30000
         // ms. The first set serves as the qualifiers; the second adds Inject.
         this.ackTimeoutSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            ackTimeoutSupplier, 
            Integer.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.ackTimeout","30000"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.ackTimeout","30000"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(RabbitMqStreamChangeConsumer.class, "ackTimeout"),
            -1, false));
         // The default is false, so queues are not declared unless this is enabled.
         this.autoCreateRoutingKeySupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            autoCreateRoutingKeySupplier, 
            Boolean.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.autoCreateRoutingKey","false"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.autoCreateRoutingKey","false"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(RabbitMqStreamChangeConsumer.class, "autoCreateRoutingKey"),
            -1, false));
         // The default is 2; handleBatch uses this as the AMQP delivery mode of every published
         // message.
         this.deliveryModeSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            deliveryModeSupplier, 
            Integer.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.deliveryMode","2"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.deliveryMode","2"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(RabbitMqStreamChangeConsumer.class, "deliveryMode"),
            -1, false));
         // Optional<String> needs a parameterized required type. The field's annotation gives no
         // defaultValue, so the literal carries the annotation's own value for an unset default,
         // and an absent property yields an empty Optional.
         this.exchangeSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            exchangeSupplier, 
            new ParameterizedTypeImpl(Optional.class, new Type[] { String.class }),
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.exchange","org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.exchange","org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(RabbitMqStreamChangeConsumer.class, "exchange"),
            -1, false));
         // The default is "default"; its bytes replace null event values.
         this.nullValueSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            nullValueSupplier, 
            String.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.null.value","default"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.null.value","default"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(RabbitMqStreamChangeConsumer.class, "nullValue"),
            -1, false));
         // Also an Optional<String>. When it is empty and routingKeyFromTopicName is false,
         // handleBatch falls back to the empty routing key.
         this.routingKeySupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            routingKeySupplier, 
            new ParameterizedTypeImpl(Optional.class, new Type[] { String.class }),
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.routingKey","org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.routingKey","org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(RabbitMqStreamChangeConsumer.class, "routingKey"),
            -1, false));
         // The default is true; this is the durable flag for auto-declared queues.
         this.routingKeyDurableSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            routingKeyDurableSupplier, 
            Boolean.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.routingKeyDurable","true"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.routingKeyDurable","true"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(RabbitMqStreamChangeConsumer.class, "routingKeyDurable"),
            -1, false));
         // The default is false. When true, the mapped destination name becomes the routing key.
         this.routingKeyFromTopicNameSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, 
            routingKeyFromTopicNameSupplier, 
            Boolean.class,
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.routingKeyFromTopicName","false"));}},
            new HashSet<Annotation>(){{add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.rabbitmq.routingKeyFromTopicName","false"));add(InjectLiteral.INSTANCE);}},
            Reflections.findField(RabbitMqStreamChangeConsumer.class, "routingKeyFromTopicName"),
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
            Class.forName("io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer", false, classLoader),
            Object.class,
            Class.forName("io.debezium.server.BaseChangeConsumer", false, classLoader)
            );
         this.qualifiers = Sets.of(Default.Literal.INSTANCE,Any.Literal.INSTANCE,new Named_ArcAnnotationLiteral("rabbitmq")
            );
          } catch (java.lang.Throwable t) {
         	// ClassNotFoundException, or any other throwable from the setup above, escapes
         	// unchanged through rethrow.
         	throw rethrow(t);
         }
   }
   
   public String getIdentifier() {
      // The same literal is compared in equals, so the two must stay identical.
      return "d6851b4e9d6a23980986fe7af24575b9a7c6841c";
   }

   public Object get() {
      // Returns itself as its own Supplier.
      return this;
   }

   private void doDestroy(RabbitMqStreamChangeConsumer instance, CreationalContext ctx) {
      // close runs on the consumer behind any client proxy, so it reaches the real channel and
      // connection. release then disposes of what was created under ctx.
      ClientProxy.unwrap(instance).close();
      ctx.release();
   }

   public void destroy(RabbitMqStreamChangeConsumer instance, CreationalContext ctx) {
      // Failures of close or release are logged instead of thrown.
      try {
         doDestroy(instance, ctx);
      } catch (Throwable e) {
         Logger logger = UncaughtExceptions.LOGGER;
         // Debug logging adds the stack trace. Otherwise the message ends with the exception's
         // string.
         if (logger.isDebugEnabled()) {
            logger.error(
                  "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"rabbitmq\")], target=io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer]",
                  e);
         } else {
            logger.error(
                  "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"rabbitmq\")], target=io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer]"
                        + ": " + e);
         }
      }
   }

   public void destroy(Object instance, CreationalContext ctx) {
      // The cast runs first, so an argument of the wrong type throws ClassCastException outside
      // the logging try.
      destroy((RabbitMqStreamChangeConsumer) instance, ctx);
   }

   private RabbitMqStreamChangeConsumer doCreate(CreationalContext ctx) {
      // The constructor sets no injected field; each block below assigns exactly one.
      RabbitMqStreamChangeConsumer instance = new RabbitMqStreamChangeConsumer();
      try
      {
         //Field Injections
         
         // Injected Field: jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper
         try {
            InjectableReferenceProvider<?> customStreamNameMapperReferenceProvider = (InjectableReferenceProvider<?>) customStreamNameMapperSupplier.get();
            // A child context of ctx, so the mapper Instance is released together with this
            // consumer.
            CreationalContextImpl customStreamNameMapperCreationalContext = CreationalContextImpl.child(customStreamNameMapperReferenceProvider, ctx);
            Object customStreamNameMapperInjectableReference = customStreamNameMapperReferenceProvider.get(customStreamNameMapperCreationalContext);
            // Written reflectively into the field that BaseChangeConsumer declares. The consumer's
            // own fields below are assigned directly.
            Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", instance, customStreamNameMapperInjectableReference);
         } catch (RuntimeException e) {
            // Any runtime failure is wrapped with the name of the injection point, and the cause
            // is kept.
            throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
         }
         
         
         // Injected Field: java.lang.Integer io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.ackTimeout
         try {
            InjectableReferenceProvider<?> ackTimeoutReferenceProvider = (InjectableReferenceProvider<?>) ackTimeoutSupplier.get();
            CreationalContextImpl ackTimeoutCreationalContext = CreationalContextImpl.child(ackTimeoutReferenceProvider, ctx);
            Object ackTimeoutInjectableReference = ackTimeoutReferenceProvider.get(ackTimeoutCreationalContext);
            // Later bounds each batch's wait for confirms.
            instance.ackTimeout = (java.lang.Integer) ackTimeoutInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.ackTimeout", e);
         }
         
         
         // Injected Field: java.lang.Boolean io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.autoCreateRoutingKey
         try {
            InjectableReferenceProvider<?> autoCreateRoutingKeyReferenceProvider = (InjectableReferenceProvider<?>) autoCreateRoutingKeySupplier.get();
            CreationalContextImpl autoCreateRoutingKeyCreationalContext = CreationalContextImpl.child(autoCreateRoutingKeyReferenceProvider, ctx);
            Object autoCreateRoutingKeyInjectableReference = autoCreateRoutingKeyReferenceProvider.get(autoCreateRoutingKeyCreationalContext);
            // Turns queue declaration on or off for each new routing key.
            instance.autoCreateRoutingKey = (java.lang.Boolean) autoCreateRoutingKeyInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.Boolean io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.autoCreateRoutingKey", e);
         }
         
         
         // Injected Field: java.lang.Integer io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.deliveryMode
         try {
            InjectableReferenceProvider<?> deliveryModeReferenceProvider = (InjectableReferenceProvider<?>) deliveryModeSupplier.get();
            CreationalContextImpl deliveryModeCreationalContext = CreationalContextImpl.child(deliveryModeReferenceProvider, ctx);
            Object deliveryModeInjectableReference = deliveryModeReferenceProvider.get(deliveryModeCreationalContext);
            // Applied once per batch to the message properties.
            instance.deliveryMode = (java.lang.Integer) deliveryModeInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.Integer io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.deliveryMode", e);
         }
         
         
         // Injected Field: java.util.Optional<java.lang.String> io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.exchange
         try {
            InjectableReferenceProvider<?> exchangeReferenceProvider = (InjectableReferenceProvider<?>) exchangeSupplier.get();
            CreationalContextImpl exchangeCreationalContext = CreationalContextImpl.child(exchangeReferenceProvider, ctx);
            Object exchangeInjectableReference = exchangeReferenceProvider.get(exchangeCreationalContext);
            // A raw Optional cast. An empty value makes handleBatch publish to the default
            // exchange and skip binding.
            instance.exchange = (java.util.Optional) exchangeInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.util.Optional<java.lang.String> io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.exchange", e);
         }
         
         
         // Injected Field: java.lang.String io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.nullValue
         try {
            InjectableReferenceProvider<?> nullValueReferenceProvider = (InjectableReferenceProvider<?>) nullValueSupplier.get();
            CreationalContextImpl nullValueCreationalContext = CreationalContextImpl.child(nullValueReferenceProvider, ctx);
            Object nullValueInjectableReference = nullValueReferenceProvider.get(nullValueCreationalContext);
            // The bytes of this string are published in place of any null value.
            instance.nullValue = (java.lang.String) nullValueInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.nullValue", e);
         }
         
         
         // Injected Field: java.util.Optional<java.lang.String> io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.routingKey
         try {
            InjectableReferenceProvider<?> routingKeyReferenceProvider = (InjectableReferenceProvider<?>) routingKeySupplier.get();
            CreationalContextImpl routingKeyCreationalContext = CreationalContextImpl.child(routingKeyReferenceProvider, ctx);
            Object routingKeyInjectableReference = routingKeyReferenceProvider.get(routingKeyCreationalContext);
            // Used as the routing key only when routingKeyFromTopicName is false.
            instance.routingKey = (java.util.Optional) routingKeyInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.util.Optional<java.lang.String> io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.routingKey", e);
         }
         
         
         // Injected Field: java.lang.Boolean io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.routingKeyDurable
         try {
            InjectableReferenceProvider<?> routingKeyDurableReferenceProvider = (InjectableReferenceProvider<?>) routingKeyDurableSupplier.get();
            CreationalContextImpl routingKeyDurableCreationalContext = CreationalContextImpl.child(routingKeyDurableReferenceProvider, ctx);
            Object routingKeyDurableInjectableReference = routingKeyDurableReferenceProvider.get(routingKeyDurableCreationalContext);
            // Durable flag for the queues declared when autoCreateRoutingKey is on.
            instance.routingKeyDurable = (java.lang.Boolean) routingKeyDurableInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.Boolean io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.routingKeyDurable", e);
         }
         
         
         // Injected Field: java.lang.Boolean io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.routingKeyFromTopicName
         try {
            InjectableReferenceProvider<?> routingKeyFromTopicNameReferenceProvider = (InjectableReferenceProvider<?>) routingKeyFromTopicNameSupplier.get();
            CreationalContextImpl routingKeyFromTopicNameCreationalContext = CreationalContextImpl.child(routingKeyFromTopicNameReferenceProvider, ctx);
            Object routingKeyFromTopicNameInjectableReference = routingKeyFromTopicNameReferenceProvider.get(routingKeyFromTopicNameCreationalContext);
            // Chooses between the mapped destination and routingKey for every record.
            instance.routingKeyFromTopicName = (java.lang.Boolean) routingKeyFromTopicNameInjectableReference;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.Boolean io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer.routingKeyFromTopicName", e);
         }
         
         
         // Initialization and connection
         Reflections.invokeMethod(BaseChangeConsumer.class, "init", new Class[] {},instance, new Object[] {});
         // Runs after all injections and after BaseChangeConsumer.init, invoked reflectively just
         // before it, so the superclass callback comes first. Opening the connection may throw
         // IOException or TimeoutException.
         instance.connect();
      }
      catch (Throwable t) { throw rethrow(t); }
      return instance;
   }
   
   public RabbitMqStreamChangeConsumer create(CreationalContext ctx) {
      try {
   return doCreate(ctx);
} catch (Exception e) {
   // For example, an IOException from connect passes unchanged through rethrow in doCreate and is
   // wrapped here in a CreationException. Runtime exceptions, including the injection wrappers,
   // pass through as they are.
   if(e instanceof RuntimeException) {
      throw (RuntimeException) e;
   } else {
      throw new CreationException(e);
   }
}
   }

   public RabbitMqStreamChangeConsumer get(CreationalContext ctx) {
      RabbitMqStreamChangeConsumer instance = create(ctx);
      // Records the instance as a dependent of the parent context, so releasing that context
      // destroys it.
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
      return RabbitMqStreamChangeConsumer.class;
   }
   
   public String getName() {
      // Same value as the Named qualifier.
      return "rabbitmq";
   }
   
   public boolean isSuppressed() {
      // Always false, so lookups never skip this bean.
      return false;
   }
   
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null) {
         return false;
      } else if (o instanceof InjectableBean) {
         // Equality holds for any InjectableBean that reports the same identifier.
         return "d6851b4e9d6a23980986fe7af24575b9a7c6841c".equals(((InjectableBean<?>) o).getIdentifier());
      } else {
         return false;
      }
   }
   
   public int hashCode() {
      // A constant, shared by all instances of this bean class, which equals treats as equal.
      return -1442339611;
   }
   
   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable unchanged, checked ones included, without wrapping
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so no cast happens at runtime and the throwable leaves as it is. Callers
      // write throw rethrow(t) so the compiler sees that path end.
      throw (T) thrown;
   }

}
