package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.App;
import com.sydetra.music.AccountManager;
import com.sydetra.music.Constants;
import com.sydetra.music.MusicListType;
import com.sydetra.music.MusicRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** The song-list details screen, for each list type its INTENT_KEY names. */
@RunWith(RobolectricTestRunner.class)
public class SongListDetailsTest {
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void start() throws Exception {
        AppHost.startServices();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static DetailsSonglistActivity open(int type, SongListEntity list) {
        return AppHost.launch(DetailsSonglistActivity.class, new Intent().putExtra("INTENT_KEY", type).putExtra("INTENT_KEY2", list));
    }

    private static SongListEntity list(String id, int resFrom) {
        SongListEntity list = new SongListEntity();
        list.setId(id);
        list.setName("List " + id);
        list.setResFrom(resFrom);
        return list;
    }

    private static List<String> ids(List<MusicEntity> songs) {
        List<String> ids = new ArrayList<>();
        for (MusicEntity song : songs) {
            ids.add(song.getId());
        }
        return ids;
    }

    private static MusicRepository repository() {
        return ((App) AccountManager.getInstance()).presenter;
    }

    @Test
    public void hotSongsPageUntilAShortPage() {
        DetailsSonglistActivity hot = open(4, null);
        assertEquals(36, hot.musicAdapter.getData().size());
        AppHost.pullUp(hot.mRecView);
        assertEquals(72, hot.musicAdapter.getData().size());
        AppHost.pullUp(hot.mRecView);
        assertEquals(81, hot.musicAdapter.getData().size());
        AppHost.pullUp(hot.mRecView);
        assertEquals(81, hot.musicAdapter.getData().size());
    }

    @Test
    public void onlineListsShowTheirSongsAndPlay() throws Exception {
        DetailsSonglistActivity songList = open(2, list("l2", Constants.RES_FROM_NORMAL));
        assertEquals(7, songList.musicAdapter.getData().size());
        songList.findViewById(R.id.ge).performClick();
        AppHost.idle();
        assertEquals(songList.musicAdapter.getData(), songList.musicService.getPlaylist());
        AppHost.tapRow(songList.mRecView, 2);
        assertEquals(songList.musicAdapter.getItem(2).getId(), songList.musicService.getCurrentMusic().getId());
        assertEquals(10, open(6, list("102", Constants.RES_FROM_NORMAL)).musicAdapter.getData().size());
        assertEquals(10, open(14, null).musicAdapter.getData().size());
        // A remote list pages by the continuation the server gives, five songs at a time.
        DetailsSonglistActivity remote = open(2, list("l1", Constants.RES_FROM_REMOTE_SECONDARY));
        assertEquals(5, remote.musicAdapter.getData().size());
        AppHost.pullUp(remote.mRecView);
        assertEquals(8, remote.musicAdapter.getData().size());
        assertEquals("", remote.keyword);
    }

    @Test
    public void collectTogglesTheListInTheDatabase() {
        DetailsSonglistActivity details = open(2, list("l3", Constants.RES_FROM_NORMAL));
        details.findViewById(R.id.px).performClick();
        AppHost.idle();
        List<SongListEntity> stored = details.daoSession.getSongListEntityDao().loadAll();
        assertEquals("l3", stored.get(0).getId());
        assertEquals(Constants.RES_FROM_PLAYLIST, stored.get(0).getResFrom());
        details.findViewById(R.id.px).performClick();
        AppHost.idle();
        assertTrue(details.daoSession.getSongListEntityDao().loadAll().isEmpty());
    }

    /** Drags the first row's handle below the second, as a finger does. */
    private static void dragFirstBelowSecond(RecyclerView list) {
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View handle = first.findViewById(R.id.oj);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        handle.performLongClick();
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * first.getHeight() * 0.25f, 0));
            AppHost.idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.5f, 0));
        AppHost.idleFor(1000);
    }

    @Test
    public void userListReordersByDragAndOpensItsEditor() {
        List<MusicEntity> songs = open(6, list("101", Constants.RES_FROM_NORMAL)).musicAdapter.getData();
        SongListEntity mine = new SongListEntity();
        mine.setName("Mine");
        AccountManager.getInstance().getDaoSession().getSongListEntityDao().insert(mine);
        repository().addSongsToPlaylist(mine, new ArrayList<>(songs.subList(0, 3)));
        DetailsSonglistActivity details = open(0, mine);
        assertEquals(ids(songs.subList(0, 3)), ids(details.musicAdapter.getData()));
        dragFirstBelowSecond(details.mRecView);
        assertEquals(songs.get(1).getId(), repository().fetchPlaylistById(mine.get_id()).get(0).getId());
        details.findViewById(R.id.q0).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(CreateSonglistActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(mine.get_id(), edit.<SongListEntity>getParcelableExtra("INTENT_KEY").get_id());
    }

    /** The device's music as MediaStore answers it: one song. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{7L, "Own Song", "Me", "Home", "/sdcard/Music/own.mp3", 3000L});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void localCollectionAndRecentListsComeFromTheDevice() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Media());
        DetailsSonglistActivity local = open(15, null);
        assertEquals("Own Song", local.musicAdapter.getItem(0).getTitle());
        assertTrue(local.musicAdapter.getItem(0).getIsLocalMusic());
        List<MusicEntity> songs = open(6, list("101", Constants.RES_FROM_NORMAL)).musicAdapter.getData();
        SongListEntity collection = new SongListEntity();
        collection.set_id(MusicListType.MY_COLLECTION);
        repository().addSongsToPlaylist(collection, new ArrayList<>(songs.subList(0, 2)));
        repository().bindEntity(songs.get(5));
        DetailsSonglistActivity collected = open(8, null);
        assertEquals(ids(songs.subList(0, 2)), ids(collected.musicAdapter.getData()));
        dragFirstBelowSecond(collected.mRecView);
        assertEquals(songs.get(1).getId(), repository().fetchPlaylistById(MusicListType.MY_COLLECTION).get(0).getId());
        DetailsSonglistActivity recent = open(11, null);
        assertEquals(songs.get(5).getId(), recent.musicAdapter.getItem(0).getId());
        assertFalse(recent.mEmpty.isShown());
    }
}
