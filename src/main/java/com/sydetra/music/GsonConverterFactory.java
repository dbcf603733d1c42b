/*
 * Converter factory for Retrofit that maps every request and response type through a Gson
 * TypeAdapter. Request bodies are written as UTF-8 JSON into an in-memory buffer. Response bodies
 * are read whole into a string and parsed, and two result types are reworked after parsing:
 * SongListResult gets a fresh song list with play urls, and ImageUrlHolder has the query part cut
 * from its url.
 */
package com.sydetra.music;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ByteString;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        // Null is rejected here so the converters built from this factory always get a Gson.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }


    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An adapter is looked up for any type and null is never returned, so every response type
        // that reaches this factory is handled here.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }


    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Same as for responses: every request type is accepted.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


    public static class GsonRequestBodyConverter<T> implements
            Converter<T, RequestBody> {
        public static final MediaType MEDIA_TYPE = MediaType
                .get("application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");

        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // The JSON is written as UTF-8 bytes into an okio Buffer; closing the JsonWriter
            // flushes the writer before the bytes are read out into a body with the JSON media
            // type.
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            ByteString content = buffer.readByteString();
            return RequestBody.create(MEDIA_TYPE, content);
        }
    }


    public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final TypeAdapter<T> adapter;

        public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // The whole body is read into one string first, which consumes the body and holds it
            // all in memory.
            Reader reader = toReader(value.string());
            JsonReader jsonReader = gson.newJsonReader(reader);
            try {
                T result = adapter.read(jsonReader);
                // song lists get their entries rebuilt with a play url
                if (result instanceof SongListResult) {
                    List<RemoteSong> songs = new ArrayList<>();
                    // A non-empty item list gives one song per item; without items, a top-level
                    // songId gives a single song; otherwise the result gets an empty list. Every
                    // song built has source type 1.
                    if (((SongListResult) result).getItems() != null && ((SongListResult) result).getItems().size() > 0) {
                        for (SongListResult.SongItem song : ((SongListResult) result).getItems()) {
                            RemoteSong info2 = new RemoteSong();
                            info2.setSongId(song.getSongId());
                            info2.setTitle(song.getTitle());
                            info2.setSourceType(1);
                            // Every "-" in the template is replaced by the song id; a null id
                            // makes replace throw.
                            String url = Constants.SONG_URL_TEMPLATE.replace("-", info2.getSongId());
                            info2.setPlayUrl(url);
                            songs.add(info2);
                        }
                    } else if (!TextUtils.isEmpty(((SongListResult) result).getSongId())) {
                        RemoteSong info2 = new RemoteSong();
                        info2.setSongId(((SongListResult) result).getSongId());
                        info2.setTitle(((SongListResult) result).getTitle());
                        info2.setSourceType(1);
                        String url = Constants.SONG_URL_TEMPLATE.replace("-", info2.getSongId());
                        info2.setPlayUrl(url);
                        songs.add(info2);
                    }
                    ((SongListResult) result).setSongs(songs);
                } else if (result instanceof ImageUrlHolder) {
                    // strip the query part of the url
                    String url = ((ImageUrlHolder) result).getUrl();
                    // Cuts from the first "?", so "p/x.jpg?w=1" becomes "p/x.jpg". A url without
                    // "?", or no url, stays unchanged.
                    int queryStart = url == null ? -1 : url.indexOf("?");
                    if (queryStart >= 0) {
                        url = url.substring(0, queryStart);
                    }
                    ((ImageUrlHolder) result).setUrl(url);
                }
                return result;
            } finally {
                reader.close();
                jsonReader.close();
            }
        }

        /**
         * Wraps the full body text so the JsonReader reads from memory.
         */
        public final Reader toReader(String value) {
            return new StringReader(value);
        }


    }
}
