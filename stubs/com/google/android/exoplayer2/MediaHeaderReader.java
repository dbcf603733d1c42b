// Part of the ExoPlayer 2 stand-in (no library counterpart): reads a media file's duration from its
// header instead of decoding it. WAV (fmt byte rate and data chunk size), MP3 (Xing/Info or VBRI frame
// count, else a constant-bitrate estimate from the first frame's bitrate and the stream length) and
// MP4/M4A (mvhd timescale and duration). Anything else is reported as an unsupported container.
package com.google.android.exoplayer2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;

final class MediaHeaderReader {

  private static final int MP3_SEARCH_BYTES = 64 * 1024;
  private static final int[] MP3_SAMPLE_RATES_V1 = {44100, 48000, 32000};
  private static final int[][] MP3_BITRATES_KBPS = {
      {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448}, // MPEG-1 layer I
      {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384}, // MPEG-1 layer II
      {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}, // MPEG-1 layer III
      {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256}, // MPEG-2/2.5 layer I
      {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}, // MPEG-2/2.5 layers II and III
  };

  /** What a header tells about the media's duration. */
  static final class Info {
    /** The duration in microseconds, or C.TIME_UNSET if it is only known once the length is. */
    final long durationUs;
    /** Where the audio data starts, for a constant-bitrate estimate. */
    final long dataStart;
    /** Bits per second for a constant-bitrate estimate, or 0 if there is none. */
    final long bitrate;

    Info(long durationUs, long dataStart, long bitrate) {
      this.durationUs = durationUs;
      this.dataStart = dataStart;
      this.bitrate = bitrate;
    }

    /** The constant-bitrate estimate for a stream of totalLength bytes, or C.TIME_UNSET. */
    long durationUsForLength(long totalLength) {
      if (bitrate <= 0 || totalLength <= dataStart) {
        return C.TIME_UNSET;
      }
      return (totalLength - dataStart) * 8_000_000L / bitrate;
    }
  }

  private MediaHeaderReader() {}

  /**
   * Reads the header at the start of in.
   *
   * @param length the stream's length in bytes, or C.LENGTH_UNSET.
   */
  static Info read(InputStream in, long length) throws IOException {
    Input input = new Input(in);
    try {
      byte[] head = new byte[12];
      int n = input.peek(head);
      if (n >= 12 && is(head, 0, "RIFF") && is(head, 8, "WAVE")) {
        return readWav(input, length);
      }
      if (n >= 8 && is(head, 4, "ftyp")) {
        return readMp4(input, length);
      }
      if ((n >= 3 && is(head, 0, "ID3")) || (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0)) {
        return readMp3(input, length);
      }
      throw ParserException.createForUnsupportedContainerFeature(
          "Not a WAV, MP3 or MP4 stream; the stand-in player reads no other format");
    } catch (EOFException e) {
      throw ParserException.createForMalformedContainer("The stream ends inside its header", e);
    }
  }

  private static Info readWav(Input input, long length) throws IOException {
    input.skipFully(12);
    long byteRate = 0;
    byte[] header = new byte[8];
    while (true) {
      input.readFully(header);
      String id = ascii(header, 0);
      long size = le32(header, 4);
      if (id.equals("fmt ")) {
        if (size < 16) {
          throw ParserException.createForMalformedContainer("WAV fmt chunk too short", null);
        }
        byte[] fmt = new byte[16];
        input.readFully(fmt);
        byteRate = le32(fmt, 8);
        input.skipFully(size - 16 + (size & 1));
      } else if (id.equals("data")) {
        if (byteRate <= 0) {
          throw ParserException.createForMalformedContainer("WAV data before a usable fmt chunk", null);
        }
        long dataStart = input.position;
        boolean sizeUsable = size != 0 && size != 0xFFFFFFFFL
            && (length == C.LENGTH_UNSET || dataStart + size <= length);
        if (sizeUsable) {
          return new Info(size * 1_000_000L / byteRate, dataStart, 0);
        }
        // A streamed WAV leaves the data size open: the length decides.
        Info estimate = new Info(C.TIME_UNSET, dataStart, byteRate * 8);
        return length == C.LENGTH_UNSET ? estimate : new Info(estimate.durationUsForLength(length), dataStart, 0);
      } else {
        input.skipFully(size + (size & 1));
      }
    }
  }

  private static Info readMp4(Input input, long length) throws IOException {
    long limit = length == C.LENGTH_UNSET ? Long.MAX_VALUE : length;
    long moovEnd = findBox(input, "moov", limit);
    if (moovEnd < 0) {
      throw ParserException.createForMalformedContainer("MP4 without a moov box", null);
    }
    if (findBox(input, "mvhd", moovEnd) < 0) {
      throw ParserException.createForMalformedContainer("MP4 moov without an mvhd box", null);
    }
    int version = input.readByte();
    input.skipFully(3);
    long timescale;
    long duration;
    boolean unknown;
    if (version == 1) {
      input.skipFully(16);
      timescale = be32(input.read(4), 0);
      duration = be64(input.read(8));
      unknown = duration == -1;
    } else {
      input.skipFully(8);
      timescale = be32(input.read(4), 0);
      duration = be32(input.read(4), 0);
      unknown = duration == 0xFFFFFFFFL;
    }
    if (timescale <= 0) {
      throw ParserException.createForMalformedContainer("MP4 mvhd with no timescale", null);
    }
    if (unknown) {
      return new Info(C.TIME_UNSET, 0, 0);
    }
    long durationUs = (duration / timescale) * 1_000_000L + (duration % timescale) * 1_000_000L / timescale;
    return new Info(durationUs, 0, 0);
  }

  /**
   * Skips boxes until one of the given type, leaving the input just after that box's header.
   *
   * @return the position where the box ends, or -1 if there is none before limit.
   */
  private static long findBox(Input input, String type, long limit) throws IOException {
    byte[] header = new byte[8];
    while (input.position + 8 <= limit) {
      long start = input.position;
      if (!input.readFullyOrEnd(header)) {
        return -1;
      }
      long size = be32(header, 0);
      if (size == 1) {
        size = be64(input.read(8));
      } else if (size == 0) {
        size = limit == Long.MAX_VALUE ? Long.MAX_VALUE - start : limit - start;
      }
      if (size < input.position - start) {
        throw ParserException.createForMalformedContainer("MP4 box with a bad size", null);
      }
      if (ascii(header, 4).equals(type)) {
        return start + size;
      }
      input.skipFully(start + size - input.position);
    }
    return -1;
  }

  private static Info readMp3(Input input, long length) throws IOException {
    // Skip ID3v2 tags; there may be more than one.
    byte[] id3 = new byte[10];
    while (input.peek(id3) == 10 && is(id3, 0, "ID3")) {
      long tagSize = ((id3[6] & 0x7F) << 21) | ((id3[7] & 0x7F) << 14) | ((id3[8] & 0x7F) << 7) | (id3[9] & 0x7F);
      boolean footer = (id3[5] & 0x10) != 0;
      input.skipFully(10 + tagSize + (footer ? 10 : 0));
    }
    long windowStart = input.position;
    byte[] window = new byte[MP3_SEARCH_BYTES];
    int n = input.readUpTo(window, window.length);
    for (int i = 0; i + 4 <= n; i++) {
      Mp3Frame frame = Mp3Frame.parse(be32(window, i));
      if (frame == null) {
        continue;
      }
      int next = i + frame.frameLength;
      if (next + 4 <= n) {
        long nextHeader = be32(window, next);
        if (Mp3Frame.parse(nextHeader) == null || (nextHeader & 0xFFFE0C00L) != (be32(window, i) & 0xFFFE0C00L)) {
          continue;
        }
      }
      long frames = xingOrVbriFrames(window, i, n, frame);
      if (frames > 0) {
        return new Info(frames * frame.samplesPerFrame * 1_000_000L / frame.sampleRate, windowStart + i, 0);
      }
      Info estimate = new Info(C.TIME_UNSET, windowStart + i, frame.bitrate);
      return length == C.LENGTH_UNSET ? estimate : new Info(estimate.durationUsForLength(length), windowStart + i, 0);
    }
    throw ParserException.createForMalformedContainer("No MPEG audio frame found", null);
  }

  /** The frame count from a Xing/Info or VBRI header in the frame at offset, or 0 if there is none. */
  private static long xingOrVbriFrames(byte[] window, int offset, int n, Mp3Frame frame) {
    int xing = offset + 4 + frame.sideInfoLength;
    if (xing + 12 <= n && (is(window, xing, "Xing") || is(window, xing, "Info"))) {
      long flags = be32(window, xing + 4);
      return (flags & 1) != 0 ? be32(window, xing + 8) : 0;
    }
    int vbri = offset + 36;
    if (vbri + 18 <= n && is(window, vbri, "VBRI")) {
      return be32(window, vbri + 14);
    }
    return 0;
  }

  /** The fields of an MPEG audio frame header that the duration needs. */
  private static final class Mp3Frame {
    final int sampleRate;
    final long bitrate;
    final int samplesPerFrame;
    final int frameLength;
    final int sideInfoLength;

    private Mp3Frame(int sampleRate, long bitrate, int samplesPerFrame, int frameLength, int sideInfoLength) {
      this.sampleRate = sampleRate;
      this.bitrate = bitrate;
      this.samplesPerFrame = samplesPerFrame;
      this.frameLength = frameLength;
      this.sideInfoLength = sideInfoLength;
    }

    /** Returns null unless header is a valid MPEG audio frame header. */
    static Mp3Frame parse(long header) {
      if ((header & 0xFFE00000L) != 0xFFE00000L) {
        return null;
      }
      int version = (int) (header >>> 19) & 3; // 0: MPEG-2.5, 2: MPEG-2, 3: MPEG-1
      int layer = (int) (header >>> 17) & 3; // 1: III, 2: II, 3: I
      int bitrateIndex = (int) (header >>> 12) & 15;
      int sampleRateIndex = (int) (header >>> 10) & 3;
      if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) {
        return null;
      }
      int padding = (int) (header >>> 9) & 1;
      boolean mono = ((header >>> 6) & 3) == 3;
      boolean mpeg1 = version == 3;
      int sampleRate = MP3_SAMPLE_RATES_V1[sampleRateIndex] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
      int table = mpeg1 ? 3 - layer : layer == 3 ? 3 : 4;
      long bitrate = MP3_BITRATES_KBPS[table][bitrateIndex - 1] * 1000L;
      int samplesPerFrame = layer == 3 ? 384 : (layer == 1 && !mpeg1) ? 576 : 1152;
      int frameLength = layer == 3
          ? (int) ((12 * bitrate / sampleRate + padding) * 4)
          : (int) (samplesPerFrame / 8 * bitrate / sampleRate + padding);
      int sideInfoLength = mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17);
      return new Mp3Frame(sampleRate, bitrate, samplesPerFrame, frameLength, sideInfoLength);
    }
  }

  private static boolean is(byte[] data, int offset, String tag) {
    for (int i = 0; i < tag.length(); i++) {
      if (data[offset + i] != (byte) tag.charAt(i)) {
        return false;
      }
    }
    return true;
  }

  private static String ascii(byte[] data, int offset) {
    return new String(data, offset, 4, StandardCharsets.ISO_8859_1);
  }

  private static long le32(byte[] d, int o) {
    return (d[o] & 0xFFL) | (d[o + 1] & 0xFFL) << 8 | (d[o + 2] & 0xFFL) << 16 | (d[o + 3] & 0xFFL) << 24;
  }

  private static long be32(byte[] d, int o) {
    return (d[o] & 0xFFL) << 24 | (d[o + 1] & 0xFFL) << 16 | (d[o + 2] & 0xFFL) << 8 | (d[o + 3] & 0xFFL);
  }

  private static long be64(byte[] d) {
    return be32(d, 0) << 32 | be32(d, 4);
  }

  /** Sequential input that counts its position and can look ahead a few bytes. */
  private static final class Input {
    private final PushbackInputStream in;
    long position;

    Input(InputStream in) {
      this.in = new PushbackInputStream(in, 16);
    }

    int readUpTo(byte[] buffer, int length) throws IOException {
      int total = 0;
      while (total < length) {
        int read = in.read(buffer, total, length - total);
        if (read < 0) {
          break;
        }
        total += read;
      }
      position += total;
      return total;
    }

    /** Reads up to buffer.length bytes without consuming them. */
    int peek(byte[] buffer) throws IOException {
      int read = readUpTo(buffer, buffer.length);
      in.unread(buffer, 0, read);
      position -= read;
      return read;
    }

    void readFully(byte[] buffer) throws IOException {
      if (readUpTo(buffer, buffer.length) < buffer.length) {
        throw new EOFException();
      }
    }

    /** Returns false at the end of the stream; a partial read is an error. */
    boolean readFullyOrEnd(byte[] buffer) throws IOException {
      int read = readUpTo(buffer, buffer.length);
      if (read == 0) {
        return false;
      }
      if (read < buffer.length) {
        throw new EOFException();
      }
      return true;
    }

    byte[] read(int length) throws IOException {
      byte[] buffer = new byte[length];
      readFully(buffer);
      return buffer;
    }

    int readByte() throws IOException {
      return read(1)[0] & 0xFF;
    }

    void skipFully(long count) throws IOException {
      while (count > 0) {
        long skipped = in.skip(count);
        if (skipped <= 0) {
          if (in.read() < 0) {
            throw new EOFException();
          }
          skipped = 1;
        }
        count -= skipped;
        position += skipped;
      }
    }
  }
}
