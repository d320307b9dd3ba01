/*
 * Stand-in for Azure Event Hubs (Azure cannot be had here). An AMQP 1.0 peer on proton-j, as the Event Hubs emulator is
 * reached: plain AMQP, SASL ANONYMOUS, a connection string `Endpoint=sb://localhost:<port>;...;UseDevelopmentEmulator=true`.
 * It accepts the token put on $cbs, answers a hub properties read on $management (one partition, "0"), accepts the events
 * sent to a hub, single or batched, and keeps their bodies per hub. It stores nothing on disk and serves no receivers.
 * Start it by hand: EventHubsServer [port, default 5672]; it prints each event it receives.
 */
package io.debezium.stubs.eventhubs;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.qpid.proton.Proton;
import org.apache.qpid.proton.amqp.Binary;
import org.apache.qpid.proton.amqp.UnsignedLong;
import org.apache.qpid.proton.amqp.messaging.Accepted;
import org.apache.qpid.proton.amqp.messaging.AmqpValue;
import org.apache.qpid.proton.amqp.messaging.ApplicationProperties;
import org.apache.qpid.proton.amqp.messaging.Data;
import org.apache.qpid.proton.codec.AMQPDefinedTypes;
import org.apache.qpid.proton.codec.DecoderImpl;
import org.apache.qpid.proton.codec.EncoderImpl;
import org.apache.qpid.proton.engine.BaseHandler;
import org.apache.qpid.proton.engine.Delivery;
import org.apache.qpid.proton.engine.EndpointState;
import org.apache.qpid.proton.engine.Event;
import org.apache.qpid.proton.engine.Link;
import org.apache.qpid.proton.engine.Receiver;
import org.apache.qpid.proton.engine.Sender;
import org.apache.qpid.proton.message.Message;
import org.apache.qpid.proton.reactor.Reactor;

public class EventHubsServer extends BaseHandler {

    private static final int BATCH_FORMAT = 0x80013700;

    private final Map<String, List<String>> hubs = new ConcurrentHashMap<>();

    public EventHubsServer(int port) throws IOException {
        Reactor reactor = Proton.reactor();
        reactor.acceptor("0.0.0.0", port, this);
        Thread thread = new Thread(reactor::run, "eventhubs-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The bodies of the events sent to a hub so far, in order.
     */
    public List<String> events(String hub) {
        return hubs.computeIfAbsent(hub, h -> new CopyOnWriteArrayList<>());
    }

    protected void received(String hub, String event) {
        events(hub).add(event);
    }

    @Override
    public void onConnectionRemoteOpen(Event e) {
        e.getConnection().setContainer("eventhubs-stand-in");
        e.getConnection().open();
    }

    @Override
    public void onSessionRemoteOpen(Event e) {
        e.getSession().open();
    }

    @Override
    public void onLinkRemoteOpen(Event e) {
        Link link = e.getLink();
        link.setSource(link.getRemoteSource());
        link.setTarget(link.getRemoteTarget());
        link.setMaxMessageSize(UnsignedLong.valueOf(1024 * 1024));
        link.open();
        if (link instanceof Receiver receiver) {
            receiver.flow(100);
        }
    }

    @Override
    public void onDelivery(Event e) {
        Delivery delivery = e.getDelivery();
        if (!(e.getLink() instanceof Receiver receiver) || delivery.isPartial()) {
            return;
        }
        byte[] bytes = new byte[delivery.pending()];
        receiver.recv(bytes, 0, bytes.length);
        receiver.advance();
        delivery.disposition(Accepted.getInstance());
        delivery.settle();
        receiver.flow(1);

        String address = receiver.getRemoteTarget().getAddress();
        if (address.startsWith("$")) {
            Message request = Message.Factory.create();
            request.decode(bytes, 0, bytes.length);
            reply(receiver, request);
        }
        else {
            // Only the hub name is kept from the address, so events sent to any partition of a hub
            // end up in one list. Event Hubs keeps each partition apart.
            String hub = address.split("/")[0];
            events(delivery, bytes).forEach(event -> received(hub, event));
        }
    }

    /**
     * Answers a request to $cbs (put-token) or $management (hub properties) on the link the client reads replies from.
     */
    private void reply(Receiver requests, Message request) {
        Message response = Message.Factory.create();
        response.setCorrelationId(request.getMessageId());
        // Every $cbs and $management request gets status 200 whatever token it carries. Event Hubs
        // checks the token it is given and can refuse it.
        response.setApplicationProperties(new ApplicationProperties(Map.of("status-code", 200, "status-description", "OK")));
        if (requests.getRemoteTarget().getAddress().equals("$management")) {
            String hub = (String) request.getApplicationProperties().getValue().get("name");
            response.setBody(new AmqpValue(Map.of("name", hub, "created_at", new Date(), "partition_ids", new String[]{ "0" })));
        }
        Link link = requests.getSession().getConnection().linkHead(EnumSet.of(EndpointState.ACTIVE), EnumSet.of(EndpointState.ACTIVE));
        while (!(link instanceof Sender && request.getReplyTo().equals(link.getRemoteTarget().getAddress()))) {
            link = link.next(EnumSet.of(EndpointState.ACTIVE), EnumSet.of(EndpointState.ACTIVE));
        }
        byte[] buffer = new byte[64 * 1024];
        int size = response.encode(buffer, 0, buffer.length);
        Sender sender = (Sender) link;
        Delivery delivery = sender.delivery(String.valueOf(System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        sender.send(buffer, 0, size);
        sender.advance();
        delivery.settle();
    }

    /**
     * The event bodies of a message: a batch carries each event as an encoded message in a data section of its own.
     */
    private List<String> events(Delivery delivery, byte[] bytes) {
        List<String> events = new ArrayList<>();
        if (delivery.getMessageFormat() != BATCH_FORMAT) {
            events.add(body(bytes, 0, bytes.length));
            return events;
        }
        DecoderImpl decoder = new DecoderImpl();
        AMQPDefinedTypes.registerAllTypes(decoder, new EncoderImpl(decoder));
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        decoder.setByteBuffer(buffer);
        while (buffer.hasRemaining()) {
            if (decoder.readObject() instanceof Data data) {
                Binary event = data.getValue();
                events.add(body(event.getArray(), event.getArrayOffset(), event.getLength()));
            }
        }
        return events;
    }

    private static String body(byte[] bytes, int offset, int length) {
        Message message = Message.Factory.create();
        message.decode(bytes, offset, length);
        Binary body = ((Data) message.getBody()).getValue();
        return new String(body.getArray(), body.getArrayOffset(), body.getLength(), StandardCharsets.UTF_8);
    }

    @Override
    public void onLinkRemoteClose(Event e) {
        e.getLink().close();
    }

    @Override
    public void onSessionRemoteClose(Event e) {
        e.getSession().close();
    }

    @Override
    public void onConnectionRemoteClose(Event e) {
        e.getConnection().close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5672;
        new EventHubsServer(port) {
            @Override
            protected void received(String hub, String event) {
                super.received(hub, event);
                System.out.printf("%s: %s%n", hub, event);
            }
        };
        System.out.printf("Event Hubs stand-in on port %d: Endpoint=sb://localhost:%d;SharedAccessKeyName=any;SharedAccessKey=any;"
                + "UseDevelopmentEmulator=true%n", port, port);
        Thread.currentThread().join();
    }
}
