/*
 * Registers PubSubChangeConsumer with the Quarkus ArC container under the name "pubsub", and
 * builds, injects, starts and tears down its instances. The constructor wraps each configuration
 * supplier it receives in a provider bound to one field of the consumer. It also builds two
 * Instance providers, for the custom stream name mapper and the publisher builder, and keeps all
 * of them as FixedValueSupplier fields. create and get read those suppliers in a fixed order,
 * assign the consumer's fields, then call BaseChangeConsumer.init and connect. destroy closes the
 * consumer and releases whatever its creational context collected during injection.
 */
package io.debezium.server.pubsub;

import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder_ArcAnnotationLiteral;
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
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;
import org.jboss.logging.Logger;

/**
 * Implements InjectableBean so the container can create, destroy and match this bean; the Supplier
 * side lets registration code obtain the bean object itself through get().
 */
public class PubSubChangeConsumer_Bean
    implements InjectableBean,
               Supplier
{
    private final Set qualifiers;

    /**
     * Each Supplier field holds a FixedValueSupplier that returns the same injection-point
     * provider on every call; doCreate reads it and casts it to InjectableReferenceProvider.
     */
    private final Supplier customPublisherBuilderSupplier;

    private final Supplier addressSupplier;

    private final Supplier streamNameMapperSupplier;

    /**
     * Bean types that injection points may request and still resolve to this bean; filled once at
     * the end of the constructor.
     */
    private final Set types;

    /**
     * The suppliers from here down each feed one configuration-backed field, in the same order
     * their wrapping appears in the constructor and their reads appear in doCreate.
     */
    private final Supplier flowControlEnabledSupplier;

    private final Supplier initialRetryDelaySupplier;

    private final Supplier initialRpcTimeoutSupplier;

    private final Supplier maxBufferBytesSupplier;

    private final Supplier maxBufferSizeSupplier;

    private final Supplier maxDelayThresholdMsSupplier;

    private final Supplier maxOutstandingMessagesSupplier;

    private final Supplier maxOutstandingRequestBytesSupplier;

    private final Supplier maxRequestTimeoutMsSupplier;

    private final Supplier maxRetryDelaySupplier;

    private final Supplier maxTotalTimeoutMsSupplier;

    private final Supplier nullKeySupplier;

    private final Supplier orderingEnabledSupplier;

    private final Supplier retryDelayMultiplierSupplier;

    private final Supplier rpcTimeoutMultiplierSupplier;

    private final Supplier waitMessageDeliveryTimeoutSupplier;

    /**
     * Takes one raw supplier per configuration-backed field of the consumer; the stream name
     * mapper and publisher builder have no parameter because their providers are built here from
     * InstanceProvider. Any failure, checked or not, leaves the constructor through rethrow
     * without being wrapped.
     */
    public PubSubChangeConsumer_Bean(Supplier addressSupplier, Supplier flowControlEnabledSupplier, Supplier initialRetryDelaySupplier, Supplier initialRpcTimeoutSupplier, Supplier maxBufferBytesSupplier, Supplier maxBufferSizeSupplier, Supplier maxDelayThresholdMsSupplier, Supplier maxOutstandingMessagesSupplier, Supplier maxOutstandingRequestBytesSupplier, Supplier maxRequestTimeoutMsSupplier, Supplier maxRetryDelaySupplier, Supplier maxTotalTimeoutMsSupplier, Supplier nullKeySupplier, Supplier orderingEnabledSupplier, Supplier retryDelayMultiplierSupplier, Supplier rpcTimeoutMultiplierSupplier, Supplier waitMessageDeliveryTimeoutSupplier) {
        try {
            // Class loader used only for the bean type lookups at the end; the earlier
            // Class.forName calls ask the thread for the context loader again each time.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // Only the default qualifiers apply to the Instance<StreamNameMapper> point, so any
            // StreamNameMapper bean without extra qualifiers can be selected.
            Set ipQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            // Loads the class with initialize set to false, so resolving the type runs no static
            // initialisers of StreamNameMapper.
            Type ipType0 = (Type) Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader());
            Class ipRawType = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
            // Builds the generic type Instance<StreamNameMapper> so the provider can match beans
            // by their type argument and not only by the raw Instance class.
            ParameterizedTypeImpl ipType = new ParameterizedTypeImpl(ipRawType, new Type[]{ipType0});
            HashSet ipInjectionQualifiers = new HashSet();
            InjectLiteral ipAnnotationLiteral = InjectLiteral.INSTANCE;
            ipInjectionQualifiers.add(ipAnnotationLiteral);
            // The field is looked up on BaseChangeConsumer, not on PubSubChangeConsumer, because
            // that is where customStreamNameMapper is declared; the same class is named again when
            // doCreate writes it.
            Field ipJavaMember = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
            // The -1 position marks a field rather than a method or constructor parameter; the
            // same value is passed for every injection point in this constructor.
            InstanceProvider ip = new InstanceProvider(
                ipType,
                ipQualifiers,
                this,
                ipInjectionQualifiers,
                ipJavaMember,
                -1,
                false);
            // Wrapped once here so every doCreate call reuses the same provider instead of
            // building a new one per instance.
            this.streamNameMapperSupplier = new FixedValueSupplier(ip);
            // Qualifiers used to resolve the value: only the ConfigProperty literal for the
            // address key.
            Set ipQualifiers0 = new HashSet();
            // The default here is the library's unconfigured-value marker, not a concrete address,
            // which fits the field being an Optional that can carry no value.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral0 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.address","org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            ipQualifiers0.add(ipAnnotationLiteral0);
            // Injection qualifiers are the full annotation set on the field, so they hold the same
            // ConfigProperty literal plus @Inject; they are kept apart from the resolution
            // qualifiers above.
            Set ipInjectionQualifiers0 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral1 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.address","org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            ipInjectionQualifiers0.add(ipAnnotationLiteral1);
            InjectLiteral ipAnnotationLiteral2 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers0.add(ipAnnotationLiteral2);
            Field ipJavaMember0 = Reflections.findField(PubSubChangeConsumer.class, "address");
            Type ipType01 = (Type) String.class;
            // Optional<String> is built as a parameterized type so the provider reports the
            // field's real generic type, matching the cast in doCreate.
            ParameterizedTypeImpl ipType1 = new ParameterizedTypeImpl((Type) Optional.class, new Type[]{ipType01});
            // Unlike InstanceProvider, this provider takes the incoming addressSupplier, so the
            // configuration value comes from the caller while the type, qualifiers and field
            // describe the current injection point.
            CurrentInjectionPointProvider ip0 = new CurrentInjectionPointProvider(
                this,
                addressSupplier,
                ipType1,
                ipQualifiers0,
                ipInjectionQualifiers0,
                ipJavaMember0,
                -1,
                false);
            this.addressSupplier = new FixedValueSupplier(ip0);
            Set ipQualifiers1 = new HashSet();
            // The CustomConsumerBuilder qualifier appears in both the resolution set and the
            // injection set, so only beans carrying that qualifier are offered through the
            // customPublisherBuilder Instance.
            CustomConsumerBuilder_ArcAnnotationLiteral ipAnnotationLiteral3 = CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE;
            ipQualifiers1.add(ipAnnotationLiteral3);
            // The nested PublisherBuilder type is named with the $ binary form that Class.forName
            // needs; the dotted source form would fail to load.
            Type ipType02 = (Type) Class.forName("io.debezium.server.pubsub.PubSubChangeConsumer$PublisherBuilder", false, Thread.currentThread().getContextClassLoader());
            Class ipRawType0 = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl ipType3 = new ParameterizedTypeImpl(ipRawType0, new Type[]{ipType02});
            HashSet ipInjectionQualifiers1 = new HashSet();
            CustomConsumerBuilder_ArcAnnotationLiteral ipAnnotationLiteral4 = CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE;
            ipInjectionQualifiers1.add(ipAnnotationLiteral4);
            InjectLiteral ipAnnotationLiteral5 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers1.add(ipAnnotationLiteral5);
            Field ipJavaMember1 = Reflections.findField(PubSubChangeConsumer.class, "customPublisherBuilder");
            InstanceProvider ip1 = new InstanceProvider(
                ipType3,
                ipQualifiers1,
                this,
                ipInjectionQualifiers1,
                ipJavaMember1,
                -1,
                false);
            this.customPublisherBuilderSupplier = new FixedValueSupplier(ip1);
            Set ipQualifiers2 = new HashSet();
            // Default "false": when the property is unset the configuration lookup uses that
            // string, read as the primitive boolean type given below.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral6 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.enabled","false");
            ipQualifiers2.add(ipAnnotationLiteral6);
            Set ipInjectionQualifiers2 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral7 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.enabled","false");
            ipInjectionQualifiers2.add(ipAnnotationLiteral7);
            InjectLiteral ipAnnotationLiteral8 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers2.add(ipAnnotationLiteral8);
            Field ipJavaMember2 = Reflections.findField(PubSubChangeConsumer.class, "flowControlEnabled");
            // boolean.class, not Boolean.class, matches the primitive field; doCreate therefore
            // has to replace a null value before unboxing.
            Class ipType03 = (Class) boolean.class;
            CurrentInjectionPointProvider ip2 = new CurrentInjectionPointProvider(
                this,
                flowControlEnabledSupplier,
                ipType03,
                ipQualifiers2,
                ipInjectionQualifiers2,
                ipJavaMember2,
                -1,
                false);
            this.flowControlEnabledSupplier = new FixedValueSupplier(ip2);
            Set ipQualifiers3 = new HashSet();
            // Default "5" becomes Integer 5 for initialRetryDelay when the property is unset; the
            // key's suffix names milliseconds.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral9 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.initial.delay.ms","5");
            ipQualifiers3.add(ipAnnotationLiteral9);
            Set ipInjectionQualifiers3 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral10 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.initial.delay.ms","5");
            ipInjectionQualifiers3.add(ipAnnotationLiteral10);
            InjectLiteral ipAnnotationLiteral11 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers3.add(ipAnnotationLiteral11);
            Field ipJavaMember3 = Reflections.findField(PubSubChangeConsumer.class, "initialRetryDelay");
            // A boxed Integer field, so unlike the boolean fields a null from the provider is
            // stored as-is by doCreate.
            Class ipType04 = (Class) Integer.class;
            CurrentInjectionPointProvider ip3 = new CurrentInjectionPointProvider(
                this,
                initialRetryDelaySupplier,
                ipType04,
                ipQualifiers3,
                ipInjectionQualifiers3,
                ipJavaMember3,
                -1,
                false);
            this.initialRetryDelaySupplier = new FixedValueSupplier(ip3);
            Set ipQualifiers4 = new HashSet();
            // Default "10000" becomes Integer 10000 for initialRpcTimeout.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral12 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.initial.rpc.timeout.ms","10000");
            ipQualifiers4.add(ipAnnotationLiteral12);
            Set ipInjectionQualifiers4 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral13 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.initial.rpc.timeout.ms","10000");
            ipInjectionQualifiers4.add(ipAnnotationLiteral13);
            InjectLiteral ipAnnotationLiteral14 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers4.add(ipAnnotationLiteral14);
            Field ipJavaMember4 = Reflections.findField(PubSubChangeConsumer.class, "initialRpcTimeout");
            Class ipType05 = (Class) Integer.class;
            CurrentInjectionPointProvider ip4 = new CurrentInjectionPointProvider(
                this,
                initialRpcTimeoutSupplier,
                ipType05,
                ipQualifiers4,
                ipInjectionQualifiers4,
                ipJavaMember4,
                -1,
                false);
            this.initialRpcTimeoutSupplier = new FixedValueSupplier(ip4);
            Set ipQualifiers5 = new HashSet();
            // Default "10000000" becomes Long 10000000 for maxBufferBytes; the key names it a
            // batch request byte threshold.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral15 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.request.byte.threshold","10000000");
            ipQualifiers5.add(ipAnnotationLiteral15);
            Set ipInjectionQualifiers5 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral16 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.request.byte.threshold","10000000");
            ipInjectionQualifiers5.add(ipAnnotationLiteral16);
            InjectLiteral ipAnnotationLiteral17 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers5.add(ipAnnotationLiteral17);
            Field ipJavaMember5 = Reflections.findField(PubSubChangeConsumer.class, "maxBufferBytes");
            // Long type, so the default must parse as a long; the property key and the field name
            // differ, and only the field name is used to find the Field.
            Class ipType06 = (Class) Long.class;
            CurrentInjectionPointProvider ip5 = new CurrentInjectionPointProvider(
                this,
                maxBufferBytesSupplier,
                ipType06,
                ipQualifiers5,
                ipInjectionQualifiers5,
                ipJavaMember5,
                -1,
                false);
            this.maxBufferBytesSupplier = new FixedValueSupplier(ip5);
            Set ipQualifiers6 = new HashSet();
            // Default "100" becomes Long 100 for maxBufferSize, taken from the batch element count
            // key.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral18 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.element.count.threshold","100");
            ipQualifiers6.add(ipAnnotationLiteral18);
            Set ipInjectionQualifiers6 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral19 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.element.count.threshold","100");
            ipInjectionQualifiers6.add(ipAnnotationLiteral19);
            InjectLiteral ipAnnotationLiteral20 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers6.add(ipAnnotationLiteral20);
            Field ipJavaMember6 = Reflections.findField(PubSubChangeConsumer.class, "maxBufferSize");
            Class ipType07 = (Class) Long.class;
            CurrentInjectionPointProvider ip6 = new CurrentInjectionPointProvider(
                this,
                maxBufferSizeSupplier,
                ipType07,
                ipQualifiers6,
                ipInjectionQualifiers6,
                ipJavaMember6,
                -1,
                false);
            this.maxBufferSizeSupplier = new FixedValueSupplier(ip6);
            Set ipQualifiers7 = new HashSet();
            // Default "100" here becomes Integer 100, because the field type below is Integer,
            // unlike the Long 100 used for maxBufferSize.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral21 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.delay.threshold.ms","100");
            ipQualifiers7.add(ipAnnotationLiteral21);
            Set ipInjectionQualifiers7 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral22 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.batch.delay.threshold.ms","100");
            ipInjectionQualifiers7.add(ipAnnotationLiteral22);
            InjectLiteral ipAnnotationLiteral23 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers7.add(ipAnnotationLiteral23);
            Field ipJavaMember7 = Reflections.findField(PubSubChangeConsumer.class, "maxDelayThresholdMs");
            Class ipType08 = (Class) Integer.class;
            CurrentInjectionPointProvider ip7 = new CurrentInjectionPointProvider(
                this,
                maxDelayThresholdMsSupplier,
                ipType08,
                ipQualifiers7,
                ipInjectionQualifiers7,
                ipJavaMember7,
                -1,
                false);
            this.maxDelayThresholdMsSupplier = new FixedValueSupplier(ip7);
            Set ipQualifiers8 = new HashSet();
            // The default string equals Long.MAX_VALUE, the largest value the Long field can hold;
            // any larger configured number would not fit the type.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral24 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.max.outstanding.messages","9223372036854775807");
            ipQualifiers8.add(ipAnnotationLiteral24);
            Set ipInjectionQualifiers8 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral25 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.max.outstanding.messages","9223372036854775807");
            ipInjectionQualifiers8.add(ipAnnotationLiteral25);
            InjectLiteral ipAnnotationLiteral26 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers8.add(ipAnnotationLiteral26);
            Field ipJavaMember8 = Reflections.findField(PubSubChangeConsumer.class, "maxOutstandingMessages");
            Class ipType09 = (Class) Long.class;
            CurrentInjectionPointProvider ip8 = new CurrentInjectionPointProvider(
                this,
                maxOutstandingMessagesSupplier,
                ipType09,
                ipQualifiers8,
                ipInjectionQualifiers8,
                ipJavaMember8,
                -1,
                false);
            this.maxOutstandingMessagesSupplier = new FixedValueSupplier(ip8);
            Set ipQualifiers9 = new HashSet();
            // Same Long.MAX_VALUE default as the outstanding message count, here for
            // maxOutstandingRequestBytes.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral27 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.max.outstanding.bytes","9223372036854775807");
            ipQualifiers9.add(ipAnnotationLiteral27);
            Set ipInjectionQualifiers9 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral28 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.flowcontrol.max.outstanding.bytes","9223372036854775807");
            ipInjectionQualifiers9.add(ipAnnotationLiteral28);
            InjectLiteral ipAnnotationLiteral29 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers9.add(ipAnnotationLiteral29);
            Field ipJavaMember9 = Reflections.findField(PubSubChangeConsumer.class, "maxOutstandingRequestBytes");
            Class ipType010 = (Class) Long.class;
            CurrentInjectionPointProvider ip9 = new CurrentInjectionPointProvider(
                this,
                maxOutstandingRequestBytesSupplier,
                ipType010,
                ipQualifiers9,
                ipInjectionQualifiers9,
                ipJavaMember9,
                -1,
                false);
            this.maxOutstandingRequestBytesSupplier = new FixedValueSupplier(ip9);
            Set ipQualifiers10 = new HashSet();
            // Default "10000" becomes Integer 10000 for maxRequestTimeoutMs, read from the max rpc
            // timeout key.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral30 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.max.rpc.timeout.ms","10000");
            ipQualifiers10.add(ipAnnotationLiteral30);
            Set ipInjectionQualifiers10 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral31 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.max.rpc.timeout.ms","10000");
            ipInjectionQualifiers10.add(ipAnnotationLiteral31);
            InjectLiteral ipAnnotationLiteral32 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers10.add(ipAnnotationLiteral32);
            Field ipJavaMember10 = Reflections.findField(PubSubChangeConsumer.class, "maxRequestTimeoutMs");
            Class ipType011 = (Class) Integer.class;
            CurrentInjectionPointProvider ip10 = new CurrentInjectionPointProvider(
                this,
                maxRequestTimeoutMsSupplier,
                ipType011,
                ipQualifiers10,
                ipInjectionQualifiers10,
                ipJavaMember10,
                -1,
                false);
            this.maxRequestTimeoutMsSupplier = new FixedValueSupplier(ip10);
            Set ipQualifiers11 = new HashSet();
            // Long.MAX_VALUE default for maxRetryDelay; the field is Long, so this value fits
            // while an Integer field would reject it.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral33 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.max.delay.ms","9223372036854775807");
            ipQualifiers11.add(ipAnnotationLiteral33);
            Set ipInjectionQualifiers11 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral34 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.max.delay.ms","9223372036854775807");
            ipInjectionQualifiers11.add(ipAnnotationLiteral34);
            InjectLiteral ipAnnotationLiteral35 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers11.add(ipAnnotationLiteral35);
            Field ipJavaMember11 = Reflections.findField(PubSubChangeConsumer.class, "maxRetryDelay");
            Class ipType012 = (Class) Long.class;
            CurrentInjectionPointProvider ip11 = new CurrentInjectionPointProvider(
                this,
                maxRetryDelaySupplier,
                ipType012,
                ipQualifiers11,
                ipInjectionQualifiers11,
                ipJavaMember11,
                -1,
                false);
            this.maxRetryDelaySupplier = new FixedValueSupplier(ip11);
            Set ipQualifiers12 = new HashSet();
            // Default "60000" becomes Integer 60000 for maxTotalTimeoutMs.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral36 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.total.timeout.ms","60000");
            ipQualifiers12.add(ipAnnotationLiteral36);
            Set ipInjectionQualifiers12 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral37 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.total.timeout.ms","60000");
            ipInjectionQualifiers12.add(ipAnnotationLiteral37);
            InjectLiteral ipAnnotationLiteral38 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers12.add(ipAnnotationLiteral38);
            Field ipJavaMember12 = Reflections.findField(PubSubChangeConsumer.class, "maxTotalTimeoutMs");
            Class ipType013 = (Class) Integer.class;
            CurrentInjectionPointProvider ip12 = new CurrentInjectionPointProvider(
                this,
                maxTotalTimeoutMsSupplier,
                ipType013,
                ipQualifiers12,
                ipInjectionQualifiers12,
                ipJavaMember12,
                -1,
                false);
            this.maxTotalTimeoutMsSupplier = new FixedValueSupplier(ip12);
            Set ipQualifiers13 = new HashSet();
            // Default string "default" is injected into nullKey when the property is unset.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral39 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.null.key","default");
            ipQualifiers13.add(ipAnnotationLiteral39);
            Set ipInjectionQualifiers13 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral40 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.null.key","default");
            ipInjectionQualifiers13.add(ipAnnotationLiteral40);
            InjectLiteral ipAnnotationLiteral41 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers13.add(ipAnnotationLiteral41);
            Field ipJavaMember13 = Reflections.findField(PubSubChangeConsumer.class, "nullKey");
            Class ipType014 = (Class) String.class;
            CurrentInjectionPointProvider ip13 = new CurrentInjectionPointProvider(
                this,
                nullKeySupplier,
                ipType014,
                ipQualifiers13,
                ipInjectionQualifiers13,
                ipJavaMember13,
                -1,
                false);
            this.nullKeySupplier = new FixedValueSupplier(ip13);
            Set ipQualifiers14 = new HashSet();
            // Default "true" for orderingEnabled; the null fallback in doCreate is a separate
            // path, used only when the provider itself returns null.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral42 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.ordering.enabled","true");
            ipQualifiers14.add(ipAnnotationLiteral42);
            Set ipInjectionQualifiers14 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral43 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.ordering.enabled","true");
            ipInjectionQualifiers14.add(ipAnnotationLiteral43);
            InjectLiteral ipAnnotationLiteral44 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers14.add(ipAnnotationLiteral44);
            Field ipJavaMember14 = Reflections.findField(PubSubChangeConsumer.class, "orderingEnabled");
            // Primitive boolean again, so doCreate substitutes false for a null value before the
            // unboxing cast.
            Class ipType015 = (Class) boolean.class;
            CurrentInjectionPointProvider ip14 = new CurrentInjectionPointProvider(
                this,
                orderingEnabledSupplier,
                ipType015,
                ipQualifiers14,
                ipInjectionQualifiers14,
                ipJavaMember14,
                -1,
                false);
            this.orderingEnabledSupplier = new FixedValueSupplier(ip14);
            Set ipQualifiers15 = new HashSet();
            // Default "2.0" becomes Double 2.0 for retryDelayMultiplier.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral45 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.delay.multiplier","2.0");
            ipQualifiers15.add(ipAnnotationLiteral45);
            Set ipInjectionQualifiers15 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral46 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.delay.multiplier","2.0");
            ipInjectionQualifiers15.add(ipAnnotationLiteral46);
            InjectLiteral ipAnnotationLiteral47 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers15.add(ipAnnotationLiteral47);
            Field ipJavaMember15 = Reflections.findField(PubSubChangeConsumer.class, "retryDelayMultiplier");
            Class ipType016 = (Class) Double.class;
            CurrentInjectionPointProvider ip15 = new CurrentInjectionPointProvider(
                this,
                retryDelayMultiplierSupplier,
                ipType016,
                ipQualifiers15,
                ipInjectionQualifiers15,
                ipJavaMember15,
                -1,
                false);
            this.retryDelayMultiplierSupplier = new FixedValueSupplier(ip15);
            Set ipQualifiers16 = new HashSet();
            // Default "2.0" becomes Double 2.0 for rpcTimeoutMultiplier.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral48 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.rpc.timeout.multiplier","2.0");
            ipQualifiers16.add(ipAnnotationLiteral48);
            Set ipInjectionQualifiers16 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral49 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.retry.rpc.timeout.multiplier","2.0");
            ipInjectionQualifiers16.add(ipAnnotationLiteral49);
            InjectLiteral ipAnnotationLiteral50 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers16.add(ipAnnotationLiteral50);
            Field ipJavaMember16 = Reflections.findField(PubSubChangeConsumer.class, "rpcTimeoutMultiplier");
            Class ipType017 = (Class) Double.class;
            CurrentInjectionPointProvider ip16 = new CurrentInjectionPointProvider(
                this,
                rpcTimeoutMultiplierSupplier,
                ipType017,
                ipQualifiers16,
                ipInjectionQualifiers16,
                ipJavaMember16,
                -1,
                false);
            this.rpcTimeoutMultiplierSupplier = new FixedValueSupplier(ip16);
            Set ipQualifiers17 = new HashSet();
            // Default "30000" becomes Integer 30000 for waitMessageDeliveryTimeout; the key's
            // suffix names milliseconds.
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral51 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.wait.message.delivery.timeout.ms","30000");
            ipQualifiers17.add(ipAnnotationLiteral51);
            Set ipInjectionQualifiers17 = new HashSet();
            ConfigProperty_ArcAnnotationLiteral ipAnnotationLiteral52 = new ConfigProperty_ArcAnnotationLiteral("debezium.sink.pubsub.wait.message.delivery.timeout.ms","30000");
            ipInjectionQualifiers17.add(ipAnnotationLiteral52);
            InjectLiteral ipAnnotationLiteral53 = InjectLiteral.INSTANCE;
            ipInjectionQualifiers17.add(ipAnnotationLiteral53);
            Field ipJavaMember17 = Reflections.findField(PubSubChangeConsumer.class, "waitMessageDeliveryTimeout");
            Class ipType018 = (Class) Integer.class;
            CurrentInjectionPointProvider ip17 = new CurrentInjectionPointProvider(
                this,
                waitMessageDeliveryTimeoutSupplier,
                ipType018,
                ipQualifiers17,
                ipInjectionQualifiers17,
                ipJavaMember17,
                -1,
                false);
            this.waitMessageDeliveryTimeoutSupplier = new FixedValueSupplier(ip17);
            // Four bean types: the consumer class,
            // DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>>, Object and
            // BaseChangeConsumer. The generic ChangeConsumer type is built as nested
            // ParameterizedTypeImpl so that typed lookups match it.
            this.types = Sets.of(Class.forName("io.debezium.server.pubsub.PubSubChangeConsumer", false, cl), new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, cl), new Type[]{new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, cl), new Type[]{Object.class, Object.class})}), Object.class, Class.forName("io.debezium.server.BaseChangeConsumer", false, cl));
            // The Named literal "pubsub" must match getName, since both describe the same bean
            // name.
            this.qualifiers = Sets.of(Default.Literal.INSTANCE, Any.Literal.INSTANCE, new Named_ArcAnnotationLiteral("pubsub"));
        } catch (Throwable t) {
            // rethrow passes the original Throwable on unchanged, so a ClassNotFoundException from
            // a lookup above leaves the constructor as itself and is not wrapped.
            throw rethrow(t);
        }
        
    }

    /**
     * Fixed identifier that equals compares against; changing it changes which beans count as
     * equal to this one.
     */
    public String getIdentifier() {
        return "4d934dd7c1d9d75c034302849b253c82149e0f42";
    }

    /**
     * Satisfies Supplier by handing out the bean definition itself, not a consumer instance;
     * consumer instances come only from get(CreationalContext).
     */
    public Object get() {
        return this;
    }

    /**
     * close runs before context.release, so the consumer can still use its injected dependents
     * while closing. Unwrapping first makes close act on the real instance rather than on a client
     * proxy.
     */
    private void doDestroy(PubSubChangeConsumer consumer, CreationalContext context) {
        PubSubChangeConsumer instance = ClientProxy.unwrap(consumer);
        instance.close();
        // Release the dependent objects injected into fields
        context.release();
    }

    /**
     * Never lets an exception escape: any Throwable from close or release is logged and then
     * dropped.
     */
    public void destroy(PubSubChangeConsumer consumer, CreationalContext context) {
        try {
            doDestroy(consumer, context);
        } catch (Throwable e) {
            // With debug enabled the Throwable is passed to the logger so its stack trace is
            // printed; otherwise only the message plus the exception's toString is logged, still
            // at error level.
            Logger l = UncaughtExceptions.LOGGER;
            if (l.isDebugEnabled()) {
                l.error(("Error occurred while destroying instance of CLASS bean [types=[io.debezium.server.pubsub.PubSubChangeConsumer, io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"pubsub\")], target=io.debezium.server.pubsub.PubSubChangeConsumer]"), e);
            } else {
                l.error((("Error occurred while destroying instance of CLASS bean [types=[io.debezium.server.pubsub.PubSubChangeConsumer, io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"pubsub\")], target=io.debezium.server.pubsub.PubSubChangeConsumer]" + ": ") + e));
            }
        }
        
    }

    /**
     * Untyped entry point used by the container; a non-PubSubChangeConsumer argument fails the
     * cast with ClassCastException before any destroy logic runs.
     */
    public void destroy(Object consumer, CreationalContext context) {
        destroy((PubSubChangeConsumer) consumer, context);
    }

    /**
     * Builds one consumer in a fixed order: constructor, eighteen field injections, init, connect.
     * A failed injection stops the sequence, so init and connect never run on a half-filled
     * instance.
     */
    private PubSubChangeConsumer doCreate(CreationalContext context) {
        try {
            // bean instance
            PubSubChangeConsumer instance = new PubSubChangeConsumer();
            // Each injection follows the same pattern: fetch the provider, open a child creational
            // context under the caller's one so dependents it creates are released with this
            // consumer, obtain the value and store it.
            try {
                Object ipHandle = streamNameMapperSupplier.get();
                CreationalContextImpl ipCtx = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle), context);
                Object ipInstance = ((InjectableReferenceProvider) ipHandle).get(ipCtx);
                // customStreamNameMapper belongs to BaseChangeConsumer in another package, so it
                // is set reflectively instead of by direct assignment like the
                // PubSubChangeConsumer fields below.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", instance, ipInstance);
            } catch (RuntimeException e) {
                // Wrapping names the exact injection point in the message, while the original
                // exception stays attached as the cause.
                throw new RuntimeException(("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper"), ((Throwable) e));
            }
            try {
                Object ipHandle0 = addressSupplier.get();
                CreationalContextImpl ipCtx0 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle0), context);
                // Direct assignment works because address is reachable from this class's package;
                // the cast trusts the provider to return an Optional<String>.
                instance.address = ((Optional<String> ) ((InjectableReferenceProvider) ipHandle0).get(ipCtx0));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.util.Optional<java.lang.String> io.debezium.server.pubsub.PubSubChangeConsumer.address"), ((Throwable) e));
            }
            try {
                Object ipHandle1 = customPublisherBuilderSupplier.get();
                CreationalContextImpl ipCtx1 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle1), context);
                // Stores the Instance handle itself, not a resolved builder; resolving a
                // PublisherBuilder is left to whoever later reads the field.
                instance.customPublisherBuilder = ((Instance<PubSubChangeConsumer .PublisherBuilder> ) ((InjectableReferenceProvider) ipHandle1).get(ipCtx1));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.pubsub.PubSubChangeConsumer$PublisherBuilder> io.debezium.server.pubsub.PubSubChangeConsumer.customPublisherBuilder"), ((Throwable) e));
            }
            try {
                Object ipHandle2 = flowControlEnabledSupplier.get();
                CreationalContextImpl ipCtx2 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle2), context);
                Object ipInstance0 = ((InjectableReferenceProvider) ipHandle2).get(ipCtx2);
                // A null from the provider would throw NullPointerException when unboxed into the
                // primitive field, so it is turned into false first. For example, null gives
                // flowControlEnabled = false.
                if (ipInstance0 == null) {
                    ipInstance0 = false;
                }
                
                instance.flowControlEnabled = ((boolean) ipInstance0);
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting boolean io.debezium.server.pubsub.PubSubChangeConsumer.flowControlEnabled"), ((Throwable) e));
            }
            try {
                Object ipHandle3 = initialRetryDelaySupplier.get();
                CreationalContextImpl ipCtx3 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle3), context);
                // Boxed Integer, so a null from the provider is stored without substitution.
                instance.initialRetryDelay = ((Integer) ((InjectableReferenceProvider) ipHandle3).get(ipCtx3));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.initialRetryDelay"), ((Throwable) e));
            }
            try {
                Object ipHandle4 = initialRpcTimeoutSupplier.get();
                CreationalContextImpl ipCtx4 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle4), context);
                instance.initialRpcTimeout = ((Integer) ((InjectableReferenceProvider) ipHandle4).get(ipCtx4));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.initialRpcTimeout"), ((Throwable) e));
            }
            try {
                Object ipHandle5 = maxBufferBytesSupplier.get();
                CreationalContextImpl ipCtx5 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle5), context);
                // Cast to Long; if the provider returned an Integer here, a ClassCastException
                // would surface wrapped with this field's name.
                instance.maxBufferBytes = ((Long) ((InjectableReferenceProvider) ipHandle5).get(ipCtx5));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxBufferBytes"), ((Throwable) e));
            }
            try {
                Object ipHandle6 = maxBufferSizeSupplier.get();
                CreationalContextImpl ipCtx6 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle6), context);
                instance.maxBufferSize = ((Long) ((InjectableReferenceProvider) ipHandle6).get(ipCtx6));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxBufferSize"), ((Throwable) e));
            }
            try {
                Object ipHandle7 = maxDelayThresholdMsSupplier.get();
                CreationalContextImpl ipCtx7 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle7), context);
                instance.maxDelayThresholdMs = ((Integer) ((InjectableReferenceProvider) ipHandle7).get(ipCtx7));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.maxDelayThresholdMs"), ((Throwable) e));
            }
            try {
                Object ipHandle8 = maxOutstandingMessagesSupplier.get();
                CreationalContextImpl ipCtx8 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle8), context);
                // maxOutstandingMessages and maxOutstandingRequestBytes are Long fields whose
                // default is Long.MAX_VALUE, so even the default fits without overflow.
                instance.maxOutstandingMessages = ((Long) ((InjectableReferenceProvider) ipHandle8).get(ipCtx8));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxOutstandingMessages"), ((Throwable) e));
            }
            try {
                Object ipHandle9 = maxOutstandingRequestBytesSupplier.get();
                CreationalContextImpl ipCtx9 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle9), context);
                instance.maxOutstandingRequestBytes = ((Long) ((InjectableReferenceProvider) ipHandle9).get(ipCtx9));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxOutstandingRequestBytes"), ((Throwable) e));
            }
            try {
                Object ipHandle10 = maxRequestTimeoutMsSupplier.get();
                CreationalContextImpl ipCtx10 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle10), context);
                instance.maxRequestTimeoutMs = ((Integer) ((InjectableReferenceProvider) ipHandle10).get(ipCtx10));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.maxRequestTimeoutMs"), ((Throwable) e));
            }
            try {
                Object ipHandle11 = maxRetryDelaySupplier.get();
                CreationalContextImpl ipCtx11 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle11), context);
                instance.maxRetryDelay = ((Long) ((InjectableReferenceProvider) ipHandle11).get(ipCtx11));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Long io.debezium.server.pubsub.PubSubChangeConsumer.maxRetryDelay"), ((Throwable) e));
            }
            try {
                Object ipHandle12 = maxTotalTimeoutMsSupplier.get();
                CreationalContextImpl ipCtx12 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle12), context);
                instance.maxTotalTimeoutMs = ((Integer) ((InjectableReferenceProvider) ipHandle12).get(ipCtx12));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.maxTotalTimeoutMs"), ((Throwable) e));
            }
            try {
                Object ipHandle13 = nullKeySupplier.get();
                CreationalContextImpl ipCtx13 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle13), context);
                // A plain String cast; a null value would be stored as-is.
                instance.nullKey = ((String) ((InjectableReferenceProvider) ipHandle13).get(ipCtx13));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.String io.debezium.server.pubsub.PubSubChangeConsumer.nullKey"), ((Throwable) e));
            }
            try {
                Object ipHandle14 = orderingEnabledSupplier.get();
                CreationalContextImpl ipCtx14 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle14), context);
                Object ipInstance1 = ((InjectableReferenceProvider) ipHandle14).get(ipCtx14);
                // Same null-to-false substitution as flowControlEnabled, required because
                // orderingEnabled is a primitive boolean.
                if (ipInstance1 == null) {
                    ipInstance1 = false;
                }
                
                instance.orderingEnabled = ((boolean) ipInstance1);
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting boolean io.debezium.server.pubsub.PubSubChangeConsumer.orderingEnabled"), ((Throwable) e));
            }
            try {
                Object ipHandle15 = retryDelayMultiplierSupplier.get();
                CreationalContextImpl ipCtx15 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle15), context);
                // The multipliers are stored as Double; the defaults of 2.0 keep their fractional
                // form.
                instance.retryDelayMultiplier = ((Double) ((InjectableReferenceProvider) ipHandle15).get(ipCtx15));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Double io.debezium.server.pubsub.PubSubChangeConsumer.retryDelayMultiplier"), ((Throwable) e));
            }
            try {
                Object ipHandle16 = rpcTimeoutMultiplierSupplier.get();
                CreationalContextImpl ipCtx16 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle16), context);
                instance.rpcTimeoutMultiplier = ((Double) ((InjectableReferenceProvider) ipHandle16).get(ipCtx16));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Double io.debezium.server.pubsub.PubSubChangeConsumer.rpcTimeoutMultiplier"), ((Throwable) e));
            }
            try {
                Object ipHandle17 = waitMessageDeliveryTimeoutSupplier.get();
                CreationalContextImpl ipCtx17 = CreationalContextImpl.child(((InjectableReferenceProvider) ipHandle17), context);
                instance.waitMessageDeliveryTimeout = ((Integer) ((InjectableReferenceProvider) ipHandle17).get(ipCtx17));
            } catch (RuntimeException e) {
                throw new RuntimeException(("Error injecting java.lang.Integer io.debezium.server.pubsub.PubSubChangeConsumer.waitMessageDeliveryTimeout"), ((Throwable) e));
            }
            // init is called reflectively on BaseChangeConsumer and only after every field,
            // including the reflectively written mapper, has been set. connect follows once init
            // returns, so both see fully injected state.
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", new Class[]{}, instance, new Object[]{});
            instance.connect();
            // No container callbacks run after connect here; the returned instance is already
            // connected when create hands it back.
            return instance;
        } catch (Throwable t) {
            // Any checked exception from init or connect, which the reflective call may raise, is
            // rethrown unchanged here and then sorted in create.
            throw rethrow(t);
        }
    }

    /**
     * Runtime exceptions pass through as they are, while checked exceptions become
     * CreationException. An Error skips the inner catch and is rethrown unchanged by the outer
     * one.
     */
    public PubSubChangeConsumer create(CreationalContext context) {
        try {
            try {
                return doCreate(context);
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw ((RuntimeException) e);
                }
                throw new CreationException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
        
    }

    /**
     * Obtain the contextual instance.
     * 
     * @return the contextual instance
     */
    public PubSubChangeConsumer get(CreationalContext context) {
        // Each call builds a fresh consumer rather than returning a shared one.
        PubSubChangeConsumer instance = create(context);
        // Records the new instance in the parent creational context, so releasing that context
        // later also destroys this consumer through destroy.
        CreationalContextImpl.addDependencyToParent(this, instance, context);
        return instance;
    }

    /**
     * Returns the types.
     * 
     * @return the types
     */
    public Set getTypes() {
        // Returns the set built in the constructor; all calls share the same object.
        return types;
    }

    /**
     * Returns the qualifiers.
     * 
     * @return the qualifiers
     */
    public Set getQualifiers() {
        // Same set on every call, built once in the constructor.
        return qualifiers;
    }

    public Class getBeanClass() {
        // Reports the consumer class, not this bean class, as the bean class.
        return PubSubChangeConsumer.class;
    }

    public String getName() {
        // Must match the @Named("pubsub") literal in the qualifier set.
        return "pubsub";
    }

    public boolean isSuppressed() {
        // Always false, so this bean is never hidden from resolution.
        return false;
    }

    /**
     * Equality based on the identifier.
     * 
     * @param other
     * @return true if the other instance has the same identifier
     */
    public boolean equals(Object other) {
        // Order of checks: the same reference is equal; null is not; another InjectableBean is
        // equal only if it reports the identical identifier; anything else is not.
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    return "4d934dd7c1d9d75c034302849b253c82149e0f42".equals(((InjectableBean) other).getIdentifier());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // A fixed constant, so every instance of this class returns the same hash, which agrees
        // with equals among instances of this class.
        return 93260330;
    }

    public String toString() {
        return Beans.toString(this);
    }

    /**
     * Generic sneaky-throw: the cast to E disappears at runtime, so a checked Throwable is thrown
     * without being declared. The RuntimeException return type only lets callers write throw
     * rethrow(t) so the compiler sees the path end; the method never actually returns.
     */
    static private <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        throw ((E) t);
    }

}
