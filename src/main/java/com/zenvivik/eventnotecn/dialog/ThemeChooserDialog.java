/*
 * Shows a titleless dialog of nine theme colors plus restore and cancel buttons, reporting each
 * press as an int to a listener set through setOnThemeItemChoose. onCreateView first reads the
 * stored theme from the CUSTOM_THEME preferences, then inflates the layout and binds every button
 * to themeSelect. A color press reports that color's code and leaves the dialog open, so several
 * codes can arrive in a row; only restore and cancel close it. onResume stretches the window to
 * full width with a height from a dimension resource.
 */
package com.zenvivik.eventnotecn.dialog;

import android.content.Context;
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

public class ThemeChooserDialog extends DialogFragment {
    /**
     * Theme stored when the view was created, or 0 if the THEME key is absent; cancel sends this
     * value back.
     */
    private int currentTheme;

    @Override
    public void onResume() {
        super.onResume();
        // Resizing happens after super.onResume so the window exists, and is skipped if it is
        // null.
        if(getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.theme_dialog_height));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read on each view creation, so a recreated view picks up whatever was stored by then.
        currentTheme = getActivity().getSharedPreferences("CUSTOM_THEME", Context.MODE_PRIVATE)
                .getInt("THEME", 0);
        View view = inflater.inflate(R.layout.theme_dialog, container);
        ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @OnClick({R.id.btn_restore, R.id.btn_cancel, R.id.theme_color_1, R.id.theme_color_2, R.id.theme_color_3,R.id.theme_color_4,
            R.id.theme_color_5, R.id.theme_color_6, R.id.theme_color_7, R.id.theme_color_8,
            R.id.theme_color_9})
    void themeSelect(View view) {
        switch (view.getId()) {
            case R.id.btn_restore:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(-1);
                dismiss();
                break;
            case R.id.btn_cancel:
                // Cancel resends the theme read in onCreateView, so a listener that already
                // applied a color press gets the stored theme back before the dialog closes.
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(currentTheme);
                dismiss();
                break;
            // Color presses do not call dismiss, so the dialog stays open for further picks.
            case R.id.theme_color_1:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(Constant.THEME_1_SELECT);
                break;
            case R.id.theme_color_2:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(Constant.THEME_2_SELECT);
                break;
            case R.id.theme_color_3:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(Constant.THEME_3_SELECT);
                break;
            case R.id.theme_color_4:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(Constant.THEME_4_SELECT);
                break;
            case R.id.theme_color_5:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(Constant.THEME_5_SELECT);
                break;
            case R.id.theme_color_6:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(Constant.THEME_6_SELECT);
                break;
            case R.id.theme_color_7:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(Constant.THEME_7_SELECT);
                break;
            case R.id.theme_color_8:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(Constant.THEME_8_SELECT);
                break;
            case R.id.theme_color_9:
                if(onThemeItemChoose!= null) onThemeItemChoose.onClick(Constant.THEME_9_SELECT);
                break;
        }

    }

    public interface OnThemeItemChoose{
        void onClick(int resultId);
    }

    private OnThemeItemChoose onThemeItemChoose;

    public void setOnThemeItemChoose(OnThemeItemChoose onItemChoose){
        onThemeItemChoose = onItemChoose;
    }
}
