package com.meltemex.turkcellguvenlik.util;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Retrofit's Jackson converter (converter-jackson) under the name the app uses.
 */
public class JacksonConverter extends retrofit.converter.JacksonConverter {

    public JacksonConverter() {
        super();
    }

    public JacksonConverter(ObjectMapper objectMapper) {
        super(objectMapper);
    }
}
