// Stand-in for com.obsez.android.lib.filechooser.ChooserDialog (android-file-chooser, not served): folder picker dialog.
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the folders of a directory: ".." goes up, a folder opens, the positive button chooses the
 * folder shown.
 */
public class ChooserDialog {

    /** Told the chosen path. */
    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private File currentDir;
    private Result result;
    private AlertDialog dialog;

    public ChooserDialog with(Context context) {
        this.context = context;
        return this;
    }

    /**
     * fileExtensions is ignored, so files are never filtered by extension, unlike
     * android-file-chooser, which lists only files with the given extensions.
     */
    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... fileExtensions) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        return this;
    }

    public ChooserDialog withStartFile(String startFile) {
        File file = new File(startFile);
        currentDir = file.isDirectory() ? file : file.getParentFile();
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(currentDir.getAbsolutePath())
                .setItems(new CharSequence[0], null)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (result != null) {
                        result.onChoosePath(currentDir.getAbsolutePath(), currentDir);
                    }
                })
                .create();
        dialog.setOnShowListener(d -> refresh());
        return this;
    }

    public ChooserDialog show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
        return this;
    }

    private void refresh() {
        final List<File> entries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        File parent = currentDir.getParentFile();
        if (parent != null) {
            entries.add(parent);
            names.add("..");
        }
        File[] files = currentDir.listFiles();
        List<File> children = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if ((dirOnly && !file.isDirectory()) || (!allowHidden && file.getName().startsWith("."))) {
                    continue;
                }
                children.add(file);
            }
        }
        Collections.sort(children);
        for (File child : children) {
            entries.add(child);
            names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
        }
        dialog.setTitle(currentDir.getAbsolutePath());
        dialog.getListView().setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, names));
        dialog.getListView().setOnItemClickListener((adapterView, view, position, id) -> {
            File picked = entries.get(position);
            if (picked.isDirectory()) {
                currentDir = picked;
                refresh();
            } else if (result != null) {
                result.onChoosePath(picked.getAbsolutePath(), picked);
                dialog.dismiss();
            }
        });
    }
}
