/*
 * Shows a dialog for naming an .mp4 file inside one directory. It first proposes a name that
 * clashes with no existing file, then rechecks the name on every edit and on OK. On a valid OK it
 * cleans the name, adds the extension and hands the full path to the listener's fragment.
 * validateName does every check and shows its result as the input layout's error text.
 */
package com.calmedor.videodownloader.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.studio.fragment.VideoDetailAction;

import java.io.File;

public class RenameFileDialog {
    private Context context;
    /**
     * The folder that is searched for clashes and that prefixes the final path.
     */
    private File directory;

    private RenameListener listener;

    /**
     * A null or empty value makes show fall back to the current time in milliseconds.
     */
    private String defaultName;


    public RenameFileDialog(@NonNull Context context, @NonNull File outputDirectory,
                            @NonNull String name) {
        this.context = context;
        this.directory = outputDirectory;
        this.defaultName = name;
    }

    private boolean validateName(String name, TextInputLayout textInputLayout) {
        if (!TextUtils.isEmpty(name)) {
            // listFiles gives null when the directory can't be read, and then no clash is
            // reported.
            File[] list = directory.listFiles();
            if (list != null) {
                for (File file : list) {
                    // Names are compared ignoring case, with or without the typed extension. For
                    // example "clip" clashes with "CLIP.mp4", but not with a file named just
                    // "clip".
                    boolean nameTaken = name.endsWith(".mp4")?
                            file.getName().equalsIgnoreCase(name):
                            file.getName().equalsIgnoreCase(name + ".mp4");
                    if (nameTaken) {
                        textInputLayout.setError(context.getString(R.string.msg_file_already_exists));
                        return false;
                    }
                }
            }
            // Clears any earlier error message once the name is accepted.
            textInputLayout.setError(null);
            return true;
        } else {
            textInputLayout.setError(context.getString(R.string.msg_not_be_empty));
        }
        return false;
    }

    public RenameFileDialog setListener(RenameListener listener) {
        this.listener = listener;
        return this;
    }

    public RenameFileDialog setDefaultName(String defaultName) {
        this.defaultName = defaultName;
        return this;
    }

    public void show() {

        // OK gets a null listener here and its real one after show. That keeps the dialog open
        // when the name is invalid, and getButton only returns the button after show.
        AlertDialog dialog=new AlertDialog.Builder(context)
                .setTitle(R.string.name)
                .setView(R.layout.dialog_rename_file)
                .setPositiveButton(R.string.alert_ok_button, null)
                .setNegativeButton(R.string.alert_cancel_button, null)
                .show();

        TextInputLayout textInputLayout=dialog.findViewById(R.id.text_input_layout);
        final EditText text=dialog.findViewById(R.id.et_file_name);

        String def;
        if(TextUtils.isEmpty(defaultName)){
            def=""+System.currentTimeMillis();
        }else{
            def=defaultName;
        }
        String name=def;

        // Append a counter until the name no longer clashes with an existing file
        int count=1;
        while (!validateName(name, textInputLayout)){
            // Each try restarts from def. If "clip.mp4" and "clip 1.mp4" exist, this tries "clip
            // 1" and then settles on "clip 2".
            name=new StringBuilder().append(def).append(" ").append(count).toString();

            count++;
        }


            text.setText(name);
            text.setSelection(name.length());
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Runs on every keystroke, so the error text follows the current input.
                    validateName(charSequence.toString(), textInputLayout);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Slashes become dashes so the name can't add a path segment. For example "
                    // a/b " becomes "a-b" after the trim.
                    String fileName = text.getText().toString().replaceAll("/","-");
                    fileName=fileName.trim();
                    // Shows the cleaned name to the user, which also triggers the text watcher
                    // once more.
                    text.setText(fileName);
                    text.setSelection(fileName.length());

                    if(!validateName(fileName, textInputLayout)) return;


                    // The extension is added only after validation, which already checks both
                    // forms, so "clip" is saved as "clip.mp4".
                    if(!fileName.endsWith(".mp4")) fileName += ".mp4";
                    dialog.dismiss();

                    if (listener != null) {
                        // The listener must be a VideoDetailAction. The fragment receives the full
                        // path, for example directory /d and "clip" give /d/clip.mp4.
                        VideoDetailAction callback = (VideoDetailAction) listener;
                        callback.fragment.renameItem(callback.video, directory + "/" + fileName);
                    }
                }
            });



    }

    public interface RenameListener {
    }


}
