/*
 * Stand-in for an Apache Pulsar broker (a real one is too slow to resolve here). Built on the binary-protocol classes
 * that pulsar-client ships, it answers connect, partition metadata, lookup, producer, send (with receipt), close producer
 * and ping, and keeps each message sent, batched or not, per topic. It stores nothing on disk and serves no consumers.
 * Start it by hand: PulsarBroker [port, default 6650]; it prints each message it receives.
 */
package io.debezium.stubs.pulsar;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.pulsar.common.api.proto.CommandCloseProducer;
import org.apache.pulsar.common.api.proto.CommandConnect;
import org.apache.pulsar.common.api.proto.CommandLookupTopic;
import org.apache.pulsar.common.api.proto.CommandLookupTopicResponse;
import org.apache.pulsar.common.api.proto.CommandPartitionedTopicMetadata;
import org.apache.pulsar.common.api.proto.CommandPing;
import org.apache.pulsar.common.api.proto.CommandPong;
import org.apache.pulsar.common.api.proto.CommandProducer;
import org.apache.pulsar.common.api.proto.CommandSend;
import org.apache.pulsar.common.api.proto.MessageMetadata;
import org.apache.pulsar.common.api.proto.SingleMessageMetadata;
import org.apache.pulsar.common.protocol.Commands;
import org.apache.pulsar.common.protocol.PulsarDecoder;
import org.apache.pulsar.common.protocol.schema.SchemaVersion;
import org.apache.pulsar.shade.io.netty.bootstrap.ServerBootstrap;
import org.apache.pulsar.shade.io.netty.buffer.ByteBuf;
import org.apache.pulsar.shade.io.netty.channel.Channel;
import org.apache.pulsar.shade.io.netty.channel.ChannelHandlerContext;
import org.apache.pulsar.shade.io.netty.channel.ChannelInitializer;
import org.apache.pulsar.shade.io.netty.channel.EventLoopGroup;
import org.apache.pulsar.shade.io.netty.channel.nio.NioEventLoopGroup;
import org.apache.pulsar.shade.io.netty.channel.socket.SocketChannel;
import org.apache.pulsar.shade.io.netty.channel.socket.nio.NioServerSocketChannel;
import org.apache.pulsar.shade.io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * Accepts Pulsar client connections whose frames have their 4-byte length prefix stripped, answers
 * the producer side of the protocol on each one, and appends every sent message to an in-memory
 * list per topic.
 */
public class PulsarBroker implements AutoCloseable {

    /**
     * A message as the producer sent it.
     */
    public record Message(String key, String value) {
    }

    private final Map<String, List<Message>> topics = new ConcurrentHashMap<>();
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final Channel server;

    public PulsarBroker(int port) throws InterruptedException {
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(
                                Commands.DEFAULT_MAX_MESSAGE_SIZE + Commands.MESSAGE_SIZE_FRAME_PADDING, 0, 4, 0, 4), new Connection());
                    }
                }).bind(port).sync().channel();
    }

    public String serviceUrl() {
        return "pulsar://localhost:" + ((InetSocketAddress) server.localAddress()).getPort();
    }

    /**
     * The messages sent to a topic so far, e.g. {@code persistent://public/default/x}, in order.
     */
    public List<Message> messages(String topic) {
        return topics.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>());
    }

    protected void received(String topic, Message message) {
        messages(topic).add(message);
    }

    @Override
    public void close() {
        server.close().syncUninterruptibly();
        group.shutdownGracefully();
    }

    /**
     * One client connection; producer ids are the client's own, so they are kept per connection.
     */
    private class Connection extends PulsarDecoder {

        private final Map<Long, String> producers = new HashMap<>();
        private ChannelHandlerContext ctx;

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void messageReceived() {
        }

        @Override
        protected void handleConnect(CommandConnect connect) {
            ctx.writeAndFlush(Commands.newConnected(connect.getProtocolVersion(), Commands.DEFAULT_MAX_MESSAGE_SIZE, false));
        }

        @Override
        protected void handlePartitionMetadataRequest(CommandPartitionedTopicMetadata request) {
            // Every topic is reported as having 0 partitions, unlike a real broker, which reports
            // the partition count the topic was created with.
            ctx.writeAndFlush(Commands.newPartitionMetadataResponse(0, request.getRequestId()));
        }

        @Override
        protected void handleLookup(CommandLookupTopic lookup) {
            // The lookup always names this broker as the authoritative owner, whereas a real
            // cluster may redirect the client to another broker.
            ctx.writeAndFlush(Commands.newLookupResponse(serviceUrl(), null, true, CommandLookupTopicResponse.LookupType.Connect,
                    lookup.getRequestId(), false));
        }

        @Override
        protected void handleProducer(CommandProducer producer) {
            producers.put(producer.getProducerId(), producer.getTopic());
            String name = producer.hasProducerName() ? producer.getProducerName() : "stand-in-" + producer.getProducerId();
            ctx.writeAndFlush(Commands.newProducerSuccess(producer.getRequestId(), name, -1, SchemaVersion.Empty, Optional.empty(), true));
        }

        @Override
        protected void handleSend(CommandSend send, ByteBuf headersAndPayload) {
            String topic = producers.get(send.getProducerId());
            MessageMetadata metadata = Commands.parseMessageMetadata(headersAndPayload);
            if (metadata.hasNumMessagesInBatch()) {
                for (int i = 0; i < metadata.getNumMessagesInBatch(); i++) {
                    SingleMessageMetadata single = new SingleMessageMetadata();
                    try {
                        ByteBuf payload = Commands.deSerializeSingleMessageInBatch(headersAndPayload, single, i, metadata.getNumMessagesInBatch());
                        received(topic, new Message(single.hasPartitionKey() ? single.getPartitionKey() : null, text(payload)));
                        payload.release();
                    }
                    catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            }
            else {
                received(topic, new Message(metadata.hasPartitionKey() ? metadata.getPartitionKey() : null, text(headersAndPayload)));
            }
            // The receipt gives ledger 0 and, as the entry id, the index of the last stored
            // message; a batch of 3 sent to an empty topic gets 2. A real broker returns the
            // ledger and entry it wrote.
            long entryId = messages(topic).size() - 1;
            ctx.writeAndFlush(Commands.newSendReceipt(send.getProducerId(), send.getSequenceId(),
                    Math.max(send.getSequenceId(), send.getHighestSequenceId()), 0, entryId));
        }

        @Override
        protected void handleCloseProducer(CommandCloseProducer close) {
            producers.remove(close.getProducerId());
            ctx.writeAndFlush(Commands.newSuccess(close.getRequestId()));
        }

        @Override
        protected void handlePing(CommandPing ping) {
            ctx.writeAndFlush(Commands.newPong());
        }

        @Override
        protected void handlePong(CommandPong pong) {
        }

        private String text(ByteBuf payload) {
            return payload.toString(StandardCharsets.UTF_8);
        }
    }

    public static void main(String[] args) throws Exception {
        PulsarBroker broker = new PulsarBroker(args.length > 0 ? Integer.parseInt(args[0]) : 6650) {
            @Override
            protected void received(String topic, Message message) {
                super.received(topic, message);
                System.out.printf("%s key=%s value=%s%n", topic, message.key(), message.value());
            }
        };
        System.out.println("Pulsar broker stand-in at " + broker.serviceUrl());
        Thread.currentThread().join();
    }
}
