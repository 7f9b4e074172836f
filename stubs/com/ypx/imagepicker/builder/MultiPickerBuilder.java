// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. A plain dialog lists the phone's shared pictures and videos; no camera.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Options of the multi-select gallery. pick lists the files of the chosen types in the phone's
 * public Pictures, DCIM and Movies folders (newest first) in a plain multi-choice dialog, with the
 * last selection ticked; the user ticks up to the maximum count (with a maximum of one, a new tick
 * replaces the old). 确定 hands the ticked files to the listener; backing out reports CANCEL to a
 * listener that hears failures. The other options are accepted and change nothing.
 */
public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private int maxCount = Integer.MAX_VALUE;
    private Set<MimeType> mimeTypes = EnumSet.allOf(MimeType.class);
    private ArrayList<ImageItem> lastImageList;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public MultiPickerBuilder setSelectMode(int selectMode) {
        return this;
    }

    public MultiPickerBuilder setDefaultOriginal(boolean defaultOriginal) {
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder showCameraOnlyInAllMediaSet(boolean onlyInAllMediaSet) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean autoComplete) {
        return this;
    }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean separateTypes) {
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long millis) {
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long millis) {
        return this;
    }

    public MultiPickerBuilder setSingleCropCutNeedTop(boolean needTop) {
        return this;
    }

    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> shieldList) {
        return this;
    }

    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> lastImageList) {
        this.lastImageList = lastImageList;
        return this;
    }

    public void pick(Activity activity, final OnImagePickCompleteListener listener) {
        final List<File> files = new ArrayList<>();
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES}) {
            collect(Environment.getExternalStoragePublicDirectory(folder), files);
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        String[] names = new String[files.size()];
        final boolean[] ticked = new boolean[files.size()];
        int count = 0;
        for (int i = 0; i < files.size(); i++) {
            names[i] = files.get(i).getName();
            if (lastImageList != null && count < maxCount) {
                for (ImageItem last : lastImageList) {
                    if (files.get(i).getPath().equals(last.getPath())) {
                        ticked[i] = true;
                        count++;
                        break;
                    }
                }
            }
        }
        final boolean[] confirmed = {false};
        new AlertDialog.Builder(activity)
                .setTitle("从相册选择")
                .setMultiChoiceItems(names, ticked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        int n = 0;
                        for (boolean t : ticked) {
                            n += t ? 1 : 0;
                        }
                        if (isChecked && n > maxCount) {
                            // over the maximum the new tick is refused; a single pick moves to the new file
                            int untick = which;
                            for (int i = 0; maxCount == 1 && i < ticked.length; i++) {
                                untick = ticked[i] && i != which ? i : untick;
                            }
                            ticked[untick] = false;
                            ((AlertDialog) dialog).getListView().setItemChecked(untick, false);
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmed[0] = true;
                        ArrayList<ImageItem> items = new ArrayList<>();
                        for (int i = 0; i < ticked.length; i++) {
                            if (ticked[i]) {
                                items.add(item(files.get(i)));
                            }
                        }
                        listener.onImagePickComplete(items);
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!confirmed[0] && listener instanceof OnImagePickCompleteListener2) {
                            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.CANCEL);
                        }
                    }
                })
                .show();
    }

    /** Adds the files of the chosen types under the folder, its subfolders included. */
    private void collect(File folder, List<File> out) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (mimeType(child) != null) {
                out.add(child);
            }
        }
    }

    private String mimeType(File file) {
        for (MimeType type : mimeTypes) {
            if (type.of(file) != null) {
                return type.of(file);
            }
        }
        return null;
    }

    /** The file as an item: its path and type, its size in pixels, and a video's duration where it can be read. */
    private ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.setPath(file.getAbsolutePath());
        item.setMimeType(mimeType(file));
        if (item.getMimeType().startsWith("image/")) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException unreadable) {
                // the size stays unknown
            }
            item.setSize(bounds.outWidth, bounds.outHeight);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                item.setDuration(duration == null ? 0 : Long.parseLong(duration));
            } catch (RuntimeException unreadable) {
                // the duration stays unknown
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing held
                }
            }
        }
        return item;
    }
}
