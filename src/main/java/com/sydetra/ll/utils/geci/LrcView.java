package com.sydetra.ll.utils.geci;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.free.music.player.musicfm.jp.music.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a song's lyric, in LRC form ("[mm:ss.xx]text" lines) or plain text. The line being sung is
 * highlighted and kept in the middle as the time moves on (updateTime). When touches are allowed,
 * dragging the lines picks one and releasing seeks to it through the listener; a tap calls its
 * onPlayClick.
 */
public class LrcView extends View {
    /** What the user asks for by touching the lyric. */
    public interface OnPlayClickListener {
        /** Seek to the time of the line chosen by dragging; true when the player took it. */
        boolean onSeekTo(long time);

        /** The lyric was tapped. */
        void onPlayClick();
    }

    /** One line of the lyric; untimed (plain text) lines have time -1. */
    static final class Line implements Comparable<Line> {
        final long time;
        final String text;
        StaticLayout layout;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(Line o) {
            return Long.compare(time, o.time);
        }
    }

    static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    final List<Line> lines = new ArrayList<>();
    final TextPaint normalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    final TextPaint currentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    final float lineSpace;
    final int touchSlop;
    final String emptyText;
    OnPlayClickListener onPlayClickListener;
    boolean canTouch = true;
    /** The highlighted line, -1 before the first timed line. */
    int currentLine = -1;
    /** How far the user dragged the lines from the current one, in pixels. */
    float dragOffset;
    boolean dragging;
    float downY;
    float lastY;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(15 * density);
        normalPaint.setColor(0x99FFFFFF);
        normalPaint.setTextAlign(Paint.Align.LEFT);
        currentPaint.setTextSize(17 * density);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setTextAlign(Paint.Align.LEFT);
        lineSpace = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        emptyText = getResources().getString(R.string.lrc_empty);
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.onPlayClickListener = listener;
    }

    /** Whether dragging and tapping the lyric act; off, touches go to the views behind. */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /** Shows the lyric text, at the line of position (ms). */
    public void setLyric(String lyric, long position) {
        lines.clear();
        lines.addAll(parse(lyric));
        currentLine = -1;
        dragOffset = 0;
        dragging = false;
        invalidateLayouts();
        updateTime(position);
        invalidate();
    }

    /** Shows the lyric in an LRC file; an unreadable file shows no lyric. */
    public void loadLrc(File file, long position) {
        String text = null;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            // Shown as no lyric.
        }
        setLyric(text, position);
    }

    /** Whether a lyric is shown. */
    public boolean hasLyric() {
        return !lines.isEmpty();
    }

    /** Moves the highlight to the line sung at time (ms). */
    public void updateTime(long time) {
        int line = findLine(time);
        if (line != currentLine) {
            currentLine = line;
            if (!dragging) {
                dragOffset = 0;
            }
            invalidate();
        }
    }

    /** The last timed line starting at or before time, -1 if none. */
    int findLine(long time) {
        int found = -1;
        for (int i = 0; i < lines.size(); i++) {
            long t = lines.get(i).time;
            if (t < 0) {
                break;
            }
            if (t <= time) {
                found = i;
            } else {
                break;
            }
        }
        return found;
    }

    static List<Line> parse(String lyric) {
        List<Line> timed = new ArrayList<>();
        List<Line> plain = new ArrayList<>();
        if (TextUtils.isEmpty(lyric)) {
            return timed;
        }
        for (String raw : lyric.split("\\r?\\n")) {
            String row = raw.trim();
            Matcher m = TIME_TAG.matcher(row);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                long min = Long.parseLong(m.group(1));
                long sec = Long.parseLong(m.group(2));
                String fraction = m.group(3);
                long ms = 0;
                if (fraction != null) {
                    // ".5" is half a second, ".05" and ".050" five hundredths.
                    ms = Long.parseLong(fraction);
                    ms = fraction.length() == 1 ? ms * 100 : fraction.length() == 2 ? ms * 10 : ms;
                }
                times.add(min * 60000 + sec * 1000 + ms);
                end = m.end();
            }
            String text = row.substring(end).trim();
            if (!times.isEmpty()) {
                for (long t : times) {
                    timed.add(new Line(t, text));
                }
            } else if (!row.isEmpty() && !row.matches("\\[[a-zA-Z]+:.*]")) {
                // Rows with no time tag are plain lyric, except metadata tags such as [ar:...].
                plain.add(new Line(-1, row));
            }
        }
        if (!timed.isEmpty()) {
            Collections.sort(timed);
            return timed;
        }
        return plain;
    }

    void invalidateLayouts() {
        for (Line line : lines) {
            line.layout = null;
        }
    }

    StaticLayout layoutOf(int index) {
        Line line = lines.get(index);
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        TextPaint paint = index == currentLine ? currentPaint : normalPaint;
        if (line.layout == null || line.layout.getWidth() != width || line.layout.getPaint() != paint) {
            line.layout = StaticLayout.Builder.obtain(line.text, 0, line.text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
        }
        return line.layout;
    }

    /** Distance from the top of line 0 to the centre of line index. */
    float centreOf(int index) {
        float y = 0;
        for (int i = 0; i < index; i++) {
            y += layoutOf(i).getHeight() + lineSpace;
        }
        return y + layoutOf(index).getHeight() / 2f;
    }

    /** The line whose centre is nearest to the view's middle now. */
    int lineAtCentre() {
        float target = centreOf(Math.max(currentLine, 0)) + dragOffset;
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < lines.size(); i++) {
            float d = Math.abs(centreOf(i) - target);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateLayouts();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        int left = getPaddingLeft();
        if (lines.isEmpty()) {
            StaticLayout empty = StaticLayout.Builder.obtain(emptyText, 0, emptyText.length(), currentPaint,
                    Math.max(1, getWidth() - left - getPaddingRight())).setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(left, middle - empty.getHeight() / 2f);
            empty.draw(canvas);
            canvas.restore();
            return;
        }
        // Untimed lyrics start at the top; timed ones keep the current line in the middle.
        float top = currentLine < 0 && lines.get(0).time < 0
                ? getPaddingTop() - dragOffset
                : middle - centreOf(Math.max(currentLine, 0)) - dragOffset;
        for (int i = 0; i < lines.size(); i++) {
            StaticLayout layout = layoutOf(i);
            if (top > getHeight()) {
                break;
            }
            if (top + layout.getHeight() >= 0) {
                canvas.save();
                canvas.translate(left, top);
                layout.draw(canvas);
                canvas.restore();
            }
            top += layout.getHeight() + lineSpace;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop && !lines.isEmpty()) {
                    dragging = true;
                }
                if (dragging) {
                    dragOffset += lastY - event.getY();
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    int line = lineAtCentre();
                    long time = lines.get(line).time;
                    dragging = false;
                    dragOffset = 0;
                    if (time >= 0 && onPlayClickListener != null && onPlayClickListener.onSeekTo(time)) {
                        updateTime(time);
                    }
                    invalidate();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onPlayClickListener != null) {
            onPlayClickListener.onPlayClick();
            return true;
        }
        return handled;
    }
}
