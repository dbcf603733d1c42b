package com.sydetra.music;

/**
 * Base of image request builders. SELF is the concrete builder type, so that chained calls keep
 * it; TranscodeType is the type the request delivers.
 */
public abstract class BaseRequestBuilder<SELF extends BaseRequestBuilder<SELF, TranscodeType>, TranscodeType> {
}
