/*
 * Lets a Tape FileObjectQueue store objects as JSON: toStream writes an object with Jackson, and
 * from reads the stored bytes back as the type given to the constructor. Each call builds a new
 * default ObjectMapper, so no configuration is shared between calls.
 */
package com.meltemex.turkcellguvenlik.tape;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.tape.FileObjectQueue;

import java.io.IOException;
import java.io.OutputStream;

public class JacksonConverter<T> implements FileObjectQueue.Converter<T> {

    private final Class<T> type;

    public JacksonConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    public T from(byte[] bytes) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(bytes, type);
    }

    @Override
    public void toStream(T o, OutputStream out) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.writeValue(out, o);
    }
}
