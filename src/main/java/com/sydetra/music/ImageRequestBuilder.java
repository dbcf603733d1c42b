/*
 * Final request builder adding nothing; all behaviour comes from BaseRequestBuilder.
 */
package com.sydetra.music;

public final class ImageRequestBuilder<TranscodeType>
        extends BaseRequestBuilder<ImageRequestBuilder<TranscodeType>, TranscodeType> {
}
