/*
 * Builds a Gson that writes null fields and reads a JSON null String as an empty String. The
 * factory returns StringNullAdapter only for String targets and null for every other type, which
 * makes Gson use its next matching factory.
 */
package com.example.ksbk.mybaseproject.Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson解析json工具类
 */
public class GsonUtils {

    /**
     * 序列化null值，并将解析到的null字符串转为空字符串
     *
     * @return 一个Gson对象
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .serializeNulls()
                .registerTypeAdapterFactory(new StringAdapterFactory<String>())
                .create();
    }

    public static class StringAdapterFactory<T> implements TypeAdapterFactory {

        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }

    public static class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // The null token must be consumed with nextNull before returning so the reader moves
            // past it; {"a":null} gives a String field a the value "".
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Writing keeps null as JSON null, so a null that was read back as "" is written out
            // as "".
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
