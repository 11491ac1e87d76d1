/*
 * Shows a titleless dialog that lets the user pick one of five custom fonts or restore the
 * default, reporting the choice as an int code to a listener set through setOnFontsItemChoose.
 * ButterKnife.bind in onCreateView wires every button to fontsSelect, which calls the listener if
 * one is set and then closes the dialog. onResume widens the window to full width and fixes its
 * height from a dimension resource.
 */
package com.zenvivik.eventnotecn.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvivik.eventnotecn.Constant;
import com.zenvivik.eventnotecn.R;

public class FontsChooserDialog extends DialogFragment {


    @Override
    public void onResume() {
        super.onResume();
        // Sizing waits until after super.onResume so the dialog window exists; a null window keeps
        // its default size.
        if(getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.fonts_dialog_height));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fonts_dialog, container);
        ButterKnife.bind(this, view);
        // Title removal must be requested before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @OnClick({R.id.btn_restore, R.id.btn_cancel, R.id.custom_fonts_1,
            R.id.custom_fonts_2, R.id.custom_fonts_3, R.id.custom_fonts_4, R.id.custom_fonts_5})

    void fontsSelect(View view) {
        // Codes sent: 0 for restore and 1 to 5 for custom_fonts_1 to custom_fonts_5. Cancel sends
        // nothing.
        switch (view.getId()) {
            case R.id.btn_restore:
                if(onFontsItemChoose!= null) onFontsItemChoose.onClick(Constant.FONTS_RESTORE);
                break;
            case R.id.btn_cancel:
                break;
            case R.id.custom_fonts_1:
                if(onFontsItemChoose!= null) onFontsItemChoose.onClick(Constant.FONTS_1_SELECT);
                break;
            case R.id.custom_fonts_2:
                if(onFontsItemChoose!= null) onFontsItemChoose.onClick(Constant.FONTS_2_SELECT);
                break;
            case R.id.custom_fonts_3:
                if(onFontsItemChoose!= null) onFontsItemChoose.onClick(Constant.FONTS_3_SELECT);
                break;
            case R.id.custom_fonts_4:
                if(onFontsItemChoose!= null) onFontsItemChoose.onClick(Constant.FONTS_4_SELECT);
                break;
            case R.id.custom_fonts_5:
                if(onFontsItemChoose!= null) onFontsItemChoose.onClick(Constant.FONTS_5_SELECT);
                break;
        }
        // Runs for every bound button, cancel included, and even when no listener is set.
        dismiss();
    }

    public interface OnFontsItemChoose{
        void onClick(int resultId);
    }

    /**
     * Stays null until setOnFontsItemChoose is called; each report in fontsSelect checks it first.
     */
    private OnFontsItemChoose onFontsItemChoose;

    public void setOnFontsItemChoose(OnFontsItemChoose onItemChoose){
        onFontsItemChoose = onItemChoose;
    }
}
