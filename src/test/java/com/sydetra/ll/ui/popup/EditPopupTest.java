/*
 * Robolectric tests of the song action sheet, EditPopup. openSheet() plays three songs through
 * PlayHost the first time it is called, launches APlayActivity and taps its more button, then
 * reuses that service and player for every later call. Each test taps rows by view id and checks
 * the result in the database, the service's queue, the started intents, the audio volume or the
 * drawn pixels. MediaStoreProvider answers the media-store delete that removing a device song
 * needs.
 */
package com.sydetra.ll.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View.MeasureSpec;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;
import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.ll.ui.activity.APlayActivity;
import com.sydetra.ll.ui.activity.LLocalSonglistManagerActivity;
import com.sydetra.ll.ui.activity.SousuoActivity;
import com.sydetra.ll.ui.uiview.VolumeSeekBar;
import com.sydetra.music.AccountManager;
import com.sydetra.music.IMusicService;
import com.sydetra.music.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The song action sheet, opened from the full-screen player or for a song of a list. */
@RunWith(RobolectricTestRunner.class)
public class EditPopupTest {
    /**
     * Created by openSheet's first call and reused afterwards; playNextRow sets them itself after
     * changing the theme.
     */
    IMusicService service;
    APlayActivity player;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** The player's "more" button opens the sheet for the song playing. */
    EditPopup openSheet() throws Exception {
        // Only the first call starts playback and the player, so later calls reopen the sheet on
        // the same player.
        if (service == null) {
            service = PlayHost.play(3);
            player = AppHost.launch(APlayActivity.class, new Intent());
        }
        player.findViewById(R.id.o5).performClick();
        AppHost.idle();
        assertTrue(player.editPopup.isShowing());
        return player.editPopup;
    }

    /**
     * Taps a row of the sheet and runs the main loop so the row's work finishes before the
     * asserts.
     */
    static void click(EditPopup sheet, int row) {
        sheet.getPopupView().findViewById(row).performClick();
        AppHost.idle();
    }

    @Test
    public void deleteRowRemovesFromTheSongListOrDeletesTheLocalFile() throws Exception {
        EditPopup sheet = openSheet();
        MusicEntityDao dao = AccountManager.getInstance().getDaoSession().getMusicEntityDao();
        // The list's id 7 matches the row's songListId, so the delete can find the row by that id.
        SongListEntity list = new SongListEntity();
        list.set_id(7L);
        list.setName("Mine");
        MusicEntity row = PlayHost.songs(2).get(1);
        row.setSongListId(7L);
        dao.insert(row);
        int[] deleted = {0};
        // The counter lives in an array because the lambda may only capture effectively final
        // locals. The asserts expect 1 after the first delete and 2 after the second.
        sheet.setDeleteListener(() -> deleted[0]++);
        sheet.showMusic(row, 3, list);
        AppHost.idle();
        click(sheet, R.id.py);
        assertEquals(0, dao.queryBuilder().where(MusicEntityDao.Properties.SongListId.eq(7L)).count());
        assertEquals(1, deleted[0]);

        // A song of the device: its file goes, and so does its place in the queue. The device's
        // media store answers the delete.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        File file = new File(AppHost.app().getFilesDir(), "s3.mp3");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        MusicEntity local = PlayHost.songs(3).get(2);
        local.setIsLocalMusic(true);
        local.setUrl(file.getPath());
        // With a null list the song counts as a device song. Its file is removed and the queue
        // drops from 3 songs to 2.
        sheet.showMusic(local, 1, null);
        AppHost.idle();
        click(sheet, R.id.py);
        assertFalse(file.exists());
        assertEquals(2, service.getPlaylist().size());
        assertEquals(2, deleted[0]);
    }

    @Test
    public void favouriteDownloadAndVolumeRowsActOnThePlayingSong() throws Exception {
        EditPopup sheet = openSheet();
        MusicEntity song = service.getCurrentMusic();
        // R.id.pt marks the song as a favourite: the row's text becomes quxiao_collection and the
        // player's icon is drawn from R.drawable.gf.
        click(sheet, R.id.pt);
        assertTrue(AccountManager.getInstance().isFavorite(song));
        assertEquals(player.getString(R.string.quxiao_collection), sheet.mTvColl.getText().toString());
        assertEquals(R.drawable.gf, shadowOf(player.mIvCollection.getDrawable()).getCreatedFromResId());

        // openSheet is called again before each next row, and its assert checks that the sheet is
        // showing for every row.
        openSheet();
        // The download is asked for at once (it finishes on later turns of the main loop).
        sheet.getPopupView().findViewById(R.id.pz).performClick();
        assertTrue(player.secondaryService.isDownloading(song));
        AppHost.idle();

        openSheet();
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Drags at half the bar's height from the thumb to the track's end, which should set the
        // music stream to its maximum volume.
        float y = sheet.mSeekbar.getHeight() / 2f;
        PlayHost.drag(sheet.mSeekbar, sheet.mSeekbar.thumbX, y, sheet.mSeekbar.trackEndX, y, true);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void volumeBarLeftToItsHeightFitsItsIconAndShadesItsTrack() {
        VolumeSeekBar bar = new VolumeSeekBar(AppHost.app(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mode, "1").addAttribute(R.attr.progress, "100").build());
        // A scrolling parent leaves the height open.
        bar.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The bar is built with mode 1 and progress 100. Its measured height equals bitmapWidth,
        // the height the icon needs.
        assertEquals(bar.bitmapWidth, bar.getMeasuredHeight());
        bar.layout(0, 0, 300, bar.getMeasuredHeight());
        Bitmap shown = Bitmap.createBitmap(300, bar.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shown));
        // The track starts in its own colour and shades to the progress colour.
        assertEquals(Color.alpha(bar.trackColor), Color.alpha(shown.getPixel((int) bar.trackStartX + 1, bar.viewHeight / 2)), 8);
    }

    @Test
    public void rowsOpenAddToListShareAndTheSingerSearch() throws Exception {
        EditPopup sheet = openSheet();
        MusicEntity song = service.getCurrentMusic();
        click(sheet, R.id.pv);
        Intent add = shadowOf(player).getNextStartedActivity();
        assertEquals(LLocalSonglistManagerActivity.class.getName(), add.getComponent().getClassName());
        // The add-to-list screen gets the song in the INTENT_KEY2 extra, with the same id as the
        // current music.
        assertEquals(song.getId(), ((MusicEntity) add.getParcelableExtra("INTENT_KEY2")).getId());

        openSheet();
        click(sheet, R.id.qc);
        Intent share = shadowOf(player).getNextStartedActivity();
        // The share row starts an intent whose EXTRA_INTENT wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        openSheet();
        click(sheet, R.id.qd);
        Intent search = shadowOf(player).getNextStartedActivity();
        assertEquals(SousuoActivity.class.getName(), search.getComponent().getClassName());
        // The singer row starts SousuoActivity with the song's author as the INTENT_KEY extra.
        assertEquals(song.getAuthor(), search.getStringExtra("INTENT_KEY"));
    }

    @Test
    public void playNextRowQueuesTheSongAfterTheCurrentOne() throws Exception {
        // Theme 4 shows the queue as a strip whose rows open the sheet.
        SpUtils.putInt(AppHost.app(), "THEME", 4);
        service = PlayHost.play(3);
        player = AppHost.launch(APlayActivity.class, new Intent());
        // Child 2 of the queue strip is song s3, and its more button opens the sheet with menuType
        // 0.
        player.playListView.getChildAt(2).findViewById(R.id.o5).performClick();
        AppHost.idle();
        assertEquals(0, player.editPopup.menuType);
        // With s1 at the head of the queue, play-next moves s3 to just after it: s1, s3, s2.
        click(player.editPopup, R.id.q7);
        List<MusicEntity> queue = service.getPlaylist();
        assertEquals("s1", queue.get(0).getId());
        assertEquals("s3", queue.get(1).getId());
        assertEquals("s2", queue.get(2).getId());
    }

    /** The device's media store, as far as a delete of one of its songs goes. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
