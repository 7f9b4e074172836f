package com.galravio.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's picture store (MediaStore images, the "media" authority), which no provider serves
 * under Robolectric: insert gives a picture a row and a file in the shared-storage folder that its
 * RELATIVE_PATH names (Pictures when none), and openOutputStream/openFile write that file. It lists
 * nothing (query answers null, as before).
 */
public class PictureStore extends ContentProvider {

    private final List<File> files = new ArrayList<>();
    private final List<String> types = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = Environment.getExternalStoragePublicDirectory(folder == null ? Environment.DIRECTORY_PICTURES : folder);
        dir.mkdirs();
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        files.add(new File(dir, name == null ? "IMG_" + System.currentTimeMillis() : name));
        types.add(values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        return ContentUris.withAppendedId(uri, files.size());
    }

    /** The file behind a row's Uri (content://media/.../N), or null. */
    private synchronized File file(Uri uri) {
        long id = ContentUris.parseId(uri);
        return id < 1 || id > files.size() ? null : files.get((int) id - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized String getType(Uri uri) {
        long id = ContentUris.parseId(uri);
        return id < 1 || id > types.size() ? null : types.get((int) id - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
