/*
 * Registers Jackson's Java time, JDK 8 and parameter-names modules on each ObjectMapper handed to
 * it. It reports MINIMUM_PRIORITY to order itself among the other ObjectMapperCustomizer beans.
 */
package io.quarkus.jackson.customizer;

import io.quarkus.jackson.ObjectMapperCustomizer;

import jakarta.inject.Singleton;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;

@Singleton
public class RegisterSerializersAndDeserializersCustomizer implements ObjectMapperCustomizer {

    @Override
    public void customize(ObjectMapper objectMapper) {
        objectMapper.registerModule(new JavaTimeModule());
        objectMapper.registerModule(new Jdk8Module());
        objectMapper.registerModule(new ParameterNamesModule());
    }

    @Override
    public int priority() {
        return MINIMUM_PRIORITY;
    }
}
