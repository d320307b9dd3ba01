/*
 * Describes and builds the container bean for RocketMqChangeConsumer under the name "rocketmq".
 * The constructor resolves the bean types, the qualifiers and two Instance injection points once.
 * One is Instance<StreamNameMapper> with the default qualifiers; the other is
 * Instance<DefaultMQProducer> qualified with @CustomConsumerBuilder. Each creation builds the
 * consumer, fills customStreamNameMapper and then customRocketMqProducer, calls
 * BaseChangeConsumer.init and finally connect. destroy closes the unwrapped consumer, releases its
 * context and logs any failure instead of rethrowing it. Bean objects are equal when they report
 * the same identifier string.
 */
package io.debezium.server.rocketmq;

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
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

public class RocketMqChangeConsumer_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Set qualifiers;
   /**
    * Provider for Instance<DefaultMQProducer>; doCreate uses it right after the mapper provider.
    */
   private final Supplier rocketMqProducerSupplier;
   /**
    * Provider for Instance<StreamNameMapper>, the first injection performed in doCreate.
    */
   private final Supplier streamNameMapperSupplier;
   public RocketMqChangeConsumer_Bean() {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
         // Classes are loaded by name through the thread context class loader without
         // initialization, so building this metadata triggers no static initializer.
         Type[] mapperTypeArgs = new Type[]{Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())};
         Class instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
         ParameterizedTypeImpl mapperInstanceType = new ParameterizedTypeImpl((Type)instanceClass, mapperTypeArgs);
         HashSet mapperAnnotations = new HashSet();
         InjectLiteral injectLiteral = InjectLiteral.INSTANCE;
         mapperAnnotations.add(injectLiteral);
         Field mapperField = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
         // The mapper injection point uses the default qualifiers, @Inject as its annotation and
         // the customStreamNameMapper field of BaseChangeConsumer.
         InstanceProvider mapperProvider = new InstanceProvider((Type)mapperInstanceType, defaultQualifiers, this, mapperAnnotations, mapperField, -1, false);
         this.streamNameMapperSupplier = new FixedValueSupplier(mapperProvider);
         // The producer lookup's only required qualifier is @CustomConsumerBuilder, in place of
         // the default qualifiers used for the mapper, so the Instance resolves DefaultMQProducer
         // beans carrying that qualifier.
         HashSet producerQualifiers = new HashSet();
         CustomConsumerBuilder_ArcAnnotationLiteral builderLiteral = CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE;
         producerQualifiers.add(builderLiteral);
         Type[] producerTypeArgs = new Type[]{Class.forName("org.apache.rocketmq.client.producer.DefaultMQProducer", false, Thread.currentThread().getContextClassLoader())};
         Class producerInstanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
         ParameterizedTypeImpl producerInstanceType = new ParameterizedTypeImpl((Type)producerInstanceClass, producerTypeArgs);
         // The annotation set for the producer injection point records both @CustomConsumerBuilder
         // and @Inject.
         HashSet producerAnnotations = new HashSet();
         builderLiteral = CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE;
         producerAnnotations.add(builderLiteral);
         InjectLiteral producerInjectLiteral = InjectLiteral.INSTANCE;
         producerAnnotations.add(producerInjectLiteral);
         // This field is found on RocketMqChangeConsumer itself, while the mapper field is found
         // on BaseChangeConsumer.
         Field producerField = Reflections.findField(RocketMqChangeConsumer.class, "customRocketMqProducer");
         InstanceProvider producerProvider = new InstanceProvider((Type)producerInstanceType, producerQualifiers, this, producerAnnotations, producerField, -1, false);
         this.rocketMqProducerSupplier = new FixedValueSupplier(producerProvider);
         // Bean types are ChangeConsumer<ChangeEvent<Object, Object>>, RocketMqChangeConsumer,
         // Object and BaseChangeConsumer; a lookup by any of them can match.
         Object[] beanTypes = new Object[4];
         Type[] consumerTypeArgs = new Type[1];
         Type[] eventTypeArgs = new Type[2];
         eventTypeArgs[0] = (Type)Object.class;
         eventTypeArgs[1] = (Type)Object.class;
         Class changeEventClass = Class.forName("io.debezium.engine.ChangeEvent", false, contextClassLoader);
         consumerTypeArgs[0] = new ParameterizedTypeImpl((Type)changeEventClass, eventTypeArgs);
         Class changeConsumerClass = Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, contextClassLoader);
         beanTypes[0] = new ParameterizedTypeImpl((Type)changeConsumerClass, consumerTypeArgs);
         beanTypes[1] = (Type)Class.forName("io.debezium.server.rocketmq.RocketMqChangeConsumer", false, contextClassLoader);
         beanTypes[2] = (Type)Object.class;
         beanTypes[3] = (Type)Class.forName("io.debezium.server.BaseChangeConsumer", false, contextClassLoader);
         this.types = Sets.of(beanTypes);
         // @Default, @Any and @Named("rocketmq") let the bean be selected by type alone or by the
         // name "rocketmq".
         Object[] beanQualifiers = new Object[3];
         beanQualifiers[0] = Default.Literal.INSTANCE;
         beanQualifiers[1] = Any.Literal.INSTANCE;
         beanQualifiers[2] = new Named_ArcAnnotationLiteral("rocketmq");
         this.qualifiers = Sets.of(beanQualifiers);
      } catch (Throwable e) {
         // Any failure while building metadata, such as a missing class, is rethrown unchanged
         // through sneakyThrow.
         throw sneakyThrow(e);
      }
   }

   /**
    * The string that equals compares to decide whether two bean objects stand for this same bean.
    */
   public String getIdentifier() {
      return "a41f79b0b0474236b0e5c68ada287a2e91f18503";
   }

   /**
    * Satisfies Supplier by returning this bean object.
    */
   public Object get() {
      return this;
   }

   /**
    * close() is called on the real object behind any client proxy; the context is released
    * afterwards, so objects it tracks, such as the injected Instances, are freed only after the
    * consumer has closed.
    */
   private void doDestroy(RocketMqChangeConsumer consumer, CreationalContext context) {
      ClientProxy.unwrap(consumer).close();
      context.release();
   }

   /**
    * Failures are logged and swallowed. With debug enabled the throwable is passed to the logger
    * so its stack trace is printed; otherwise the message is joined with ": " and the throwable's
    * toString.
    */
   public void destroy(RocketMqChangeConsumer consumer, CreationalContext context) {
      try {
         this.doDestroy(consumer, context);
      } catch (Throwable e) {
         Logger logger = UncaughtExceptions.LOGGER;
         if (logger.isDebugEnabled()) {
            logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.rocketmq.RocketMqChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"rocketmq\")], target=io.debezium.server.rocketmq.RocketMqChangeConsumer]", e);
         } else {
            StringBuilder builder = new StringBuilder();
            builder.append("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.rocketmq.RocketMqChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"rocketmq\")], target=io.debezium.server.rocketmq.RocketMqChangeConsumer]");
            builder.append(": ");
            builder.append(e);
            logger.error(builder.toString());
         }
      }

   }

   /**
    * The cast sits outside destroy's try block, so a wrong argument type ends in
    * ClassCastException without any cleanup.
    */
   public void destroy(Object instance, CreationalContext context) {
      this.destroy((RocketMqChangeConsumer)instance, context);
   }

   /**
    * The order is construct, inject the mapper, inject the producer, call init, then connect, so
    * init and connect see both Instance fields already set.
    */
   private RocketMqChangeConsumer doCreate(CreationalContext context) {
      try {
         RocketMqChangeConsumer consumer = new RocketMqChangeConsumer();

         try {
            Object provider = this.streamNameMapperSupplier.get();
            // A child context is made from the caller's context, so objects created while
            // resolving this Instance are released together with the consumer.
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            Object mapper = ((InjectableReferenceProvider)provider).get(childContext);
            Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, mapper);
         } catch (RuntimeException e) {
            // Only runtime failures are wrapped with the injection-point description; anything
            // else goes straight to the outer catch.
            throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
         }

         try {
            Object provider = this.rocketMqProducerSupplier.get();
            // The producer injection gets its own child context of the same parent, separate from
            // the mapper's.
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            // The provider result is cast to Instance and assigned directly to the field, unlike
            // the mapper field, which is written through reflection.
            Instance producer = (Instance)((InjectableReferenceProvider)provider).get(childContext);
            consumer.customRocketMqProducer = producer;
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<org.apache.rocketmq.client.producer.DefaultMQProducer> io.debezium.server.rocketmq.RocketMqChangeConsumer.customRocketMqProducer", e);
         }

         Class[] paramTypes = new Class[0];
         Object[] args = new Object[0];
         // The no-argument BaseChangeConsumer.init is invoked reflectively, after both injections
         // and before connect.
         Reflections.invokeMethod(BaseChangeConsumer.class, "init", paramTypes, consumer, args);
         consumer.connect();
         return consumer;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Because doCreate rethrows everything unchecked, a RuntimeException passes through here
    * unchanged, any other Exception is wrapped in a CreationException, and an Error escapes
    * uncaught.
    */
   public RocketMqChangeConsumer create(CreationalContext context) {
      try {
         return this.doCreate(context);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new CreationException(e);
         }
      }
   }

   public RocketMqChangeConsumer get(CreationalContext context) {
      RocketMqChangeConsumer consumer = this.create(context);
      // The consumer is added to the parent context, so releasing that context later destroys this
      // consumer.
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
      return RocketMqChangeConsumer.class;
   }

   public String getName() {
      return "rocketmq";
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Identity gives true, and null or a non-InjectableBean gives false; any other bean is equal
    * only if its getIdentifier returns this same string.
    */
   public boolean equals(Object other) {
      boolean result = false;
      if (this != other) {
         if (other == null) {
            return false;
         }

         if (other instanceof InjectableBean) {
            result = "a41f79b0b0474236b0e5c68ada287a2e91f18503".equals(((InjectableBean)other).getIdentifier());
         }
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Constant, so all objects that equals treats as equal share one hash code.
    */
   public int hashCode() {
      return -616519321;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
