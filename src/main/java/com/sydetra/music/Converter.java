package com.sydetra.music;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Converts a value of type {@code F} to type {@code T}: Retrofit's converter, whose factories
 * Retrofit accepts.
 */
public interface Converter<F, T> extends retrofit2.Converter<F, T> {
  /**
   * May return null, and may throw IOException when a conversion fails; callers must handle both.
   */
  @Nullable T convert(F value) throws IOException;

  /** Creates {@link Converter} instances based on a type and target usage. */
  abstract class Factory extends retrofit2.Converter.Factory {
    /**
     * Returns a {@link Converter} for converting a response body to {@code type}, or null if
     * {@code type} cannot be handled by this factory.
     */
    public @Nullable Converter<ResponseBody, ?> responseBodyConverter(
        Type type, Annotation[] annotations, Retrofit retrofit) {
      // Null means this factory declines the type; subclasses override only the conversions they
      // provide.
      return null;
    }

    /**
     * Returns a {@link Converter} for converting {@code type} to a request body, or null if
     * {@code type} cannot be handled by this factory.
     */
    public @Nullable Converter<?, RequestBody> requestBodyConverter(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations,
        Retrofit retrofit) {
      return null;
    }

    /**
     * Returns a {@link Converter} for converting {@code type} to a {@link String}, or null if
     * {@code type} cannot be handled by this factory.
     */
    public @Nullable Converter<?, String> stringConverter(
        Type type, Annotation[] annotations, Retrofit retrofit) {
      return null;
    }

    /**
     * Extract the upper bound of the generic parameter at {@code index} from {@code type}.
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
      return retrofit2.Converter.Factory.getParameterUpperBound(index, type);
    }

    /** Extract the raw class type from {@code type}. */
    public static Class<?> getRawType(Type type) {
      return retrofit2.Converter.Factory.getRawType(type);
    }
  }
}
