/*
 * Registers a Gson type-adapter factory that wraps the adapter Gson would otherwise use for each
 * type. Writing passes straight through. After reading, any object that implements PostProcessor
 * gets its process method called before it is returned. This lets a model fill in derived fields
 * once Gson has populated it.
 */
package com.belbera.app.controller;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PostProcessingEnabler implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper does not end up wrapping itself.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                T obj = delegate.read(reader);
                // Nested objects are read, and so processed, before the object that contains them.
                if (obj instanceof PostProcessingEnabler.PostProcessor) {
                    ((PostProcessingEnabler.PostProcessor) obj).process();
                }
                return obj;
            }
        };
    }

    /**
     * Implemented by models that need a step to run once deserialization is finished.
     */
    public interface PostProcessor {
        void process();
    }

}
