package com.galravio.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's picture store (MediaStore images, the "media" authority), which no provider serves
 * under Robolectric: insert gives a picture a row and a file in the shared-storage folder that its
 * RELATIVE_PATH names (Pictures when none), and the resolver's openOutputStream on the row's Uri
 * writes that file (through Robolectric's output streams: its ParcelFileDescriptor cannot close a
 * file under Java 17 without opening java.io). It lists nothing (query answers null, as before).
 */
public class PictureStore extends ContentProvider {

    /** The MIME type of each row, the row's id being its place in the list counted from 1. */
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
        File file = new File(dir, name == null ? "IMG_" + System.currentTimeMillis() : name);
        types.add(values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        Uri row = ContentUris.withAppendedId(uri, types.size());
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return row;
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
