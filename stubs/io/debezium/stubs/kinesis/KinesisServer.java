/*
 * Stand-in for Amazon Kinesis (AWS cannot be had here): an HTTP server answering the PutRecord call of the Kinesis
 * JSON protocol (the AWS SDK speaks it, rather than CBOR, when started with -Daws.cborEnabled=false or CBOR_ENABLED=false),
 * keeping each record per stream and printing it. The kinesis sink reaches it with debezium.sink.kinesis.endpoint=http://localhost:<port>.
 * Start it by hand: KinesisServer [port, default 4567]
 */
package io.debezium.stubs.kinesis;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class KinesisServer implements AutoCloseable {

    /**
     * A record as put: its partition key and data.
     */
    public record Record(String partitionKey, byte[] data) {
    }

    private static final ObjectMapper JSON = new ObjectMapper();

    private final Map<String, List<Record>> streams = new ConcurrentHashMap<>();
    private final HttpServer server;

    public KinesisServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The records put to a stream, in the order they arrived.
     */
    public List<Record> records(String stream) {
        List<Record> records = streams.getOrDefault(stream, List.of());
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        JsonNode request = JSON.readTree(exchange.getRequestBody());
        int status = 200;
        String answer;
        if (target.equals("Kinesis_20131202.PutRecord")) {
            String stream = request.path("StreamName").asText();
            Record record = new Record(request.path("PartitionKey").asText(), Base64.getDecoder().decode(request.path("Data").asText()));
            List<Record> records = streams.computeIfAbsent(stream, s -> new ArrayList<>());
            int sequence;
            synchronized (records) {
                records.add(record);
                sequence = records.size();
            }
            System.out.println(stream + " #" + sequence + " [" + record.partitionKey() + "] " + new String(record.data(), StandardCharsets.UTF_8));
            answer = "{\"ShardId\":\"shardId-000000000000\",\"SequenceNumber\":\"" + sequence + "\"}";
        }
        else {
            status = 400;
            answer = "{\"__type\":\"UnknownOperationException\",\"message\":\"Not served by the stand-in: " + target + "\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        KinesisServer standIn = new KinesisServer(args.length > 0 ? Integer.parseInt(args[0]) : 4567);
        System.out.println("Kinesis stand-in listening on http://localhost:" + standIn.port());
    }
}
