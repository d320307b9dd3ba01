/*
 * Entry point that hands the command-line arguments to Quarkus to start the application.
 */
package io.debezium.server;

import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.annotations.QuarkusMain;

@QuarkusMain
public class Main {

    public static void main(String... args) {
        Quarkus.run(args);
    }
}
