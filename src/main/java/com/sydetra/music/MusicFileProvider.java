/*
 * Answers getType by sharing one of the app's files with another app instead of returning a MIME
 * type. getType first checks that the package named by the URI's last path segment shares this
 * app's signing key. It then picks a file: music.db or its shm, wal or journal companion by match
 * code, or a file in the external download folder for any unmatched path. It turns that path into
 * a content URI under the app's separate fileProvider authority, grants that package access, and
 * returns the URI string. query, insert, delete and update do nothing.
 */
package com.sydetra.music;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;

public class MusicFileProvider extends ContentProvider {

    /**
     * Maps db_1 through db_4 paths under this provider's authority to codes 1 to 4. Any other path
     * gives NO_MATCH (-1) and falls to the default branch.
     */
    public static UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.free.music.player.musicfm.jp.music.fileProvider2", "/db_1/*", 1);
        uriMatcher.addURI("com.free.music.player.musicfm.jp.music.fileProvider2", "/db_2/*", 2);
        uriMatcher.addURI("com.free.music.player.musicfm.jp.music.fileProvider2", "/db_3/*", 3);
        uriMatcher.addURI("com.free.music.player.musicfm.jp.music.fileProvider2", "/db_4/*", 4);
    }

    @Override
    public boolean onCreate() {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/o0oo00o000;->onCreate()Z");
        DexBridge.providerOnCreateBefore(this);
        return originalOnCreate();
    }

    // Provider set-up wrapped by the SafeDK hooks in onCreate(); nothing to initialise.
    public boolean originalOnCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        int code = uriMatcher.match(uri);
        // The last segment names the receiving package. A package that is not installed gives
        // SIGNATURE_UNKNOWN_PACKAGE, so getType returns null.
        String packageName = uri.getLastPathSegment();
        // The files are granted only to an app signed with this app's key.
        if (getContext().getPackageManager().checkSignatures(getContext().getPackageName(), packageName) != PackageManager.SIGNATURE_MATCH) {
            return null;
        }
        switch (code) {
            case 1:
                String filePath = getContext().getDatabasePath("music.db").getPath();
                Uri resultFileUri = getFileUri(packageName, filePath);
                return resultFileUri.toString();
            case 2:
                filePath = getContext().getDatabasePath("music.db-shm").getPath();
                resultFileUri = getFileUri(packageName, filePath);
                return resultFileUri.toString();
            case 3:
                filePath = getContext().getDatabasePath("music.db-wal").getPath();
                resultFileUri = getFileUri(packageName, filePath);
                return resultFileUri.toString();
            case 4:
                filePath = getContext().getDatabasePath("music.db-journal").getPath();
                resultFileUri = getFileUri(packageName, filePath);
                return resultFileUri.toString();
            default:
                String path = uri.getPath();
                // Example: the path /song.mp3/p.q splits into "", "song.mp3" and "p.q", so
                // split[1] selects download/song.mp3 and p.q receives the grant. A single-segment
                // path such as /p.q makes split[1] the package name itself.
                String[] split = path.split("/");
                File optimizedFilePath;
                // The downloads folder (MusicListType.DOWNLOAD_DIR) of this provider's context.
                optimizedFilePath = new File(getContext().getExternalFilesDir(null) + "/download/" + split[1]);
                resultFileUri = getFileUri(packageName, optimizedFilePath.toString());
                return resultFileUri.toString();
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }


    /**
     * Read and write access are granted together; the grant lasts until it is revoked or the
     * device restarts.
     */
    public final void grantUri(Context context, String packageName, Uri fileUri) {
        context.grantUriPermission(
                packageName,
                fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        );
    }

    public final Uri getFileUri(String packageName, String filePath) {
        // This authority is the package name plus .fileProvider, not the fileProvider2 authority
        // matched above. The file must lie under a root configured for that FileProvider, or
        // getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", new File(filePath));
        grantUri(getContext(), packageName, fileUri);
        return fileUri;
    }
}
