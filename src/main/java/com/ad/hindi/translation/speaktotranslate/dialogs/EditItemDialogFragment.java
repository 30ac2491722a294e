/*
 * Lets the user edit one history row. onCreateView reads the row and its position from the
 * arguments, fills the EditText with the translated text, and sends each button's action to the
 * listener. setListener must be called before any button is tapped. Save and delete close the
 * dialog, while copy and share leave it open. Save sends the EditText's current text and not the
 * stored text.
 */
package com.ad.hindi.translation.speaktotranslate.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ad.hindi.translation.speaktotranslate.Pojo.ModelClass;
import com.ad.hindi.translation.speaktotranslate.R;

/** Edits one history row's translation; arguments "item" (ModelClass) and "position". */
public class EditItemDialogFragment extends DialogFragment {

    private ItemActionsListener listener;

    public interface ItemActionsListener {
        void copyContent(String text);

        void saveItem(int position, String content);

        void deleteItem(int position);

        void shareContent(int position);
    }

    public void setListener(ItemActionsListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_item, container, false);
        // Both arguments have to be set before the dialog is shown, because getArguments() is used
        // here without a check.
        ModelClass item = (ModelClass) getArguments().getSerializable("item");
        // The position is whatever the caller passed; it is not checked again against the list
        // when a button acts on it.
        int position = getArguments().getInt("position");
        EditText content = view.findViewById(R.id.et_content);
        content.setText(item.getTranslationTo());
        view.findViewById(R.id.btn_copy).setOnClickListener(v -> listener.copyContent(content.getText().toString()));
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            listener.saveItem(position, content.getText().toString());
            dismiss();
        });
        view.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            listener.deleteItem(position);
            dismiss();
        });
        view.findViewById(R.id.btn_share).setOnClickListener(v -> listener.shareContent(position));
        return view;
    }
}
